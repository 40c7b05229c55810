/*
 * Form screen for adding a digital item. It has text fields, spinners, two date fields that open a
 * date picker on focus, and add, clear and exit buttons that share one onClick. On add, initView
 * copies every widget into the fields and the shared map, and a blank name is rejected. A worker
 * thread then posts the map, and the reply is handled on the UI thread, where success sets result
 * 1 and closes the screen.
 */
package com.bellafen.pri.Digital;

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

public class DigitalAddActivity extends Activity implements View.OnClickListener {
	private ImageButton exit, add, clear;
	/**
	 * Staging copies of the form values, overwritten by each initView call; only name is read
	 * afterwards, for the blank check.
	 */
	private String name, price, buydate, buylocation, location, belongto, type,
			frequency, brand, state, comment,wrranty;
	/**
	 * One map reused across submissions; initView rewrites the same fixed set of keys each time,
	 * so no stale entry survives.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * The calendar and dialog are shared by both date fields; each gain of focus replaces them
	 * with a new calendar at the current date and a new dialog.
	 */
	private Calendar calendar;
	private DatePickerDialog dialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.digtialaddalert);
		final Resources res=getResources(); 
		add = (ImageButton) findViewById(R.id.appliac312neitemaddok);
		add.setOnClickListener(this);
		clear = (ImageButton) findViewById(R.id.aeqwppliacneiteaddclear);
		clear.setOnClickListener(this);
		exit = (ImageButton) findViewById(R.id.appeqweliacneiteaddexit);
		exit.setOnClickListener(this);

		final EditText buydate = (EditText) findViewById(R.id.digitalbuydateadd);
		final EditText wrranty = (EditText) findViewById(R.id.digitalwrrantyadd);
		// The picker opens when the field gains focus, not on click, so tapping a field that
		// already has focus opens nothing.
		wrranty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(DigitalAddActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									// DatePicker months are zero-based, so 1 is added, and both
									// month and day are zero-padded. For example, year Y,
									// monthOfYear 2 and dayOfMonth 5 give Y/03/05.
									String month = (monthOfYear + 1) + "";
									String day = dayOfMonth + "";
									if (monthOfYear + 1 < 10)
										month = "0" + (monthOfYear + 1);
									if (dayOfMonth < 10)
										day = "0" + dayOfMonth;
									wrranty.setText(year + "/" + month + "/"
											+ day);
								}
							}, calendar.get(Calendar.YEAR), calendar
									.get(Calendar.MONTH), calendar
									.get(Calendar.DAY_OF_MONTH));
					
					dialog.setIcon(res.getDrawable(R.drawable.shuma));
					dialog.show();
				}
			}
		});

		buydate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(DigitalAddActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									String month = (monthOfYear + 1) + "";
									String day = dayOfMonth + "";
									if (monthOfYear + 1 < 10)
										month = "0" + (monthOfYear + 1);
									if (dayOfMonth < 10)
										day = "0" + dayOfMonth;
									// Same formatting as the warranty date, written into the
									// purchase date field.
									buydate.setText(year + "/" + month + "/"
											+ day);
								}
							}, calendar.get(Calendar.YEAR), calendar
									.get(Calendar.MONTH), calendar
									.get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.shuma));
					dialog.show();
				}
			}
		});

	}

	/**
	 * Keys here are upper-case, unlike the cosmetic form's lower-case keys. USERNAME comes from
	 * the global Name.name rather than from an intent extra.
	 */
	public Map<String, String> initView() {
		name = ((EditText) findViewById(R.id.digitalnameadd)).getText()
				.toString();
		price = ((EditText) findViewById(R.id.digitalpriceadd)).getText()
				.toString();
		buydate = ((EditText) findViewById(R.id.digitalbuydateadd)).getText()
				.toString();
		buylocation = ((EditText) findViewById(R.id.digitalbuylocationadd))
				.getText().toString();
		location = ((EditText) findViewById(R.id.digitallocationadd)).getText()
				.toString();
		belongto = ((EditText) findViewById(R.id.digitalbelongtoadd)).getText()
				.toString();
		type = ((Spinner) findViewById(R.id.digitaltypeadd)).getSelectedItem()
				.toString();
		frequency = ((Spinner) findViewById(R.id.digitalfrequencyadd))
				.getSelectedItem().toString();
		brand = ((EditText) findViewById(R.id.digitalbrandadd)).getText()
				.toString();
		state = ((Spinner) findViewById(R.id.digitalstateadd)).getSelectedItem()
				.toString();
		comment = ((EditText) findViewById(R.id.digitalcommentadd)).getText()
				.toString();
		wrranty= ((EditText) findViewById(R.id.digitalwrrantyadd)).getText()
		.toString();
		map.put("NAME", name);
		map.put("PRICE", price);
		map.put("BUYDATE", buydate);
		map.put("BUYLOCATION", buylocation);
		map.put("LOCATION", location);
		map.put("BELONGTO", belongto);
		map.put("TYPE", type);
		map.put("FREQUENCY", frequency);
		map.put("BRAND", brand);
		map.put("STATE", state);
		map.put("COMMENT", comment);
		map.put("USERNAME", Name.name);
		map.put("WRRANTY", wrranty);
		return map;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == add.getId()) {
			initView();
			// Only a blank name is rejected; price, dates and the other fields are sent as
			// entered, empty ones included.
			if (name.trim().equals("") || name == null) {
				Toast t=Toast.makeText(this, "正确填写名称",Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			} else {
				// The post runs off the UI thread and reads the map field that initView has just
				// filled.
				new Thread(){
					public void run() {
				URL url = null;
				try {
					url = new URL("http://203.0.113.10:8089/Android/digital/addnewdigital.action");
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}
						final String str = HttpUtil.submitPostData(map, "utf-8", url);
						runOnUiThread(new Runnable(){
							public void run() {
				// A non-empty reply means success, and result code 1 makes DigitalActivity reload.
				// An empty reply keeps the form open with its values intact.
				if (!str.equals("")) {
									Toast toast=Toast.makeText(DigitalAddActivity.this, "添加成功",Toast.LENGTH_LONG); 
									toast.setGravity(Gravity.CENTER, 0, 0); 
									toast.show();
									Intent intent = new Intent();
									setResult(1, intent);
									finish();
								} else {
									Toast toast=Toast.makeText(DigitalAddActivity.this, "添加失败",Toast.LENGTH_LONG); 
					toast.setGravity(Gravity.CENTER, 0, 0); 
					toast.show();
				}
							}
						});
					}
				}.start();
			}
		} else if (id == clear.getId()) {
			((EditText) findViewById(R.id.digitalnameadd)).setText("");
			((EditText) findViewById(R.id.digitalpriceadd)).setText("");
			((EditText) findViewById(R.id.digitalbuydateadd)).setText("");
			((EditText) findViewById(R.id.digitalbuylocationadd)).setText("");
			((EditText) findViewById(R.id.digitallocationadd)).setText("");
			((EditText) findViewById(R.id.digitalbelongtoadd)).setText("");
			((EditText) findViewById(R.id.digitalbrandadd)).setText("");
			((EditText) findViewById(R.id.digitalcommentadd)).setText("");
			((EditText) findViewById(R.id.digitalwrrantyadd)).setText("");
			
		} else if (id == exit.getId()) {
			// Exit closes without setting a result, so DigitalActivity does not reload.
			finish();
		}
	}

}
