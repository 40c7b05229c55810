/*
 * Shows one Food record read-only. onCreate inflates the fooditemlook layout and reads the Food
 * Parcelable from the starting intent under the key "FOOD". It sets the window title to the food's
 * name and then calls initView, which looks up each EditText, fills it from the matching getter
 * and locks it with setReadOnly. The image button finishes the activity, which returns to the
 * screen that started it.
 */
package com.bellafen.pri.Statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Food;
import com.bellafen.wylj.R;

public class FoodObjectStatisticsActivity extends Activity {

	/**
	 * Each field holds the EditText for one Food property; the fields are assigned only in
	 * initView.
	 */
	private EditText belongto;
	private EditText brand;
	private EditText buydate;
	private EditText buylocation;
	private EditText comment;
	private EditText packages;
	private EditText frequency;
	private EditText location;
	private EditText name;
	private EditText price;
	private EditText weight;
	private EditText type;
	private EditText wrranty;

	/**
	 * Hiding the cursor removes the caret, and turning off focus in both modes stops keys and taps
	 * from focusing the field, so the soft keyboard never opens for it.
	 */
	public void setReadOnly(EditText view) {
		view.setCursorVisible(false);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
	}

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout and returns
	 * null before that. food must be non-null.
	 */
	public void initView(Food food) {
		belongto = (EditText) findViewById(R.id.foodbelongtoladdlookladd);
		belongto.setText(food.getBelongto());
		setReadOnly(belongto);
		
		brand = (EditText) findViewById(R.id.foodbrandladdlookladd);
		brand.setText(food.getBrand());
		setReadOnly(brand);
		
		buydate = (EditText) findViewById(R.id.foodbuydateladdlookladd);
		buydate.setText(food.getBuydate());
		setReadOnly(buydate);
		
		buylocation = (EditText) findViewById(R.id.foodbuylocationladdlookladd);
		buylocation.setText(food.getBuylocation());
		setReadOnly(buylocation);
		
		comment = (EditText) findViewById(R.id.foodcommentladdlookladd);
		comment.setText(food.getComment());
		setReadOnly(comment);

		packages = (EditText) findViewById(R.id.foodpackagelookladdfoodpackagelookladd);
		packages.setText(food.getPackages());
		setReadOnly(packages);
		
		frequency = (EditText) findViewById(R.id.foodfrequencyddlookladd);
		frequency.setText(food.getFrequency());
		setReadOnly(frequency);

		location = (EditText) findViewById(R.id.foodlocationladdlookladd);
		location.setText(food.getLocation());
		setReadOnly(location);

		name = (EditText) findViewById(R.id.foodnameladdlookladd);
		name.setText(food.getName());
		setReadOnly(name);

		price = (EditText) findViewById(R.id.foodpriceladdlookladd);
		price.setText(food.getPrice());
		setReadOnly(price);

		weight = (EditText) findViewById(R.id.foodweightlookladdfoodweightlookladd);
		weight.setText(food.getWeight());
		setReadOnly(weight);

		type = (EditText) findViewById(R.id.foodtypeladdlookladd);
		type.setText(food.getType());
		setReadOnly(type);

		wrranty = (EditText) findViewById(R.id.foodwrrantyladdlookladd);
		wrranty.setText(food.getWrranty());
		setReadOnly(wrranty);

	}

	@Override
	@SuppressLint("WrongViewCast")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView or the button lookup can find their views.
		setContentView(R.layout.fooditemlook);
		Intent intent = getIntent();
		// The starter must put a Food under "FOOD". getExtras() returns null when the intent has
		// no extras, so the chained call would throw.
		Food food = intent.getExtras().getParcelable("FOOD");
		setTitle(food.getName());
		initView(food);
		// Tapping this button finishes the activity, which returns to the previous screen.
		ImageButton imgB = (ImageButton) findViewById(R.id.fooditemgoback);
		imgB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FoodObjectStatisticsActivity.this.finish();
			}
		});
	}

}
