/*
 * Presents one digital-product record, passed in the Intent under "DIGITAL", as fields that can be
 * read but not edited. onCreate loads the layout, reads the record and titles the screen with
 * getNAME. It makes the button found by R.id.bookitemgoback close the screen, then calls initView,
 * which fills each field from an upper-case getter and locks it with setReadOnly.
 */
package com.bellafen.pri.Statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Digital;
import com.bellafen.wylj.R;

/**
 * Applied to the whole class, so the lint check for view casts is silenced in every method here.
 */
@SuppressLint("WrongViewCast")
public class DigitalObjetcStatisticsActivity extends Activity {

	private EditText name;
	private EditText price;
	private EditText buydate;
	private EditText buylocation;
	private EditText location;
	private EditText belongto;
	private EditText type;
	private EditText frequency;
	private EditText brand;
	private EditText state;
	private EditText comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.digitalitemlook);
		Intent intent = getIntent();
		// The record shown is exactly the Parcelable the caller stored under "DIGITAL".
		Digital d = intent.getExtras().getParcelable("DIGITAL");
		this.setTitle(d.getNAME());

		ImageButton goback = (ImageButton) findViewById(R.id.bookitemgoback);
		goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		initView(d);
	}

	/**
	 * Must run after setContentView, since each lookup searches the current layout and the
	 * following setText needs a field that was found.
	 */
	public void initView(Digital d) {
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
	}

	/**
	 * Both focus flags are cleared so the field ignores taps and keys and no keyboard opens, and
	 * the caret is hidden. The text set before the call stays visible.
	 */
	public void setReadOnly(EditText view) {
		view.setCursorVisible(false);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
	}
}
