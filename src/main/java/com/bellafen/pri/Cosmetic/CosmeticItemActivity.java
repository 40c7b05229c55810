/*
 * Shows one cosmetic record, passed as a Parcelable in the launching intent, in a screen of
 * read-only text fields. onCreate reads the index and record extras, wires the back and tag
 * buttons, and then fills the fields through initView. initView locks each field with setReadOnly
 * after setting its text. The tag button opens ObjectTagActivity with the record's id, its name
 * and a fixed "cosmetic" type.
 */
package com.bellafen.pri.Cosmetic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Cosmetic;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

public class CosmeticItemActivity extends Activity {
	private EditText belongto, brand, buydate, buylocation, comment, effect,
			frequency, location, name, price, state, type, wrranty;
	private ImageButton backButton,editButton,tagButton;
	private String index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cosmeticitemlook);
		Intent cosmeticIntent = getIntent();
    	// The launcher must supply both extras; index is compared with equals a few lines below,
    	// so it has to be present.
    	index=cosmeticIntent.getExtras().getString("index");
    	// Declared final so the tag button's listener can capture the record.
    	final Cosmetic d=cosmeticIntent.getExtras().getParcelable("COSMETIC");
		backButton = (ImageButton) findViewById(R.id.cosmeticitemgoback);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CosmeticItemActivity.this.finish();
			}
		});
		editButton=(ImageButton) findViewById(R.id.cosmeticitemedit);
		// Only the exact string "0" hides the edit button; any other value leaves it visible.
		if (index.equals("0")) {
			editButton.setVisibility(View.GONE);
		}
		tagButton=(ImageButton)findViewById(R.id.cosmeticitemmore);
		tagButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(CosmeticItemActivity.this,ObjectTagActivity.class);
				i.putExtra("id", d.getId());
				i.putExtra("type", "cosmetic");
				i.putExtra("name", d.getName());
				startActivity(i);
			}
		});
		initView(d);
	}

	/**
	 * Turns off focus in both normal and touch mode and hides the cursor, so code can still set
	 * the text but the user cannot edit it.
	 */
	public void setReadOnly(EditText e){
		e.setCursorVisible(false);
		e.setFocusable(false);
		e.setFocusableInTouchMode(false);
	}
	/**
	 * Each field is found, filled from its matching getter, and then locked. Its ids end in
	 * "addlook", separate from the "addlookadd" ids that the add form reads.
	 */
	public void initView(Cosmetic c) {
		belongto = (EditText) findViewById(R.id.cosmeticbelongtoaddlook);
		belongto.setText(c.getBelongto());
		setReadOnly(belongto);
		brand = (EditText) findViewById(R.id.cosmeticbrandaddlook);
		brand.setText(c.getBrand());
		setReadOnly(brand);
		buydate = (EditText) findViewById(R.id.cosmeticbuydateaddlook);
		buydate.setText(c.getBuydate());
		setReadOnly(buydate);
		buylocation = (EditText) findViewById(R.id.cosmeticbuylocationaddlook);
		buylocation.setText(c.getBuylocation());
		setReadOnly(buylocation);
		comment = (EditText) findViewById(R.id.cosmeticcommentaddlook);
		comment.setText(c.getComment());
		setReadOnly(comment);

		effect = (EditText) findViewById(R.id.cosmeticeffectaddlook);
		effect.setText(c.getEffect());
		setReadOnly(effect);
		// Frequency is shown here as plain text, though the add form picks it from a spinner; the
		// same holds for state and type.
		frequency = (EditText) findViewById(R.id.cosmeticfrequencyddlook);
		frequency.setText(c.getFrequency());
		setReadOnly(frequency);
		location = (EditText) findViewById(R.id.cosmeticlocationaddlook);
		location.setText(c.getLocation());
		setReadOnly(location);
		name = (EditText) findViewById(R.id.cosmeticnameaddlook);
		name.setText(c.getName());
		setReadOnly(name);
		price = (EditText) findViewById(R.id.cosmeticpriceaddlook);
		price.setText(c.getPrice());
		setReadOnly(price);
		state = (EditText) findViewById(R.id.cosmeticstateaddlook);
		state.setText(c.getState());
		setReadOnly(state);
		type = (EditText) findViewById(R.id.cosmetictypeaddlook);
		type.setText(c.getType());
		setReadOnly(type);
		wrranty = (EditText) findViewById(R.id.cosmeticwrrantyaddlook);
		wrranty.setText(c.getWrranty());
		setReadOnly(wrranty);
	}
}
