/*
 * Shows one appliance record in a read-only form. onCreate inflates the layout and takes the
 * Appliance passed in the launching Intent under the "APPLIANCE" key. It hands that record to
 * initViews, which copies each of its twelve text properties into the matching EditText and then
 * locks the field with setReadOnly. The record is only displayed; nothing is written back to it.
 */
package com.bellafen.pri.Statistics;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.bellafen.pri.Bean.Appliance;
import com.bellafen.wylj.R;

public class ApplianceObjectStatisticsActivity extends Activity{
	
	private EditText name;//名称
	private EditText price;//价格
	private EditText buydate;//购买日期
	private EditText buylocation;//购买地点
	private EditText location;//所在地点
	private EditText belongto;//属于
	private EditText type;//类别
	private EditText frequency;//使用频率
	private EditText brand;//品牌
	private EditText wrranty;//保修期
	private EditText state;//状态
	private EditText comment;//备注
	
	/**
	 * setContentView must run before initViews, because every findViewById lookup there searches
	 * the layout inflated here.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.applianceitemlook);	
		Appliance c =getIntent().getParcelableExtra("APPLIANCE");
		initViews(c);
		
	}
	/**
	 * Expects a non-null Appliance, since every field is filled straight from its getters.
	 */
	public void initViews(Appliance c){
		
		name = (EditText) findViewById(R.id.Appliancenameaddlook);
		name.setText(c.getName());
		setReadOnly(name);
		
		price = (EditText) findViewById(R.id.Appliancepriceaddlook);
		price.setText(c.getPrice());
		setReadOnly(price);
		
		buydate = (EditText) findViewById(R.id.Appliancebuydateaddlook);
		buydate.setText(c.getBuydate());
		setReadOnly(buydate);
		
		buylocation = (EditText) findViewById(R.id.Appliancebuylocationaddlook);
		buylocation.setText(c.getBuylocation());
		setReadOnly(buylocation);
		
		location = (EditText) findViewById(R.id.Appliancelocationaddlook);
		location.setText(c.getLocation());
		setReadOnly(location);
		
		belongto = (EditText) findViewById(R.id.Appliancebelongtoaddlook);
		belongto.setText(c.getBelongto());
		setReadOnly(belongto);
		
		type = (EditText) findViewById(R.id.Appliancetypeaddlook);
		type.setText(c.getType());
		setReadOnly(type);
		
		frequency = (EditText) findViewById(R.id.Appliancefrequencyddlook);
		frequency.setText(c.getFrequency());
		setReadOnly(frequency);
		
		brand = (EditText) findViewById(R.id.Appliancebrandaddlook);
		brand.setText(c.getBrand());
		setReadOnly(brand);
		
		wrranty = (EditText) findViewById(R.id.Appliancewrrantyaddlook);
		wrranty.setText(c.getWrranty());
		setReadOnly(wrranty);
	
		state = (EditText) findViewById(R.id.Appliancestateaddlook);
		state.setText(c.getState());
		setReadOnly(state);
		
		comment = (EditText) findViewById(R.id.Appliancecommentaddlook);
		comment.setText(c.getComment());
		setReadOnly(comment);
			
	}
	/**
	 * Hides the cursor and removes focusability in both key and touch mode. A tap then cannot
	 * focus the field or bring up the keyboard, while the text stays visible.
	 */
	public void setReadOnly(EditText view){
		view.setCursorVisible(false);      
		view.setFocusable(false);          
		view.setFocusableInTouchMode(false);

	}
	
}
