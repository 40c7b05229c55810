/*
 * Form for entering a new sports item and posting it to the server. onCreate wires three image
 * buttons to onClick and turns focus on the purchase-date and warranty fields into a date picker
 * that writes a zero-padded year/month/day string. On the add button, initView copies every field
 * and spinner into the shared map together with Name.name. A background thread then posts the map
 * as UTF-8 and handles the reply back on the UI thread. A non-empty reply shows success, sets
 * result 1 for the caller and finishes; an empty one only shows the failure toast.
 */
package com.bellafen.pri.Sport;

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

public class SportAddActivity extends Activity implements View.OnClickListener {
	private ImageButton add;
	private ImageButton clear;
	private ImageButton exit;
	/**
	 * These hold the form values taken by the latest initView call; only name is checked before
	 * submitting.
	 */
	private String name;
	private String price;
	private String belongto;
	private String brand;
	private String buydate;
	private String buylocation;
	private String comment;
	private String frequency;
	private String location;
	private String state;
	private String type;
	private String wrranty;
	/**
	 * Reused across submissions; each initView call overwrites every key, so no value from an
	 * earlier attempt survives.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Shared by both date fields; each focus gain replaces the dialog and calendar with a fresh
	 * picker opened on today's date.
	 */
	private DatePickerDialog dialog;
	private Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sportaddalert);
		final Resources res = getResources();
		add = (ImageButton) this.findViewById(R.id.applia3234cneitemaddok);
		clear = (ImageButton) findViewById(R.id.applia2cneit6eadd4clear);
		exit = (ImageButton) findViewById(R.id.ap2pliacne3ite5ddexit);
		add.setOnClickListener(this);
		clear.setOnClickListener(this);
		exit.setOnClickListener(this);
		final EditText buydate = (EditText) findViewById(R.id.Sportbuydateadd);
		final EditText wrranty = (EditText) findViewById(R.id.Sportwrrantyadd);
		wrranty.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only gaining focus opens the picker; leaving the field does nothing.
				if (hasFocus) {
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(SportAddActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									// DatePicker months are zero-based, hence the +1; for example
									// year 2020, monthOfYear 2 and dayOfMonth 5 give "2020/03/05".
									String month = (monthOfYear + 1) + "";
									String day = dayOfMonth + "";
									if (monthOfYear + 1 < 10) {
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
									.get(Calendar.DATE));
					dialog.setIcon(res.getDrawable(R.drawable.sporthuwai));
					dialog.show();
				}
			}
		});
		buydate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(SportAddActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									String month = (monthOfYear + 1) + "";
									String day = dayOfMonth + "";
									if (monthOfYear + 1 < 10) {
										month = "0" + (monthOfYear + 1);
									}
									if (dayOfMonth < 10) {
										day = "0" + dayOfMonth;
									}
									buydate.setText(year + "/" + month + "/"
											+ day);
								}
							}, calendar.get(Calendar.YEAR), calendar
									.get(Calendar.MONTH), calendar
									.get(Calendar.DATE));
					dialog.setIcon(res.getDrawable(R.drawable.sporthuwai));
					dialog.show();
				}
			}
		});
	}

	/**
	 * Reads the views at call time and trims each value; spinner values come from
	 * getSelectedItem().toString(), so every spinner needs a selected item.
	 */
	public Map<String, String> initView() {
		name = ((EditText) findViewById(R.id.Sportnameadd)).getText()
				.toString().trim();
		price = ((EditText) findViewById(R.id.Sportpriceadd)).getText()
				.toString().trim();
		belongto = ((EditText) findViewById(R.id.Sportbelongtoadd)).getText()
				.toString().trim();
		brand = ((EditText) findViewById(R.id.Sportbrandadd)).getText()
				.toString().trim();
		buydate = ((EditText) findViewById(R.id.Sportbuydateadd)).getText()
				.toString().trim();
		buylocation = ((EditText) findViewById(R.id.Sportbuylocationadd))
				.getText().toString().trim();
		comment = ((EditText) findViewById(R.id.Sportcommentadd)).getText()
				.toString().trim();
		frequency = ((Spinner) findViewById(R.id.Sportfrequencydd))
				.getSelectedItem().toString().trim();
		location = ((EditText) findViewById(R.id.Sportlocationadd)).getText()
				.toString().trim();
		state = ((Spinner) findViewById(R.id.Sportstateadd)).getSelectedItem()
				.toString().trim();
		type = ((Spinner) findViewById(R.id.Sporttypeadd)).getSelectedItem()
				.toString().trim();
		wrranty = ((EditText) findViewById(R.id.Sportwrrantyadd)).getText()
				.toString().trim();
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
		// The owner comes from the global Name.name rather than from an intent extra.
		map.put("username", Name.name);
		return map;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == add.getId()) {
			initView();
			// The form is sent only when the trimmed name is non-empty; otherwise a short toast
			// asks for the name and nothing is posted.
			if (!name.trim().equals("") && name != null) {
				new Thread() {
					public void run() {
				URL url = null;
				try {
					url = new URL("http://203.0.113.10:8089/Android/s/san.action");
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
						// The network call runs off the main thread; map is the field that
						// initView filled just before.
						final String result = HttpUtil.submitPostData(map, "utf-8", url);
						// The toasts, setResult and finish run on the UI thread, hence the hop
						// back.
						runOnUiThread(new Runnable() {
							public void run() {
				if (!result.equals("")) {
									Toast toast = Toast.makeText(SportAddActivity.this, "添加成功", Toast.LENGTH_LONG);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
									Intent intent = new Intent();
									// Result code 1 tells SportActivity to rebuild its list; the
									// intent carries no data.
									SportAddActivity.this.setResult(1, intent);
									finish();
								} else {
									Toast toast = Toast.makeText(SportAddActivity.this, "添加失败", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
							}
						});
					}
				}.start();
			} else {
				Toast t = Toast.makeText(this, "正确填写名称", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
		} else if (id == clear.getId()) {
			((EditText) findViewById(R.id.Sportnameadd)).setText("");
			((EditText) findViewById(R.id.Sportpriceadd)).setText("");
			((EditText) findViewById(R.id.Sportbelongtoadd)).setText("");
			((EditText) findViewById(R.id.Sportbrandadd)).setText("");
			((EditText) findViewById(R.id.Sportbuydateadd)).setText("");
			((EditText) findViewById(R.id.Sportbuylocationadd)).setText("");
			((EditText) findViewById(R.id.Sportcommentadd)).setText("");
			((EditText) findViewById(R.id.Sportlocationadd)).setText("");
			((EditText) findViewById(R.id.Sportwrrantyadd)).setText("");
		} else if (id == exit.getId()) {
			// Closes without setting a result, so SportActivity does not reload.
			finish();
		}
	}
}
