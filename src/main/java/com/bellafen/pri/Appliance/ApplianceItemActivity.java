/*
 * Shows one appliance record read-only. onCreate takes the Appliance parcelled under the extra
 * "APPLIANCE" and the string extra "index", titles the screen with the appliance name and wires
 * the back and tag buttons. It hides the edit button when index is "0", then calls initViews,
 * which fills each EditText from the matching getter and passes it to setReadOnly. The appliance
 * is declared final so the tag listener can read its id and name when clicked.
 */
package com.bellafen.pri.Appliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Appliance;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

/*
 * 默认的Appliance 不可编辑
 * */
public class ApplianceItemActivity extends Activity {

	private EditText name;// 家电名
	private EditText price;// 购买价格
	private EditText buylocation;// 购买地点
	private EditText buydate;// 购买时间

	private EditText belongto;// 物种所属归类
	private EditText brand;// 品牌
	private EditText type;// 型号

	private EditText location;// 所属位置
	private EditText state;// 现有状态

	private EditText frequency;// 使用频率

	private EditText wrranty;// 保修期
	private EditText comment;// 备注

	/**
	 * Raw "index" extra, used only in the comparison with "0" that decides whether the edit button
	 * stays visible.
	 */
	private String index;
	private ImageButton backButton;
	private ImageButton editButton;
	private ImageButton tagButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applianceitemlook);
		// The launching intent must carry both "APPLIANCE" and "index"; a missing bundle or a
		// missing appliance makes these calls or setTitle throw NullPointerException.
		final Appliance appliance = getIntent().getExtras()
				.getParcelable("APPLIANCE");
		index = getIntent().getExtras().getString("index");
		setTitle(appliance.getName());
		backButton = (ImageButton) findViewById(R.id.appliacneitemgoback);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		editButton = (ImageButton) findViewById(R.id.appliacneitemedit);
		tagButton = (ImageButton) findViewById(R.id.appliacneitemmore);
		tagButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the tag screen for this record, identified by its database id plus the
				// fixed type "appliance", with the name also passed along.
				Intent intent = new Intent(ApplianceItemActivity.this,
						ObjectTagActivity.class);
				intent.putExtra("id", appliance.getId());
				intent.putExtra("type", "appliance");
				intent.putExtra("name", appliance.getName());
				startActivity(intent);

			}
		});
		// The match uses equals, so it must be exactly "0"; any other value, such as "1", leaves
		// the edit button visible.
		if (index.equals("0")) {
			editButton.setVisibility(View.GONE);
		}
		initViews(appliance);
	}

	/**
	 * Must run after setContentView, since every findViewById here resolves against the
	 * applianceitemlook layout; each view is stored in a field, filled once and then locked.
	 */
	public void initViews(Appliance appliance) {
		// 设置成不可编辑
		name = (EditText) findViewById(R.id.Appliancenameaddlook);
		name.setText(appliance.getName());
		setReadOnly(name);
		price = (EditText) findViewById(R.id.Appliancepriceaddlook);
		price.setText(appliance.getPrice());
		setReadOnly(price);
		buydate = (EditText) findViewById(R.id.Appliancebuydateaddlook);
		buydate.setText(appliance.getBuydate());
		setReadOnly(buydate);
		buylocation = (EditText) findViewById(R.id.Appliancebuylocationaddlook);
		buylocation.setText(appliance.getBuylocation());
		setReadOnly(buylocation);
		location = (EditText) findViewById(R.id.Appliancelocationaddlook);
		location.setText(appliance.getLocation());
		setReadOnly(location);

		belongto = (EditText) findViewById(R.id.Appliancebelongtoaddlook);
		belongto.setText(appliance.getBelongto());
		setReadOnly(belongto);
		type = (EditText) findViewById(R.id.Appliancetypeaddlook);
		type.setText(appliance.getType());
		setReadOnly(type);
		frequency = (EditText) findViewById(R.id.Appliancefrequencyddlook);
		frequency.setText(appliance.getFrequency());
		setReadOnly(frequency);
		brand = (EditText) findViewById(R.id.Appliancebrandaddlook);
		brand.setText(appliance.getBrand());
		setReadOnly(brand);
		wrranty = (EditText) findViewById(R.id.Appliancewrrantyaddlook);
		wrranty.setText(appliance.getWrranty());
		setReadOnly(wrranty);
		state = (EditText) findViewById(R.id.Appliancestateaddlook);
		state.setText(appliance.getState());
		setReadOnly(state);
		comment = (EditText) findViewById(R.id.Appliancecommentaddlook);
		comment.setText(appliance.getComment());
		setReadOnly(comment);

	}

	/**
	 * Hides the cursor and removes focus in both touch and non-touch modes, so tapping never opens
	 * the keyboard while the text stays visible.
	 */
	public void setReadOnly(EditText edittext) {
		edittext.setCursorVisible(false);
		edittext.setFocusable(false);
		edittext.setFocusableInTouchMode(false);
	}
}
