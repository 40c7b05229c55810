/*
 * Collects a cloth record from form fields and posts it to the server, returning result 1 to the
 * caller once the server replies with a non-empty answer. onCreate wires the buttons. The add
 * button calls initView, which reads every field into the shared map, then posts that map on a
 * background thread and shows the outcome back on the UI thread. The buy-date field opens a date
 * picker when it gains focus and writes the chosen date into itself, where initView later reads
 * it. The clear button empties the text fields and the exit button closes the form without a
 * result.
 */
package com.bellafen.pri.Cloth;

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

/**
 * Form for adding one cloth record and posting it to the server. After a post that the server
 * accepts, it returns result 1 to the caller and closes; a failed post keeps the form open.
 */
public class ClothAddActivity extends Activity {

	private ImageButton add;
	private ImageButton clear;
	private ImageButton exit;
	/**
	 * Each of these string fields and the map below are overwritten on every initView call. The
	 * map is reused across clicks, but the same 14 keys are put each time, so stale values never
	 * remain.
	 */
	private String name;
	private String price;
	private String buydate;
	private String buylocation;
	private String location;
	private String belongto;
	private String frequency;
	private String type;
	private String brand;
	private String qjfs;
	private String season;
	private String state;
	private String comment;
	private Calendar calendar;
	private DatePickerDialog dialog;
	private Map<String, String> map = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.clothaddalert);
		add = (ImageButton) this.findViewById(R.id.appliacneitemaddok111);
		clear = (ImageButton) this.findViewById(R.id.appliacneiteaddclear111);
		exit = (ImageButton) this.findViewById(R.id.appliacneiteaddexit111);
		// Held in a final local so the anonymous focus listener can reach the drawable.
		final Resources res = this.getResources();

		// This local EditText hides the buydate String field inside onCreate; the listeners below
		// write to the view, and initView reads its text later.
		final EditText buydate = (EditText)
				this.findViewById(R.id.clothbuydateaddlookadd);

		// The picker opens on gaining focus, not on click, so a field that already has focus must
		// lose it before the picker can show again.
		buydate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// A fresh Calendar each time makes the picker start on the current day rather
					// than on the last chosen date.
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(ClothAddActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view,
													  int year, int monthOfYear,
													  int dayOfMonth) {
									// monthOfYear is zero-based, hence +1; both parts are padded
									// to two digits, so monthOfYear 2 and dayOfMonth 5 become "03"
									// and "05" and the text reads year/03/05.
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
							},
							calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.cloth_cat));
					dialog.show();
				}
			}
		});
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// initView must run first: it fills name, which the check below reads, and the map
				// that the thread posts.
				initView();
				if (!name.trim().equals("") && name != null) {
					// The post runs off the UI thread because Android forbids network calls on the
					// main thread; the map is read there while it is still shared with later
					// clicks.
					new Thread(){
						public void run() {
					URL url = null;
					
					try {
						url = new URL("http://203.0.113.1:8089/Android/cloth/addnewcloth.action");
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
							// The reply decides the outcome, as the branches below show.
							final String str = HttpUtil.submitPostData(map, "utf-8", url);
							// Toasts, setResult and finish must run on the UI thread, so the reply
							// is handed back through runOnUiThread.
							runOnUiThread(new Runnable(){
								public void run() {
									// A reply of "excel" shows its own warning instead of the success toast, and
									// also sets result 1 and finishes.
					if (str.equals("excel")) {
						Toast toast = Toast.makeText(ClothAddActivity.this,
								"数据使用完毕，不能继续添加，请购买使用量",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						Intent intent = new Intent();
						ClothAddActivity.this.setResult(1, intent);
						ClothAddActivity.this.finish();
					} else {
										// An empty reply means the post failed: 添加失败 is shown and the
										// form stays open.
						if (!str.equals("")) {
							Toast toast = Toast.makeText(ClothAddActivity.this,
									"添加成功",
									Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						Intent intent = new Intent();
						ClothAddActivity.this.setResult(1, intent);
						ClothAddActivity.this.finish();
										} else {
											Toast toast = Toast.makeText(ClothAddActivity.this,
													"添加失败",
													Toast.LENGTH_LONG);
											toast.setGravity(Gravity.CENTER, 0, 0);
											toast.show();
					}
									}
								}
							});
						}
					}.start();
				
				} else {
					// The activity stays open so the name can be corrected.
					Toast t = Toast.makeText(ClothAddActivity.this, "正确填写名称", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}
			}
		});

		// Only the nine text fields are emptied; the four spinners keep their current selections.
		clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((EditText)ClothAddActivity.this.findViewById(R.id.clothnameaddlookadd)).setText("");
				((EditText)ClothAddActivity.this.findViewById(R.id.clothpriceaddlookadd)).setText("");
				((EditText)ClothAddActivity.this.findViewById(R.id.clothbuydateaddlookadd)).setText("");
				((EditText)ClothAddActivity.this.findViewById(R.id.clothbuylocationaddlookadd)).setText("");
				((EditText)ClothAddActivity.this.findViewById(R.id.clothlocationaddlookadd)).setText("");;
				((EditText)ClothAddActivity.this.findViewById(R.id.clothbelongtoaddlookadd)).setText("");
				((EditText)ClothAddActivity.this.findViewById(R.id.clothbrandaddlookadd)).setText("");
				((EditText)ClothAddActivity.this.findViewById(R.id.clothqjfsaddlookadd)).setText("");
				((EditText)ClothAddActivity.this.findViewById(R.id.clothcommentaddlookadd)).setText("");
			}
		});
		
		// No setResult call is made here, so the caller does not receive result 1 for this exit.
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ClothAddActivity.this.finish();
			}
		});
	}
	
	/**
	 * Reads nine EditText fields and four Spinner selections by view ID, stores them in the fields
	 * and in map, and adds the username; the map it returns is the same shared instance.
	 */
	public Map<String, String> initView() {
		name = ((EditText)this.findViewById(R.id.clothnameaddlookadd)).getText().toString();
		price = ((EditText)this.findViewById(R.id.clothpriceaddlookadd)).getText().toString();
		buydate = ((EditText)this.findViewById(R.id.clothbuydateaddlookadd)).getText().toString();
		buylocation = ((EditText)this.findViewById(R.id.clothbuylocationaddlookadd)).getText().toString();
		location = ((EditText)this.findViewById(R.id.clothlocationaddlookadd)).getText().toString();
		belongto = ((EditText)this.findViewById(R.id.clothbelongtoaddlookadd)).getText().toString();
		// Each spinner must have a selected item, since toString is called on the selection
		// directly.
		type = ((Spinner)this.findViewById(R.id.clothtypeaddlookadd)).getSelectedItem().toString();
		frequency = ((Spinner)this.findViewById(R.id.clothfrequencyddlookadd)).getSelectedItem().toString();
		brand = ((EditText)this.findViewById(R.id.clothbrandaddlookadd)).getText().toString();
		qjfs = ((EditText)this.findViewById(R.id.clothqjfsaddlookadd)).getText().toString();
		season = ((Spinner)this.findViewById(R.id.clothseasonaddlookadd)).getSelectedItem().toString();
		state = ((Spinner)this.findViewById(R.id.clothstateaddlookadd)).getSelectedItem().toString();
        comment = ((EditText)this.findViewById(R.id.clothcommentaddlookadd)).getText().toString();
        
        map.put("name", name);
        map.put("price", price);
        map.put("buydate", buydate);
        map.put("buylocation", buylocation);
        map.put("location", location);
        map.put("belongto", belongto);
        map.put("type",type);
        map.put("frequency",frequency);
        map.put("brand",brand);
        map.put("qjfs",qjfs);
        map.put("season",season);
        map.put("state",state);
        map.put("comment",comment);
        // The username comes from the static Name.name, not from the form.
        map.put("username",Name.name);
        return map;
    }
	
}
