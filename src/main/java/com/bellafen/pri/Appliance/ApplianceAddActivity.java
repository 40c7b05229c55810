/*
 * A form for entering a new appliance and posting it to the server. Focusing the buy-date or
 * warranty field opens a date picker that writes the chosen date as year/month/day. Clear empties
 * the text fields and exit closes the screen. On add, initView copies every field and spinner into
 * the shared map. An empty name stops with a toast; otherwise the map is posted on a worker thread
 * and the reply is handled on the main thread, where a non-empty reply sets result code 1 and
 * finishes.
 */
package com.bellafen.pri.Appliance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ApplianceAddActivity extends Activity{
	/**
	 * These fields hold the trimmed values that initView copies from the form; the same strings
	 * become the map's values.
	 */
	private String wrranty;
	private String buydate;
	private ImageButton add;
	private ImageButton clear;
	private ImageButton exit;
	private DatePickerDialog dialog;
	private Calendar calendar;
	private String name;
	private String price;
	private String belongto;
	private String location;
	private String brand;
	private String buylocation;
	private String comment;
	private String frequency;
	private String state;
	private String type;
	/**
	 * The same map is reused on every add press; each initView call overwrites all thirteen keys,
	 * so no value from an earlier press remains.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.applianceaddalert);
		final Resources res=getResources();
		// These local finals shadow the same-named fields so the listeners below can write into
		// the views.
		final EditText buydate=(EditText) findViewById(R.id.Appliancebuydateadd);
		final EditText wrranty=(EditText) findViewById(R.id.Appliancewrrantyadd);
		
		// The picker opens only when the field gains focus, not on a tap while it already has
		// focus.
		wrranty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// A fresh Calendar each time makes the picker start on the current date.
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(ApplianceAddActivity.this, new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							// DatePicker months count from 0, so 1 is added, and month and day are
							// padded to two digits; monthOfYear 2 and dayOfMonth 5 give 03 and 05.
							String month = (monthOfYear + 1) + "";
							String day = dayOfMonth + "";
							if (monthOfYear + 1 < 10) {
								month = "0" + (monthOfYear + 1);
							}
							if (dayOfMonth < 10) {
								day = "0" + dayOfMonth;
							}
							wrranty
									.setText(year + "/" + month + "/" + day);
						}
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.jiadianbangong));
					dialog.show();
				}
			}
		});
		
		buydate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					calendar = Calendar.getInstance();
					// Same picker as the warranty field, but it writes into the buy-date field.
					dialog = new DatePickerDialog(ApplianceAddActivity.this, new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							String month = (monthOfYear + 1) + "";
							String day = dayOfMonth + "";
							if (monthOfYear + 1 < 10) {
								month = "0" + (monthOfYear + 1);
							}
							if (dayOfMonth < 10) {
								day = "0" + dayOfMonth;
							}
							buydate
									.setText(year + "/" + month + "/" + day);
						}
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.jiadianbangong));
					dialog.show();
				}
			}
		});
		
		add=(ImageButton) findViewById(R.id.appliacneitemaddok);
		clear=(ImageButton) findViewById(R.id.appliacneiteaddclear);
		// Only the text fields are emptied; the three spinners keep their selection.
		clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((EditText) findViewById(R.id.Appliancenameadd)).setText("");
				((EditText) findViewById(R.id.Appliancepriceadd)).setText("");
				((EditText) findViewById(R.id.Appliancebelongtoadd)).setText("");
				((EditText) findViewById(R.id.Appliancebrandadd )).setText("");
				((EditText) findViewById(R.id.Appliancebuydateadd)).setText("");
				((EditText) findViewById(R.id.Appliancebuylocationadd)).setText("");
				((EditText) findViewById(R.id.Appliancecommentadd)).setText("");
				((EditText) findViewById(R.id.Appliancelocationadd)).setText("");
				((EditText) findViewById(R.id.Appliancewrrantyadd)).setText("");
				
			}
		});
		
		exit=(ImageButton) findViewById(R.id.appliacneiteaddexit);
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ApplianceAddActivity.this.finish();
				
			}
		});
				
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				initView();
				// initView has just trimmed name, so a name made only of spaces also fails this
				// check.
				if (name == null || name.trim().equals("")) {
					Toast t = Toast.makeText(ApplianceAddActivity.this, "正确填写名称", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				} else {
					new Thread(){
						public void run() {
					URL url=null;
					try {
						url = new URL("http://203.0.113.10:8089/Android/appliance/addNewAppliance.action");
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
							// map is the field filled by initView just before this thread started.
							final String msg=HttpUtil.submitPostData(map, "utf-8", url);
							runOnUiThread(new Runnable(){
								public void run() {
					// Any non-empty reply counts as success; its content is not checked.
					if(!msg.equals("")){

						Toast toast=Toast.makeText(ApplianceAddActivity.this, "添加成功", Toast.LENGTH_LONG);
						// 设置居中
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						Intent i=new Intent();
						// ApplianceActivity.onActivityResult checks for result code 1 before it
						// reloads its list.
						ApplianceAddActivity.this.setResult(1,i);
						ApplianceAddActivity.this.finish();
									}else{
										Toast toast=Toast.makeText(ApplianceAddActivity.this, "添加失败", Toast.LENGTH_LONG);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
					}
								}
							});
						}
					}.start();
					}
			}

		});
	}
	
	/**
	 * Copies each trimmed text field and spinner selection into both the fields and the shared
	 * map, adds the logged-in username from Name.name, and returns that same map.
	 */
	public Map<String, String> initView() {

		name = ((EditText) findViewById(R.id.Appliancenameadd)).getText().toString().trim();
		price = ((EditText) findViewById(R.id.Appliancepriceadd)).getText().toString().trim();
		belongto = ((EditText) findViewById(R.id.Appliancebelongtoadd)).getText().toString().trim();
		brand = ((EditText) findViewById(R.id.Appliancebrandadd)).getText().toString().trim();
		buydate = ((EditText) findViewById(R.id.Appliancebuydateadd)).getText().toString().trim();
		buylocation = ((EditText) findViewById(R.id.Appliancebuylocationadd)).getText().toString().trim();
		comment = ((EditText) findViewById(R.id.Appliancecommentadd)).getText().toString().trim();
		frequency = ((Spinner) findViewById(R.id.Appliancefrequencydd)).getSelectedItem().toString().trim();
		location = ((EditText) findViewById(R.id.Appliancelocationadd)).getText().toString().trim();
		state = ((Spinner) findViewById(R.id.Appliancestateadd)).getSelectedItem().toString().trim();
		type = ((Spinner) findViewById(R.id.Appliancetypeadd)).getSelectedItem().toString().trim();
		wrranty = ((EditText) findViewById(R.id.Appliancewrrantyadd)).getText().toString().trim();
		map.put("name", name);
		map.put("price", price);
		map.put("belongto", belongto);
		map.put("brand", brand);
		map.put("buydate", buydate);
		map.put("buylocation", buylocation);
		map.put("comment", comment);
		map.put("frequency", frequency);
		map.put("location", location);
		map.put("state", state);
		map.put("type", type);
		map.put("wrranty", wrranty);
		map.put("username", Name.name);

		return map;
	}

}
