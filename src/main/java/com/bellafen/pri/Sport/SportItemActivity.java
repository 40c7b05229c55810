/*
 * Read-only detail screen for one sports item passed in as the "SPORT" parcelable. onCreate reads
 * the item and an index string and hides the edit button when the index is "0". It links the more
 * button to ObjectTagActivity with the item's id, the type "sport" and its name. initViews then
 * fills each EditText from the item and locks it with setReadOnly.
 */
package com.bellafen.pri.Sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Sport;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

public class SportItemActivity extends Activity {
	private ImageButton backButton;
	private ImageButton editButton;
	private ImageButton tagButton;
	private EditText belongto;
	private EditText location;
	private EditText name;
	private EditText price;
	private EditText brand;
	private EditText buydate;
	private EditText buylocation;
	private EditText comment;
	private EditText frequency;
	private EditText state;
	private EditText type;
	private EditText wrranty;
	private String index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sportitemlook);
		// Both extras are read without a check; SportActivity supplies "SPORT" and index "0".
		final Sport c = getIntent().getExtras().getParcelable("SPORT");
		index = getIntent().getExtras().getString("index");
		backButton = (ImageButton) findViewById(R.id.sportitemgoback);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		editButton = (ImageButton) findViewById(R.id.sportitemedit);
		// Only the visibility is set here; the edit button gets no listener.
		if (index.equals("0")) {
			editButton.setVisibility(View.GONE);
		}
		tagButton = (ImageButton) findViewById(R.id.sportitemmore);
		tagButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SportItemActivity.this,
						ObjectTagActivity.class);
				// The tag screen receives this item's id, the fixed type "sport" and the name for
				// its own use.
				intent.putExtra("id", c.getId());
				intent.putExtra("type", "sport");
				intent.putExtra("name", c.getName());
				startActivity(intent);
			}
		});
		setTitle(c.getName());
		initViews(c);
	}

	/**
	 * Each field is looked up, filled from the matching getter and then locked, so nothing on this
	 * screen can be typed over.
	 */
	public void initViews(Sport c) {
		name = (EditText) findViewById(R.id.Sportnameaddlook);
		name.setText(c.getName());
		setReadOnly(name);

		price = (EditText) findViewById(R.id.Sportpriceaddlook);
		price.setText(c.getPrice());
		setReadOnly(price);

		buydate = (EditText) findViewById(R.id.Sportbuydateaddlook);
		buydate.setText(c.getBuydate());
		setReadOnly(buydate);

		buylocation = (EditText) findViewById(R.id.Sportbuylocationaddlook);
		buylocation.setText(c.getBuylocation());
		setReadOnly(buylocation);

		location = (EditText) findViewById(R.id.Sportlocationaddlook);
		location.setText(c.getLocation());
		setReadOnly(location);

		belongto = (EditText) findViewById(R.id.Sportbelongtoaddlook);
		belongto.setText(c.getBelongto());
		setReadOnly(belongto);

		type = (EditText) findViewById(R.id.Sporttypeaddlook);
		type.setText(c.getType());
		setReadOnly(type);

		frequency = (EditText) findViewById(R.id.Sportfrequencyddlook);
		frequency.setText(c.getFrequency());
		setReadOnly(frequency);

		brand = (EditText) findViewById(R.id.Sportbrandaddlook);
		brand.setText(c.getBrand());
		setReadOnly(brand);

		wrranty = (EditText) findViewById(R.id.Sportwrrantyaddlook);
		wrranty.setText(c.getWrranty());
		setReadOnly(wrranty);

		state = (EditText) findViewById(R.id.Sportstateaddlook);
		state.setText(c.getState());
		setReadOnly(state);

		comment = (EditText) findViewById(R.id.Sportcommentaddlook);
		comment.setText(c.getComment());
		setReadOnly(comment);
	}

	/**
	 * Hiding the cursor and turning off both focus modes stops the field from taking focus, so no
	 * keyboard opens while the text stays shown.
	 */
	public void setReadOnly(EditText view) {
		view.setCursorVisible(false);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
	}
}
