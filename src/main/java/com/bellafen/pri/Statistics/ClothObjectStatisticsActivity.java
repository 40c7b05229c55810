/*
 * Shows one clothing record as a form of EditText fields that can be read but not edited. The
 * record arrives as a Parcelable under the extra key "CLOTH". onCreate sets the layout, reads the
 * record, titles the screen with its name, makes the back button close the screen and then hands
 * the record to initViews. initViews looks up each field by id, copies one getter's value into it
 * and passes it to setReadOnly.
 */
package com.bellafen.pri.Statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Cloth;
import com.bellafen.wylj.R;

public class ClothObjectStatisticsActivity extends Activity {

	/**
	 * Each EditText field is looked up and filled once in initViews, and nothing else in this
	 * class writes to it after that.
	 */
	private EditText belongto;// 所属
	private EditText type;// 类型
	private EditText location;// 位置
	private EditText buylocation;// 购买地址
	private EditText brand;// 品牌
	private EditText comment;// 备注
	private EditText name;// 名称
	private EditText buydate;// 购买日期
	private EditText price;// 价格
	private EditText season;// 季节
	private EditText qjfs;
	private EditText state;
	private EditText frequency;

	@SuppressLint("WrongViewCast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews runs, because every findViewById there searches
		// this content view and would find nothing without it.
		setContentView(R.layout.clothitemlook);

		Intent intent = getIntent();
		Cloth c = new Cloth();
		// The Cloth shown is the one the caller stored in the Intent under the key "CLOTH".
		c = intent.getExtras().getParcelable("CLOTH");
		this.setTitle(c.getName());
		ImageButton goback = (ImageButton) findViewById(R.id.clothitemgoback);
		goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		initViews(c);

	}

	public void initViews(Cloth c) {

		name = (EditText) findViewById(R.id.clothnameaddlook);
		name.setText(c.getName());
		setReadOnly(name);

		price = (EditText) findViewById(R.id.clothpriceaddlook);
		price.setText(c.getPrice());
		setReadOnly(price);

		buydate = (EditText) findViewById(R.id.clothbuydateaddlook);
		buydate.setText(c.getBuydate());
		setReadOnly(buydate);

		buylocation = (EditText) findViewById(R.id.clothbuylocationaddlook);
		buylocation.setText(c.getBuylocation());
		setReadOnly(buylocation);

		location = (EditText) findViewById(R.id.clothlocationaddlook);
		location.setText(c.getLocation());
		setReadOnly(location);

		belongto = (EditText) findViewById(R.id.clothbelongtoaddlook);
		belongto.setText(c.getBelongto());
		setReadOnly(belongto);

		type = (EditText) findViewById(R.id.clothtypeaddlook);
		type.setText(c.getType());
		setReadOnly(type);

		frequency = (EditText) findViewById(R.id.clothfrequencyddlook);
		frequency.setText(c.getFrequency());
		setReadOnly(frequency);

		brand = (EditText) findViewById(R.id.clothbrandaddlook);
		brand.setText(c.getBrand());
		setReadOnly(brand);

		qjfs = (EditText) findViewById(R.id.clothqjfsaddlook);
		qjfs.setText(c.getQjfs());
		setReadOnly(qjfs);

		season = (EditText) findViewById(R.id.clothseasonaddlook);
		season.setText(c.getSeason());
		setReadOnly(season);

		state = (EditText) findViewById(R.id.clothstateaddlook);
		state.setText(c.getState());
		setReadOnly(state);

		comment = (EditText) findViewById(R.id.clothcommentaddlook);
		comment.setText(c.getComment());
		setReadOnly(comment);
	}

	/**
	 * Turning off both focus flags stops the field from taking taps or key input, so no keyboard
	 * opens and the text cannot change while it stays visible. Hiding the cursor removes the
	 * caret.
	 */
	public void setReadOnly(EditText view) {
		view.setCursorVisible(false);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
	}
}
