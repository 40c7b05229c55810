/*
 * Shows one digital item, passed in as the Parcelable "DIGITAL" extra, in EditTexts that are made
 * read-only. The "index" extra decides whether the edit button is shown, and "0" hides it. The
 * back button finishes the activity. The more button opens ObjectTagActivity with the item's id,
 * the type "digital" and its name. Both extras are dereferenced without null checks, so every
 * caller must supply them.
 */
package com.bellafen.pri.Digital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Digital;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

public class DigitalItemActivity extends Activity {
	private EditText name,price,buydate,buylocation,location,belongto,type,frequency,brand,state,comment,wrranty;
	private String index;
	private ImageButton backButton,editButton,tagButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.digitalitemlook);
		Intent i = getIntent();
		// getExtras() and the "index" value are both dereferenced below, so a missing extra throws
		// here or in the equals call.
		index = i.getExtras().getString("index");
		final Digital d = i.getExtras().getParcelable("DIGITAL");
		this.setTitle(d.getNAME());
		backButton = (ImageButton) findViewById(R.id.digitalitemgoback);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   finish();
			}
		});
		editButton = (ImageButton) findViewById(R.id.digitalitemedit);
		// Only the hiding case is handled; this class attaches no click listener to the edit
		// button.
		if(index.equals("0")){
			editButton.setVisibility(View.GONE);
		}
		tagButton = (ImageButton) findViewById(R.id.digitalitemmore);
		tagButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DigitalItemActivity.this, ObjectTagActivity.class);
				// The tag screen receives the item id together with the fixed type string
				// "digital", and the pair identifies this record there.
				i.putExtra("id", d.getID());
				i.putExtra("type", "digital");
				i.putExtra("name", d.getNAME());
				DigitalItemActivity.this.startActivity(i);
			}
		});
		initView(d);
	}
	
	/**
	 * Fills each field from the matching getter and then locks it. Every view id must exist in
	 * digitalitemlook, or findViewById returns null and setText throws.
	 */
	public void initView(Digital d){
		name = (EditText) findViewById(R.id.digitalnameaddlook);
		name.setText(d.getNAME());
		setReadOnly(name);
		
		price = (EditText) findViewById(R.id.digitalpriceaddlook);
		price.setText(d.getPRICE());
		setReadOnly(price);
		
		buydate = (EditText) findViewById(R.id.digitalbuydateaddlook);
		buydate.setText(d.getBUYDATE());
		setReadOnly(buydate);
		
		buylocation = (EditText) findViewById(R.id.digitalbuylocationaddlook);
		buylocation.setText(d.getBUYLOCATION());
		setReadOnly(buylocation);
		
		location = (EditText) findViewById(R.id.digitallocationaddlook);
		location.setText(d.getLOCATION());
		setReadOnly(location);
		
		belongto = (EditText) findViewById(R.id.digitalbelongtoaddlook);
		belongto.setText(d.getBELONGTO());
		setReadOnly(belongto);
		
		type = (EditText) findViewById(R.id.digitaltypeaddlook);
		type.setText(d.getTYPE());
		setReadOnly(type);
		
		frequency = (EditText) findViewById(R.id.digitalfrequencyddlook);
		frequency.setText(d.getFREQUENCY());
		setReadOnly(frequency);
		
		brand = (EditText) findViewById(R.id.digitalbrandaddlook);
		brand.setText(d.getBRAND());
		setReadOnly(brand);
		
		state = (EditText) findViewById(R.id.digitalstateaddlook);
		state.setText(d.getSTATE());
		setReadOnly(state);
		
		comment = (EditText) findViewById(R.id.digitalcommentaddlook);
		comment.setText(d.getCOMMENT());
		setReadOnly(comment);
		
		wrranty = (EditText) findViewById(R.id.digitalwrrantyadd1);
		wrranty.setText(d.getWRRANTY());
		setReadOnly(wrranty);
	}
	/**
	 * Clearing the cursor and both focus flags keeps the keyboard from opening and the user from
	 * editing, while setText from code still works.
	 */
	public void setReadOnly(EditText e){
		e.setCursorVisible(false);
		e.setFocusable(false);
		e.setFocusableInTouchMode(false);
	}
	
}
