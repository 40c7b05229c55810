/*
 * Provides the form for adding one notebook entry. Focusing the date field opens a
 * DatePickerDialog that writes a zero-padded yyyy/MM/dd string back into the field. The add button
 * calls init to collect five trimmed fields plus Name.name into map. It requires every field to be
 * non-empty and DateUtil.isDate to accept the date. It then posts the map on a background thread
 * and at once finishes with result code 1. Clear empties the fields, and exit finishes without
 * setting a result.
 */
package com.bellafen.pri.OneWord;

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
import android.widget.Toast;

import com.bellafen.util.DateUtil;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class OneWordAddActivity extends Activity implements View.OnClickListener{

	private String title;//OneWord标题
	private String date;//时间
	private String location;//地点
	private String people;//人物
	private String comment;//评论
	
	private Calendar calendar;//当前日期
	private DatePickerDialog dialog;//日期选择框控件
	
	private ImageButton add;
	private ImageButton clear;
	private ImageButton exit;
	/**
	 * Shared by init and the posting thread, and reused across clicks. Each init call overwrites
	 * all six keys.
	 */
	private Map<String,String> map=new HashMap<String,String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Resources res=getResources();
		setContentView(R.layout.onewordadd);
		EditText dateEdit=(EditText) findViewById(R.id.digiteeqeqa12121lbuddydateadd);
        dateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The picker opens only when the field gains focus, not when it loses it.
				if(hasFocus){
					// The picker starts at the current date every time it opens.
					calendar = Calendar.getInstance(); 
					dialog = new DatePickerDialog(
				            OneWordAddActivity.this, 
				            new DatePickerDialog.OnDateSetListener() {
				 
				            public void onDateSet(DatePicker dp, int year, 
				                    int month, int dayOfMonth) {
				            	// DatePicker months are 0-based, hence the +1. Month and day are
				            	// then padded to two digits, so month 0 and day 5 become "01" and
				            	// "05".
				            	String mon=(month + 1)+"";
				            	String day=dayOfMonth+"";
				            	if((month + 1)<10){
				            		mon="0"+(month + 1);
				            	}if(dayOfMonth<10){
				            		day="0"+dayOfMonth;
				            	}
				                ((EditText)findViewById(R.id.digiteeqeqa12121lbuddydateadd))
				                .setText(year + "/" + mon + "/" + day);
				            }}
				            , calendar.get(Calendar.YEAR), calendar
				                    .get(Calendar.MONTH), calendar
				                    .get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.oneword));
					dialog.show();
				}
				}
		});
        add=(ImageButton) findViewById(R.id.appli3234ac312neitemaddok);
        clear=(ImageButton) findViewById(R.id.aeqwp423pliacneiteaddclear);
        exit=(ImageButton) findViewById(R.id.app24eqweli4342acneiteaddexit);
        
        add.setOnClickListener(this);
        clear.setOnClickListener(this);
        exit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		// The three buttons are told apart by view id.
		if(id==add.getId()){
			// init must run first, because it fills both the fields checked below and the map the
			// worker sends.
			init();
			if(!title.equals("")&&
					!date.equals("")&&
					!location.equals("")&&
					!people.equals("")&&
					!comment.equals("")){
				// DateUtil.isDate decides whether the date is valid. If it fails, the screen stays
				// open and a toast shows the expected pattern.
				if(DateUtil.isDate(date)){
					Runnable data =new Runnable(){
			        	@Override
						public void run() {
			        		URL url=null;
							try {
								url = new URL("http://203.0.113.1:8089/Android/ow/aow.action");
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
			        		// The response is not read, and no result toast is shown for it.
			        		HttpUtil.submitPostData(map, "utf-8", url);
			        	}
					};
					new Thread(data).start();
					
					// Result code 1 is what OneWordActivity checks before reloading. It is set
					// right after the post starts, not after the post completes.
					Intent intent=new Intent();
	    			setResult(1, intent);
					finish();
				}else{
					Toast toast= Toast.makeText(this, "时间格式不对：2000/01/01", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0); toast.show();    		
				}
				
				
				
			}else{
				Toast toast= Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0); toast.show();
			}
		}else if(id==clear.getId()){
			((EditText)findViewById(R.id.digitalnameadd1111)).setText("");
			((EditText)findViewById(R.id.digiteeqeqa12121lbuddydateadd)).setText("");
			((EditText)findViewById(R.id.digitalb3123uydateadd)).setText("");
			((EditText)findViewById(R.id.digitalwrr21231anty5345add)).setText("");
			((EditText)findViewById(R.id.digitalbuylocationadd)).setText("");
		}else if(id==exit.getId()){
			// Exit sets no result, so the caller does not reload.
			finish();
		}
	}

	/**
	 * Each value is trimmed, so input made only of whitespace counts as empty in the onClick
	 * check. The values are written into the shared map together with Name.name under "username".
	 */
	private Map<String, String> init(){
		title = ((EditText)findViewById(R.id.digitalnameadd1111)).getText().toString().trim();
		date = ((EditText)findViewById(R.id.digiteeqeqa12121lbuddydateadd)).getText().toString().trim();
		location = ((EditText)findViewById(R.id.digitalb3123uydateadd)).getText().toString().trim();
		people = ((EditText)findViewById(R.id.digitalwrr21231anty5345add)).getText().toString().trim();
		comment =((EditText)findViewById(R.id.digitalbuylocationadd)).getText().toString().trim();
		
		map.put("title", title);
		map.put("date",date );
		map.put("location", location);
		map.put("people", people);
		map.put("comment", comment);
		map.put("username", Name.name);
		return map;
	}
}
