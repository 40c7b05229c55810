/*
 * Collects a food record from a dialog's form and posts it to the server when the dialog's
 * positive button is pressed. onClick first calls initData on the calling thread, which reads
 * every EditText and Spinner in the given layout into a map keyed by the field names the server
 * expects. A worker thread then posts that map with HttpUtil.submitPostData. The reply is judged
 * back on the main looper: any non-empty string shows the success toast, and an empty one shows
 * the failure toast.
 */
package com.bellafen.pri.Food;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.bellafen.util.HttpUtil;
import com.bellafen.wylj.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FoodAddAlertPositive implements DialogInterface.OnClickListener{

	/**
	 * Sent as the "username" form field with every record this listener posts.
	 */
	private String username;
	/**
	 * Must be the inflated dialog layout holding all the food input views, because initData looks
	 * every id up inside it.
	 */
	private View layout; // 弹出的layout
	private Context con;	
	private String name , belongto , brand , buydate ;
	private String buylocation , comment , frequency ,location ;
	private String price , packages , type , weight , wrranty ;
	
	public FoodAddAlertPositive(String username , View layout , Context con){
		this.username = username;
		this.layout = layout;
		this.con = con;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// The form is read here, before the thread starts, so the worker only touches the finished
		// map and never the views.
		final Map<String, String> map = initData(); 
		new Thread(){
			public void run() {
		URL url = null;
		try {
			url = new URL("http://203.0.113.1:8089/Android/food/ffa.action");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
				final String result = HttpUtil.submitPostData(map, "utf-8" ,  url);
		
		// url返回的字符串，不为空，就证明插入成功
				new Handler(Looper.getMainLooper()).post(new Runnable(){
					public void run() {
		if (!result.equals("")) {
			Toast toast = Toast.makeText(con, "添加成功", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
						} else {
							Toast toast = Toast.makeText(con, "添加失败", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
		}
					}
				});
			}
		}.start();
	}

	public Map<String , String > initData(){
		
		Map<String , String > map = new HashMap<String , String >() ;
		
		name = ((EditText)layout.findViewById(R.id.foodnameaddlookadd)).getText().toString() ;
		belongto = ((EditText)layout.findViewById(R.id.foodbelongtoaddlookadd)).getText().toString() ;
		brand = ((EditText)layout.findViewById(R.id.foodbrandaddlookadd)).getText().toString() ;
		buydate = ((EditText)layout.findViewById(R.id.foodbuydateaddlookadd)).getText().toString() ;
		buylocation = ((EditText)layout.findViewById(R.id.foodbuylocationaddlookadd)).getText().toString() ;
		comment = ((EditText)layout.findViewById(R.id.foodcommentaddlookadd)).getText().toString() ;
		// Spinner values come from the selected item's toString, so the map holds the display text
		// of the chosen option.
		frequency = ((Spinner)layout.findViewById(R.id.foodfrequencyddlookadd)).getSelectedItem().toString() ;
		// "location" is read from a different view than "buylocation"; the two ids differ only by
		// their suffix.
		location = ((EditText)layout.findViewById(R.id.foodbuylocationaddlookadd22a)).getText().toString() ;
		price = ((EditText)layout.findViewById(R.id.foodpriceaddlookadd)).getText().toString() ;
		packages = ((EditText)layout.findViewById(R.id.foodpackagelookaddfoodpackagelookadd)).getText().toString() ;
		type = ((Spinner)layout.findViewById(R.id.foodtypeaddlookadd)).getSelectedItem().toString() ;
		weight = ((EditText)layout.findViewById(R.id.foodweightlookaddfoodweightlookadd)).getText().toString() ;
		wrranty = ((EditText)layout.findViewById(R.id.foodwrrantyaddlookadd)).getText().toString() ;
		
		map.put("username" ,username) ;
		map.put("name", name) ;
		map.put("belongto", belongto) ;
		map.put("brand", brand) ;
		map.put("buydate", buydate) ;
		map.put("buylocation", buylocation) ;
		map.put("comment", comment) ;
		map.put("frequency", frequency) ;
		map.put("location", location) ;
		map.put("price", price) ;
		map.put("packages", packages) ;
		map.put("weight", weight) ;
		map.put("wrranty", wrranty) ;
		map.put("type", type) ;
		
		return map ;
	}
}
