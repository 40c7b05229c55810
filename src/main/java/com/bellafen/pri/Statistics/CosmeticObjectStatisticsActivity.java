/*
 * Displays one cosmetic record from the Intent extra "COSMETIC" as a screen of fields that can be
 * read but not edited. onCreate sets the layout, takes the record, uses its name as the title,
 * lets the back button close the screen and calls initView. initView fills every field from the
 * matching getter and locks it through setReadOnly. The fields are visited in alphabetical order
 * of their names, which has no effect on the result.
 */
package com.bellafen.pri.Statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Cosmetic;
import com.bellafen.wylj.R;

public class CosmeticObjectStatisticsActivity extends Activity {

	/**
	 * Each field holds the EditText found in initView, and is assigned only there.
	 */
	private EditText name;
	private EditText price;
	private EditText wrranty;
	private EditText buydate;
	private EditText buylocation;
	private EditText location;
	private EditText belongto;
	private EditText type;
	private EditText frequency;
	private EditText brand;
	private EditText effect;
	private EditText state;
	private EditText comment;

	@SuppressLint("WrongViewCast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView comes first because initView and the back-button lookup both search this
		// layout by id.
		setContentView(R.layout.cosmeticitemlook);
		Intent intent = getIntent();
		Cosmetic d = intent.getExtras().getParcelable("COSMETIC");
		this.setTitle(d.getName());

		ImageButton goback = (ImageButton) findViewById(R.id.cosmeticitemgoback);
		goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Runs last, after the layout exists and the title is set, so every lookup inside finds
		// its view.
		initView(d);
	}

	/**
	 * Clearing focusable and focusable-in-touch-mode stops the field from receiving taps and key
	 * input, so no soft keyboard appears and the text stays as set. The hidden cursor removes the
	 * blinking caret.
	 */
	public void setReadOnly(EditText view) {
		view.setCursorVisible(false);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
	}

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
