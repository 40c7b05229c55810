/*
 * Form screen for adding an infant-care item. onCreate routes the add, clear and exit buttons to
 * this activity's onClick and makes the purchase-date and warranty fields open a date picker
 * whenever they gain focus. On add, initView copies every input into the shared map, using the
 * global Name.name as the username. The name is then checked for blank, and a worker thread posts
 * the map with HttpUtil.submitPostData. A non-empty reply shows the success toast, returns result
 * code 1 so InfantActivity reloads, and closes the screen; an empty reply only shows the failure
 * toast.
 */
package com.bellafen.pri.Infant;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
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

public class InfantAddActivity extends Activity implements OnClickListener{

	/**
	 * Filled by initView from the form; onClick reads name right after that call to run the blank
	 * check.
	 */
	private String name , type , brand , belongto , buydate , wrranty , buylocation , location , state , frequency;
	private String price , comment ;
	/**
	 * Shared by both date fields. Each focus gain replaces them with a fresh calendar and a new
	 * dialog.
	 */
	private Calendar calendar ;
	private DatePickerDialog dialog ;
	private ImageButton add , clear , exit ;
	/**
	 * Reused across add presses. initView overwrites every key on each press, so no value from an
	 * earlier press remains.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infantaddalert);
		
		final Resources res = getResources() ;
		add = (ImageButton)findViewById(R.id.appleresiacneiewqtemaddok) ;
		clear = (ImageButton)findViewById(R.id.appli312acneiteaddclear) ;
		exit = (ImageButton)findViewById(R.id.appliacneit31232eaddexit) ;
		
		add.setOnClickListener(this);
		clear.setOnClickListener(this);
		exit.setOnClickListener(this);
		
		final EditText buydate = (EditText)findViewById(R.id.infantbuydateaddLlookadd) ;
		buydate.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if(hasFocus){
					
					// The picker opens on today's date each time, not on the date already in the
					// field.
					calendar = Calendar.getInstance() ;
					dialog = new DatePickerDialog(InfantAddActivity.this, new DatePickerDialog.OnDateSetListener() {
						
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							
							// DatePicker months are zero-based, so 1 is added, and month and day
							// are zero-padded to two digits. For example, year Y, monthOfYear 2
							// and dayOfMonth 5 give "Y/03/05".
							String month = (monthOfYear+1)+"" ;
							String day = dayOfMonth+"" ;
							if(monthOfYear+1 < 10)
								month = "0"+(monthOfYear+1) ;
							if(dayOfMonth < 10 )
								day = "0"+dayOfMonth ;
							buydate.setText(year+"/"+month+"/"+day);
						}
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) ;
					dialog.setIcon(res.getDrawable(R.drawable.muyingyongpin));
					dialog.show();
				}
			}
		});
		
		final EditText wrranty = (EditText)findViewById(R.id.infantwrrantyaddLlookadd) ;
		wrranty.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if(hasFocus){
					
					calendar = Calendar.getInstance() ;
					dialog = new DatePickerDialog(InfantAddActivity.this, new DatePickerDialog.OnDateSetListener() {
						
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							
							// Same formatting as the purchase date, written into the warranty
							// field.
							String month = (monthOfYear+1)+"" ;
							String day = dayOfMonth+"" ;
							if(monthOfYear+1 < 10)
								month = "0"+(monthOfYear+1) ;
							if(dayOfMonth < 10 )
								day = "0"+dayOfMonth ;
							wrranty.setText(year+"/"+month+"/"+day);
						}
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) ;
					dialog.setIcon(res.getDrawable(R.drawable.muyingyongpin));
					dialog.show();
				}
			}
		});
	}
	
	/**
	 * Reads the form rather than building views. Spinners give the text of their selected item,
	 * and edit texts give their current text. Returns the same map field that the add thread later
	 * posts.
	 */
	public Map<String, String>  initView(){
		
		belongto = ((EditText)findViewById(R.id.infantbelongtoaddLlookadd)).getText().toString() ;
		brand = ((EditText)findViewById(R.id.infantbrandaddLlookadd)).getText().toString() ;
		buydate = ((EditText)findViewById(R.id.infantbuydateaddLlookadd)).getText().toString() ;
		buylocation = ((EditText)findViewById(R.id.infantbuylocationaddLlookadd)).getText().toString() ; 
		comment = ((EditText)findViewById(R.id.infantcommentaddLlookadd)).getText().toString() ;
		frequency = ((Spinner)findViewById(R.id.infantfrequencyddLlookadd)).getSelectedItem().toString() ;
		location = ((EditText)findViewById(R.id.infantlocationaddLlookadd)).getText().toString() ;
		name = ((EditText)findViewById(R.id.infantnameaddLlookadd)).getText().toString() ;
		price = ((EditText)findViewById(R.id.infantpriceaddLlookadd)).getText().toString() ;
		state = ((Spinner)findViewById(R.id.infantstateaddLlookadd)).getSelectedItem().toString() ;
		type = ((Spinner)findViewById(R.id.infanttypeaddLlookadd)).getSelectedItem().toString() ;
		wrranty = ((EditText)findViewById(R.id.infantwrrantyaddLlookadd)).getText().toString() ;
		
		map.put("belongto", belongto) ; 
		map.put("brand", brand) ;
		map.put("buydate", buydate) ;
		map.put("buylocation", buylocation) ;
		map.put("comment", comment) ;
		map.put("frequency", frequency) ;
		map.put("location", location) ;
		map.put("name", name) ;
		map.put("price", price) ;
		map.put("state", state) ;
		map.put("type", type) ;
		map.put("wrranty", wrranty) ;
		map.put("username", Name.name) ;
		
		return map ;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == add.getId()) {
			
			// The return value is ignored, because onClick relies on the map and name fields that
			// this call fills.
			initView();
			
			// 名字判空
			if (name.trim().equals("") || name == null){
				Toast t = Toast.makeText(this, "正确填写名称", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
			else{
				new Thread(){
					public void run() {
				URL url = null;
				try {
					url = new URL("http://203.0.113.1:8089/Android/infant/addi.action");
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				
						final String result = HttpUtil.submitPostData(map, "utf-8" ,  url);
				
				// url返回的字符串，不为空，就证明插入成功
						runOnUiThread(new Runnable(){
							public void run() {
				if (!result.equals("")) {
									Toast toast = Toast.makeText(InfantAddActivity.this, "添加成功", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				
				Intent intent = new Intent() ;
				// Result code 1 is what InfantActivity.onActivityResult checks, together with
				// request code 1, before it reloads its list.
				setResult(1 , intent) ;
				finish() ;
								} else {
									Toast toast = Toast.makeText(InfantAddActivity.this, "添加失败", Toast.LENGTH_LONG);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
							}
						});
					}
				}.start();
			}
		}
		else if (id == clear.getId()) {
			
			((EditText)findViewById(R.id.infantbelongtoaddLlookadd)).setText("") ;
			((EditText)findViewById(R.id.infantbrandaddLlookadd)).setText("");
			((EditText)findViewById(R.id.infantbuydateaddLlookadd)).setText("");
			((EditText)findViewById(R.id.infantbuylocationaddLlookadd)).setText("");
			((EditText)findViewById(R.id.infantcommentaddLlookadd)).setText("");
			((EditText)findViewById(R.id.infantlocationaddLlookadd)).setText("");
			((EditText)findViewById(R.id.infantnameaddLlookadd)).setText("");
			((EditText)findViewById(R.id.infantpriceaddLlookadd)).setText("");
			((EditText)findViewById(R.id.infantwrrantyaddLlookadd)).setText("");
			
		}else if (id == exit.getId()) {
			// Finishing without setResult leaves the default cancelled result, so InfantActivity
			// does not reload.
			finish() ;
		}
	}
}
