/*
 * Shows one Commodity as a read-only form. onCreate reads the Parcelable under "COMMODITY" and the
 * "index" string from the launching intent, wires the back and tag buttons, titles the screen with
 * the item's name, then hands the object to initView. initView fills twelve EditTexts and locks
 * each one through setReadOnly. The tag button forwards the id, the fixed type "commodity" and the
 * name to ObjectTagActivity. The edit button is only hidden when index is "0"; no click handler is
 * attached to it here.
 */
package com.bellafen.pri.Commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Commodity;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

public class CommodityItemActivity extends Activity
{
	private ImageButton backButton, editButton,tagButton;
	/**
	 * Each field mirrors one Commodity getter and is assigned only in initView; none is read back
	 * after that.
	 */
	private EditText belongto,brand,buydate,buylocation,comment,frequency,location,name,price,state,type,wrranty;
	/**
	 * Launch flag taken from the "index" extra. The caller must supply it, because equals is
	 * called on it directly.
	 */
	private String index;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.commodityitemlook);
		
		Intent intent = this.getIntent();
		// d is final so the tag-button listener below can capture it. The launching intent must
		// carry extras that include a Commodity under "COMMODITY".
		final Commodity d = this.getIntent().getExtras().getParcelable("COMMODITY");
		index = intent.getExtras().getString("index");
		
		backButton  = (ImageButton)findViewById(R.id.commodityitemgoback);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		editButton = (ImageButton)findViewById(R.id.commodityitemedit);
		// index "0" hides the edit button
		if(index.equals("0"))
		{
			editButton.setVisibility(View.GONE);
		}
		
		tagButton = (ImageButton)findViewById(R.id.commodityitemmore);
		tagButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommodityItemActivity.this,ObjectTagActivity.class);
				// The receiving screen gets the item's id and name, plus a type string that marks
				// the item as a commodity.
				intent.putExtra("id", d.getId());
				intent.putExtra("type", "commodity");
				intent.putExtra("name", d.getName());
				startActivity(intent);
			}
		});

		// The window title uses the name before initView runs, so it is set even though the name
		// field below repeats it.
		setTitle(d.getName());
		
		initView(d);
		
	}

	/**
	 * Turns off the cursor and both focus modes, so a tap or the keyboard cannot change the text.
	 * setText from code still works, so initView calls this after filling the field.
	 */
	public void setReadOnly(EditText v)
	{
		v.setCursorVisible(false);
		v.setFocusable(false);
		v.setFocusableInTouchMode(false);
		
		
	}
	
	
	
	/**
	 * Every field follows the same three steps: look it up by id, copy the matching Commodity
	 * value, then lock it. All twelve ids must exist in the commodityitemlook layout, which
	 * onCreate sets before calling this.
	 */
	public void initView(Commodity c)
	{
		belongto = (EditText)findViewById(R.id.commoditybelongtoaddlook);
		belongto.setText(c.getBelongto());
		setReadOnly(belongto);
		
		brand = (EditText)findViewById(R.id.commoditybrandaddlook);
		brand.setText(c.getBrand());
		setReadOnly(brand);
		
		buydate = (EditText)findViewById(R.id.commoditybuydateaddlook);
		buydate.setText(c.getBuydate());
		setReadOnly(buydate);
		
		buylocation = (EditText)findViewById(R.id.commoditybuylocationaddlook);
		buylocation.setText(c.getBuylocation());
		setReadOnly(buylocation);
		
		comment = (EditText)findViewById(R.id.commoditycommentaddlook);
		comment.setText(c.getComment());
		setReadOnly(comment);
		
		frequency = (EditText)findViewById(R.id.commodityfrequencyddlook);
		frequency.setText(c.getFrequency());
		setReadOnly(frequency);
		
		location = (EditText)findViewById(R.id.commoditylocationaddlook);
		location.setText(c.getLocation());
		setReadOnly(location);
		
		name = (EditText)findViewById(R.id.commoditynameaddlook);
		name.setText(c.getName());
		setReadOnly(name);
		
		price = (EditText)findViewById(R.id.commoditypriceaddlook);
		price.setText(c.getPrice());
		setReadOnly(price);
		
		state = (EditText)findViewById(R.id.commoditystateaddlook);
		state.setText(c.getState());
		setReadOnly(state);
		
		type = (EditText)findViewById(R.id.commoditytypeaddlook);
		type.setText(c.getType());
		setReadOnly(type);
		
		wrranty = (EditText)findViewById(R.id.commoditywrrantyaddlook);
		wrranty.setText(c.getWrranty());
		setReadOnly(wrranty);
	}
	
	
}
