/*
 * Provides a form for creating a new book entry. Focusing the buy-date field opens a date picker
 * that writes a zero-padded year/month/day. The add button calls init to copy every widget into
 * the fields and the shared map, requires a non-blank name, and posts the map to the server on a
 * worker thread. A non-empty reply sets result 1 and finishes, so BookActivity reloads; an empty
 * reply shows a failure toast. Clear empties the text fields but leaves both spinners as they are,
 * and exit finishes without setting a result.
 */
package com.bellafen.pri.frist;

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

public class BookAddActivity extends Activity implements View.OnClickListener {
	private ImageButton add, clear, exit;
	/**
	 * username is read from Name.name when the activity is constructed.
	 */
	private String name, price, buydate, buylocation, location, belongto, type,
			publisher, no, state, comment, num, username = Name.name;
	private DatePickerDialog dialog;
	private Calendar calendar;
	/**
	 * One map is reused across submissions; init overwrites the same thirteen keys each time.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Resources res = getResources();
		setContentView(R.layout.bookaddalert);
		add = (ImageButton) findViewById(R.id.appliacneitemaddok11dasd1);
		add.setOnClickListener(this);
		clear = (ImageButton) findViewById(R.id.appliacneiteaddcleards111);
		clear.setOnClickListener(this);
		exit = (ImageButton) findViewById(R.id.appliacneiteaddexit1das11);
		exit.setOnClickListener(this);
		// This local buydate shadows the String field of the same name; the picker writes into
		// this view.
		final EditText buydate = (EditText) findViewById(R.id.bookbuydateadd);
		buydate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The picker opens only when the field gains focus, so tapping it again while it
				// is still focused does not reopen it.
				if (hasFocus) {
					// A fresh Calendar is read on each focus, so the picker starts on the current
					// day.
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(BookAddActivity.this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// monthOfYear is zero-based, so one is added. For example, monthOfYear
							// 2 and dayOfMonth 5 become "03" and "05".
							String month = (monthOfYear + 1) + "";
							String day = dayOfMonth + "";
							if (monthOfYear + 1 < 10) {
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
					dialog.setIcon(res.getDrawable(R.drawable.wenhuayule));
					dialog.show();
				}
			}
		});
	}

	/**
	 * Each Spinner must have a selected item, or the toString call throws. The num value is read
	 * from the bookpicadd field. The method returns the same shared map it fills.
	 */
	public Map<String, String> init() {
		name = ((EditText) findViewById(R.id.booknameadd)).getText().toString();
		price = ((EditText) findViewById(R.id.bookpriceadd)).getText().toString();
		buydate = ((EditText) findViewById(R.id.bookbuydateadd)).getText().toString();
		buylocation = ((EditText) findViewById(R.id.bookbuylocationadd)).getText().toString();
		location = ((EditText) findViewById(R.id.booklocationadd)).getText().toString();
		belongto = ((EditText) findViewById(R.id.bookbelongtoadd)).getText().toString();
		type = ((Spinner) findViewById(R.id.booktypeadd)).getSelectedItem().toString();
		publisher = ((EditText) findViewById(R.id.bookpublisheradd)).getText().toString();
		no = ((EditText) findViewById(R.id.booknoadd)).getText().toString();
		state = ((Spinner) findViewById(R.id.bookstateadd)).getSelectedItem().toString();
		comment = ((EditText) findViewById(R.id.bookcommentadd)).getText().toString();
		num = ((EditText) findViewById(R.id.bookpicadd)).getText().toString();
		map.put("NAME", name);
		map.put("PRICE", price);
		map.put("NUM", num);
		map.put("NO", no);
		map.put("BUYLOCATION", buylocation);
		map.put("SUMMARY", comment);
		map.put("BELONGTO", belongto);
		map.put("BUYDATE", buydate);
		map.put("STATE", state);
		map.put("USERNAME", username);
		map.put("LOCATION", location);
		map.put("PUBLISHER", publisher);
		map.put("TYPE", type);
		return map;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.appliacneitemaddok11dasd1) {
			this.init();
			// The name must contain a non-whitespace character; a value of only spaces trims to ""
			// and gets the toast below.
			if(!name.trim().equals("") && name != null){
				new Thread(){
					public void run() {
				URL url = null;
				try {
					url = new URL("http://203.0.113.10:8089/Android/book/addnewbook.action");
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				// The blocking post runs off the main thread, and its reply is handed back through
				// runOnUiThread for the toast and finish.
				final String msg = HttpUtil.submitPostData(map, "utf-8", url);
						runOnUiThread(new Runnable(){
							public void run() {
				// Any non-empty reply counts as success; its content is not checked.
				if (!msg.equals("")) {
					Toast toast = Toast.makeText(BookAddActivity.this, "添加成功", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				Intent intent = new Intent();
				// Result code 1 is the value BookActivity.onActivityResult checks before
				// reloading.
				setResult(1, intent);
									BookAddActivity.this.finish();
								} else {
									Toast toast = Toast.makeText(BookAddActivity.this, "添加失败", Toast.LENGTH_LONG);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
							}
						});
					}
				}.start();
			}else{
				Toast t = Toast.makeText(BookAddActivity.this, "正确填写名称", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
		} else if (v.getId() == R.id.appliacneiteaddcleards111) {
			((EditText) findViewById(R.id.booknameadd)).setText("");
			((EditText) findViewById(R.id.bookpriceadd)).setText("");
			((EditText) findViewById(R.id.bookbuydateadd)).setText("");
			((EditText) findViewById(R.id.bookbuylocationadd)).setText("");
			((EditText) findViewById(R.id.booklocationadd)).setText("");
			((EditText) findViewById(R.id.bookbelongtoadd)).setText("");
			((EditText) findViewById(R.id.bookpublisheradd)).setText("");
			((EditText) findViewById(R.id.booknoadd)).setText("");
			((EditText) findViewById(R.id.bookcommentadd)).setText("");
			((EditText) findViewById(R.id.bookpicadd)).setText("");
		} else if (v.getId() == R.id.appliacneiteaddexit1das11) {
			// Finishing here sets no result, so the calling list does not reload.
			this.finish();
		}
	}
}
