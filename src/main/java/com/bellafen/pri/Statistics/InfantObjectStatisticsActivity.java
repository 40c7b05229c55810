/*
 * Shows one Infant record read-only. onCreate inflates infantitemlook and reads the Infant
 * Parcelable stored under "INFANT". It titles the window with the infant's name, wires the back
 * button to finish(), and then calls initView. initView fills one EditText per property, including
 * state, and locks each one with setReadOnly.
 */
package com.bellafen.pri.Statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Infant;
import com.bellafen.wylj.R;

public class InfantObjectStatisticsActivity extends Activity {
	/**
	 * Views for each Infant property; initView assigns all of them.
	 */
	private EditText belongto;
	private EditText brand;
	private EditText buydate;
	private EditText buylocation;
	private EditText comment;
	private EditText frequency;
	private EditText location;
	private EditText name;
	private EditText price;
	
	private EditText wrranty;
	private EditText type;
	private EditText state;
	
	/**
	 * The starting intent must carry an Infant under "INFANT", or the getExtras chain throws
	 * before anything is shown.
	 */
	@SuppressLint("WrongViewCast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infantitemlook);
		Intent intent = getIntent();
		Infant infant = intent.getExtras().getParcelable("INFANT");
		setTitle(infant.getName());
		ImageButton imgB = (ImageButton) findViewById(R.id.infantitemgoback);
		// The listener only finishes the activity, so nothing is written back to the caller.
		imgB.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				InfantObjectStatisticsActivity.this.finish();
			}
			
		});
		// initView is called after the button is wired. The order between the two does not matter,
		// since both only need setContentView to have run.
		initView(infant);
	}
	/**
	 * Every lookup assumes the infantitemlook layout is already the content view; a missing id
	 * would return null and throw on setText.
	 */
	public void initView(Infant infant) {
		name = (EditText) findViewById(R.id.infantnameaddlook);
		name.setText(infant.getName());
		setReadOnly(name);
		
		price = (EditText) findViewById(R.id.infantpriceaddlook);
		price.setText(infant.getPrice());
		setReadOnly(price);
		
		buydate = (EditText) findViewById(R.id.infantbuydateaddlook);
		buydate.setText(infant.getBuydate());
		setReadOnly(buydate);
		
		buylocation = (EditText) findViewById(R.id.infantbuylocationaddlook);
		buylocation.setText(infant.getBuylocation());
		setReadOnly(buylocation);
		
		location = (EditText) findViewById(R.id.infantlocationaddlook);
		location.setText(infant.getLocation());
		setReadOnly(location);

		belongto = (EditText) findViewById(R.id.infantbelongtoaddlook);
		belongto.setText(infant.getBelongto());
		setReadOnly(belongto);

		type = (EditText) findViewById(R.id.infanttypeaddlook);
		type.setText(infant.getType());
		setReadOnly(type);
		
		frequency = (EditText) findViewById(R.id.infantfrequencyddlook);
		frequency.setText(infant.getFrequency());
		setReadOnly(frequency);
		
		brand = (EditText) findViewById(R.id.infantbrandaddlook);
		brand.setText(infant.getBrand());
		setReadOnly(brand);

		comment = (EditText) findViewById(R.id.infantcommentaddlook);
		comment.setText(infant.getComment());
		setReadOnly(comment);

		wrranty = (EditText) findViewById(R.id.infantwrrantyaddlook);
		wrranty.setText(infant.getWrranty());
		setReadOnly(wrranty);
		
		state = (EditText) findViewById(R.id.infantstateaddlook);
		state.setText(infant.getState());
		setReadOnly(state);
	
	}
	/**
	 * Taking away the cursor and both kinds of focus leaves the text visible but keeps the
	 * keyboard from opening.
	 */
	public void setReadOnly(EditText view) {
		view.setCursorVisible(false);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
	}

}
