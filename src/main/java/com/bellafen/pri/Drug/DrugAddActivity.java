/*
 * Shows a form for a new drug, gathers its fields into a map and posts it to the server. Two date
 * fields open a DatePickerDialog when they gain focus and write the chosen date as yyyy/MM/dd. The
 * add button calls initView to fill the shared map field, then posts that map on a worker thread.
 * On a non-empty reply it sets result 1 and finishes, so DrugActivity reloads. The clear button
 * empties every EditText, and exit finishes without setting a result.
 */
package com.bellafen.pri.Drug;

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

public class DrugAddActivity extends Activity implements View.OnClickListener {
	private ImageButton add, clear, exit;
	private String wrranty, name, price, buydate, buylocation, location,
			belongto, comment, type, effect, taboo, frequency;
	/**
	 * Both date listeners share these two fields, and each focus gain replaces them with new
	 * instances, so only the latest picker stays referenced.
	 */
	private Calendar calendar;
	private DatePickerDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drugaddalert);
		final Resources res = getResources();
		add = (ImageButton) findViewById(R.id.appliacneitemaddok31213);
		clear = (ImageButton) findViewById(R.id.appliacneiteaddclear3231);
		exit = (ImageButton) findViewById(R.id.appl321312iacneiteaddexit);
		add.setOnClickListener(this);
		clear.setOnClickListener(this);
		exit.setOnClickListener(this);
		final EditText buydate = (EditText) findViewById(R.id.drugbuydateaddlookadd);
		buydate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The picker opens only when focus is gained, so tapping the field again while it
				// already has focus does not reopen it.
				if (hasFocus) {
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(DrugAddActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker view, int year,
										int monthOfYear, int dayOfMonth) {
									// DatePicker months are zero-based, so 1 is added, and values
									// under 10 get a leading zero: monthOfYear 2 and dayOfMonth 5
									// become "03" and "05".
									String month = String.valueOf(monthOfYear + 1);
									String day = String.valueOf(dayOfMonth);
									if ((monthOfYear + 1) < 10) {
										month = "0" + (monthOfYear + 1);
									}
									if (dayOfMonth < 10) {
										day = "0" + dayOfMonth;
									}
									buydate.setText(year + "/" + month + "/" + day);
								}
							}, calendar.get(Calendar.YEAR), calendar
									.get(Calendar.MONTH), calendar
									.get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.dragyaopin));
					dialog.show();
				}
			}
		});
		// Uses the same picker and formatting as the purchase date, but writes into the warranty
		// field.
		final EditText wrranty = (EditText) findViewById(R.id.drugwrrantyaddlookadd);
		wrranty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(DrugAddActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker view, int year,
										int monthOfYear, int dayOfMonth) {
									String month = String.valueOf(monthOfYear + 1);
									String day = String.valueOf(dayOfMonth);
									if ((monthOfYear + 1) < 10) {
										month = "0" + (monthOfYear + 1);
									}
									if (dayOfMonth < 10) {
										day = "0" + dayOfMonth;
									}
									wrranty.setText(year + "/" + month + "/"
											+ day);
								}
							}, calendar.get(Calendar.YEAR), calendar
									.get(Calendar.MONTH), calendar
									.get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.dragyaopin));
					dialog.show();
				}
			}
		});
	}

	/**
	 * Reads every field into the instance fields and into the shared map field, overwriting
	 * earlier values under the same keys, and returns that map. The username comes from Name.name.
	 */
	public Map<String, String> initView() {
		name = ((EditText) findViewById(R.id.drugnameaddlookadd)).getText()
				.toString();
		price = ((EditText) findViewById(R.id.drugpriceaddlookadd)).getText()
				.toString();
		buydate = ((EditText) findViewById(R.id.drugbuydateaddlookadd))
				.getText().toString();
		buylocation = ((EditText) findViewById(R.id.drugbuylocationaddlookadd))
				.getText().toString();
		wrranty = ((EditText) findViewById(R.id.drugwrrantyaddlookadd))
				.getText().toString();
		location = ((EditText) findViewById(R.id.druglocationaddlookadd))
				.getText().toString();
		belongto = ((EditText) findViewById(R.id.drugbelongtoaddlookadd))
				.getText().toString();
		effect = ((EditText) findViewById(R.id.drugeffectaddlookadd)).getText()
				.toString();
		taboo = ((EditText) findViewById(R.id.drugtabooaddlookadd)).getText()
				.toString();
		// Type is the only spinner, so if no item is selected, calling toString on the selection
		// throws.
		type = ((Spinner) findViewById(R.id.drugtypeaddlookadd))
				.getSelectedItem().toString();
		comment = ((EditText) findViewById(R.id.drugcommentaddlookadd))
				.getText().toString();
		frequency = ((EditText) findViewById(R.id.drugfrequencyddlookadd))
				.getText().toString();
		map.put("name", name);
		map.put("price", price);
		map.put("buydate", buydate);
		map.put("buylocation", buylocation);
		map.put("wrranty", wrranty);
		map.put("location", location);
		map.put("belongto", belongto);
		map.put("effect", effect);
		map.put("taboo", taboo);
		map.put("type", type);
		map.put("comment", comment);
		map.put("frequency", frequency);
		map.put("username",Name.name);
		return map;
	}

	/**
	 * Field initialisers run before any click, so the map already exists when initView fills it.
	 * Its keys are lower-case.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == add.getId()) {
			initView();
			// The post goes ahead only when the trimmed name is non-empty; otherwise a short toast
			// asks for a name.
			if (!name.trim().equals("") && name != null) {
				new Thread() {
					public void run() {
				URL url = null;
				try {
					url = new URL("http://203.0.113.1:8089/Android/drug/dan.action");
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
						// The map field itself is sent, holding whatever initView last stored.
						final String info = HttpUtil.submitPostData(map, "utf-8", url);
						runOnUiThread(new Runnable() {
							public void run() {
								// Any non-empty reply counts as success, whatever its content.
								if (!info.equals("")) {
					Toast t = Toast.makeText(DrugAddActivity.this, "添加成功",
							Toast.LENGTH_LONG);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
									Intent intent = new Intent();
									// Result code 1, together with request code 1, is what
									// DrugActivity checks before reloading its list.
									DrugAddActivity.this.setResult(1, intent);
									DrugAddActivity.this.finish();
								} else {
									Toast t = Toast.makeText(DrugAddActivity.this, "添加失败",
											Toast.LENGTH_LONG);
									t.setGravity(Gravity.CENTER, 0, 0);
									t.show();
				}
							}
						});
					}
				}.start();
			} else {
				Toast t = Toast.makeText(DrugAddActivity.this, "正确填写名称",
						Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
		} else if (id == clear.getId()) {
			((EditText) findViewById(R.id.drugnameaddlookadd)).setText("");
			((EditText) findViewById(R.id.drugpriceaddlookadd)).setText("");
			((EditText) findViewById(R.id.drugbuydateaddlookadd)).setText("");
			((EditText) findViewById(R.id.drugbuylocationaddlookadd))
					.setText("");
			((EditText) findViewById(R.id.drugwrrantyaddlookadd)).setText("");
			((EditText) findViewById(R.id.druglocationaddlookadd)).setText("");
			((EditText) findViewById(R.id.drugbelongtoaddlookadd)).setText("");
			((EditText) findViewById(R.id.drugeffectaddlookadd)).setText("");
			((EditText) findViewById(R.id.drugtabooaddlookadd)).setText("");
			((EditText) findViewById(R.id.drugcommentaddlookadd)).setText("");
			((EditText) findViewById(R.id.drugfrequencyddlookadd)).setText("");
			
		} else if (id == exit.getId()) {
			DrugAddActivity.this.finish();
		}

	}
}
