/*
 * A dialog's positive-button listener that sends a new item using the controls inside a given
 * layout view. The constructor stores the username, the context used for toasts and the layout. On
 * click, init reads the controls into a fresh map, a worker thread posts it as UTF-8 form data,
 * and a Handler on the main looper shows a success toast for any non-empty reply and a failure
 * toast for an empty one. No field is checked before sending.
 */
package com.bellafen.pri.Commodity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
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

public class CommodityAddAlertPositive implements OnClickListener{
	private String username;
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
	private Context con;
	private View layout;
	
	/**
	 * The layout must contain controls with the same ids as the add form, or init fails when it
	 * reads them.
	 */
	public CommodityAddAlertPositive(String username,Context con,View layout){
		this.username=username;
		this.con=con;
		this.layout=layout;
	}
	public void onClick(DialogInterface dialog, int which) {
		// The map is built before the thread starts, so the views are read on the dialog's calling
		// thread and the worker gets only strings.
		final Map<String,String> map=init();
		new Thread(){
			public void run() {
		URL url=null;
		try {
			url = new URL("http://203.0.113.1:8089/Android/comm/coa.action");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
				final String str=HttpUtil.submitPostData(map, "utf-8",url);
				// Posts to the main looper because the worker thread cannot show toasts itself.
				new Handler(Looper.getMainLooper()).post(new Runnable(){
					public void run() {
		if(!str.equals("")){
			Toast t=Toast.makeText(con, "添加成功", Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
						}else{
							Toast t=Toast.makeText(con, "添加失败", Toast.LENGTH_LONG);
							t.setGravity(Gravity.CENTER, 0, 0);
							t.show();
		}
					}
				});
			}
		}.start();
	}
	
	/**
	 * Returns a new HashMap on each call, with the username taken from the constructor rather than
	 * from a form field.
	 */
	public Map<String,String> init(){
		belongto=((EditText)layout.findViewById(R.id.commoditybelongtoaddlookadd)).getText().toString();
		brand=((EditText)layout.findViewById(R.id.commoditybrandaddlookadd)).getText().toString();
		buydate=((EditText)layout.findViewById(R.id.commoditybuydateaddlookadd)).getText().toString();
		buylocation=((EditText)layout.findViewById(R.id.commoditybuylocationaddlookadd)).getText().toString();
		comment=((EditText)layout.findViewById(R.id.commoditycommentaddlookadd)).getText().toString();
		frequency=((Spinner)layout.findViewById(R.id.commodityfrequencyddlookadd)).getSelectedItem().toString();
		location=((EditText)layout.findViewById(R.id.commoditylocationaddlookadd)).getText().toString();
		name=((EditText)layout.findViewById(R.id.commoditynameaddlookadd)).getText().toString();
		price=((EditText)layout.findViewById(R.id.commoditypriceaddlookadd)).getText().toString();
		state=((Spinner)layout.findViewById(R.id.commoditystateaddlookadd)).getSelectedItem().toString();
		type=((Spinner)layout.findViewById(R.id.commoditytypeaddlookadd)).getSelectedItem().toString();
		wrranty=((EditText)layout.findViewById(R.id.commoditywrrantyaddlookadd)).getText().toString();
		
		Map<String,String> map=new HashMap<String,String>();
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
		map.put("username", username);
		return map;
		
	}
	

}
