/*
 * A form screen for entering a new daily-goods item and posting it to the server. onCreate wires
 * the three image buttons to onClick and attaches a date picker to the purchase-date and warranty
 * fields, and each picker writes the chosen date as year/MM/DD. On the confirm button, initView
 * reads every field and spinner into the shared map. If the name is not blank, a worker thread
 * posts the map as UTF-8 form data, then switches back to the main thread to show the outcome.
 * Result 1 is set before finishing, which makes the list screen reload; clear empties the text
 * fields and exit closes the screen.
 */
package com.bellafen.pri.Commodity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

public class CommodityAddActivity extends Activity implements OnClickListener{
	
	
	/**
	 * These fields are refreshed from the form by initView on each submit; onClick tests name
	 * right afterwards.
	 */
	private String belongto;
	private String brand;
	private String buydate;
	private String buylocation;
	private String comment;
	private String frequency;
	private String location;
	
	private String name;
	private String price;
	private String state;
	private String type;
	private String wrranty;
	
	/**
	 * Reused across submits; each initView call overwrites all thirteen keys, so no value from a
	 * previous attempt stays behind.
	 */
	private Map<String,String> map=new HashMap<String,String>();
	//对话框
	private ImageButton add;
	private ImageButton clear;
	private ImageButton exit;
	
	/**
	 * Shared by both date fields; each time a field gains focus, a new picker is built that starts
	 * at today's date.
	 */
	private Calendar calendar;
	private DatePickerDialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commodityaddalert);
		add=(ImageButton) this.findViewById(R.id.appliacneitemaddok31231111);
		add.setOnClickListener(this);
		
		clear=(ImageButton) this.findViewById(R.id.appliacneiteaddclear1213211);
		clear.setOnClickListener(this);
		
		exit=(ImageButton) this.findViewById(R.id.appliacneiteaddexit113121);
		exit.setOnClickListener(this);
		
		final Resources res=this.getResources();
		final EditText buydate=(EditText) this.findViewById(R.id.commoditybuydateaddlookadd);
		final EditText wrranty=(EditText) this.findViewById(R.id.commoditywrrantyaddlookadd);
		
		// The picker opens when the field gains focus, not on every tap, so tapping a field that
		// already has focus does not open it again.
		wrranty.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus) {
				
				if(hasFocus){
					calendar=Calendar.getInstance();
					dialog=new DatePickerDialog(CommodityAddActivity.this, new OnDateSetListener(){
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// monthOfYear is zero-based, so 1 is added, and single digits are
							// zero-padded: a picked month index of 2 and day 5 give /03/05.
							String month=(monthOfYear+1)+"";
							String day=dayOfMonth+"";
							if((monthOfYear+1)<10) month="0"+(monthOfYear+1);
							if(dayOfMonth<10) day="0"+dayOfMonth;
							wrranty.setText(year+"/"+month+"/"+day);			
						}
						
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.riyongbaihuo));
					dialog.show();
				}
			}
		});
		
		// Works the same way as the warranty picker but writes into the purchase-date field.
		buydate.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					calendar=Calendar.getInstance();
					dialog=new DatePickerDialog(CommodityAddActivity.this, new OnDateSetListener(){
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							String month=(monthOfYear+1)+"";
							String day=dayOfMonth+"";
							if((monthOfYear+1)<10) month="0"+(monthOfYear+1);
							if(dayOfMonth<10) day="0"+dayOfMonth;
							buydate.setText(year+"/"+month+"/"+day);			
						}
						
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.riyongbaihuo));
					dialog.show();
				}
			}
			
		});
		
		
	}
	/**
	 * Looks up every control by id each time it runs, stores the values in the fields and writes
	 * them into the shared map. Spinners contribute getSelectedItem().toString(), and the username
	 * comes from Name.name. The same map instance is returned each time.
	 */
	public Map<String,String> initView(){
		
		belongto=((EditText)this.findViewById(R.id.commoditybelongtoaddlookadd)).getText().toString();
		
		brand=((EditText)this.findViewById(R.id.commoditybrandaddlookadd)).getText().toString();
		buydate=((EditText)this.findViewById(R.id.commoditybuydateaddlookadd)).getText().toString();
		buylocation=((EditText)this.findViewById(R.id.commoditybuylocationaddlookadd)).getText().toString();
		comment=((EditText)this.findViewById(R.id.commoditycommentaddlookadd)).getText().toString();
		frequency=((Spinner)this.findViewById(R.id.commodityfrequencyddlookadd)).getSelectedItem().toString();
		location=((EditText)this.findViewById(R.id.commoditylocationaddlookadd)).getText().toString();
		name=((EditText)this.findViewById(R.id.commoditynameaddlookadd)).getText().toString();
		price=((EditText)this.findViewById(R.id.commoditypriceaddlookadd)).getText().toString();
		state=((Spinner)this.findViewById(R.id.commoditystateaddlookadd)).getSelectedItem().toString();
		type=((Spinner)this.findViewById(R.id.commoditytypeaddlookadd)).getSelectedItem().toString();
		wrranty=((EditText)this.findViewById(R.id.commoditywrrantyaddlookadd)).getText().toString();
		
		map.put("belongto", belongto);
		map.put("brand", brand);
		map.put("buydate", buydate);
		map.put("buylocation", buylocation);
		map.put("comment", comment);
		map.put("frequency", frequency);
		map.put("location", location);
		map.put("name", name);
		map.put("price", price);
		map.put("state", state);
		map.put("type", type);
		map.put("wrranty", wrranty);
		map.put("username", Name.name);
		return map;
		
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.appliacneitemaddok31231111){
			initView();
			// Only a non-blank name is sent; a name made only of spaces trims to empty and shows
			// the toast below instead.
			if(!name.trim().equals("")&&name!=null){
				new Thread(){
					public void run() {
				URL url=null;
				try {
					url = new URL("http://203.0.113.1:8089/Android/comm/coa.action");
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				// The post runs on the worker thread; the reply is handed back through
				// runOnUiThread because toasts and finish must run on the main thread.
				final String str=HttpUtil.submitPostData(map, "utf-8",url);
				runOnUiThread(new Runnable(){
					public void run() {
				// An "excel" reply means the quota is used up; it still sets result 1 and
				// finishes, so the list screen reloads.
				if(str.equals("excel")){
					Toast t=Toast.makeText(CommodityAddActivity.this, "数据使用完毕，不能继续添加，请购买使用量", Toast.LENGTH_LONG);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
					Intent intent=new Intent();
	        		setResult(1,intent);
					finish();
				}
				else{
					// Any other non-empty reply counts as success; an empty reply shows a failure
					// toast and leaves the form open so the user can try again.
					if(!str.equals("")){                                                                                                                                  
						Toast t=Toast.makeText(CommodityAddActivity.this, "添加成功", Toast.LENGTH_LONG);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();                 
					Intent intent=new Intent();
	        		setResult(1,intent);
					finish();
					}
					else{
						Toast t=Toast.makeText(CommodityAddActivity.this, "添加失败", Toast.LENGTH_LONG);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
					}
				}
					}
				});
					}
				}.start();
				
				
				
			}
			else{                                                                                                                                  
				Toast t=Toast.makeText(this, "正确填写名称", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
		}
		else if(v.getId()==R.id.appliacneiteaddclear1213211){
			((EditText)this.findViewById(R.id.commoditybelongtoaddlookadd)).setText("");
			((EditText)this.findViewById(R.id.commoditybrandaddlookadd)).setText("");
			((EditText)this.findViewById(R.id.commoditybuydateaddlookadd)).setText("");
			((EditText)this.findViewById(R.id.commoditybuylocationaddlookadd)).setText("");
			((EditText)this.findViewById(R.id.commoditycommentaddlookadd)).setText("");
			((EditText)this.findViewById(R.id.commoditylocationaddlookadd)).setText("");
			((EditText)this.findViewById(R.id.commoditynameaddlookadd)).setText("");
			((EditText)this.findViewById(R.id.commoditypriceaddlookadd)).setText("");
			((EditText)this.findViewById(R.id.commoditywrrantyaddlookadd)).setText("");
		}
		else if(v.getId()==R.id.appliacneiteaddexit113121){
			// Finishes without setResult, so the list screen gets the default cancelled result and
			// does not reload.
			finish();
		}
	}
}
