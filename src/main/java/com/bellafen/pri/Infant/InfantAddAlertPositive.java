/*
 * Handles the positive button of the dialog that adds an infant item. It reads the form widgets
 * from the given layout into a map and posts that map to the server on a background thread. It
 * then shows a centered toast on the main thread that reports success or failure. The constructor
 * fixes the username, context and layout. onClick runs init on the calling UI thread before the
 * worker starts, so only the finished map crosses threads.
 */
package com.bellafen.pri.Infant;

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

public class InfantAddAlertPositive implements DialogInterface.OnClickListener{
	private String username;
	private Context con; //上下文对象
	private View layout = null; //上下文视图
	/**
	 * These fields are refilled by init on every click and keep the last values read; they reach
	 * the server only through the map init returns.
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
	 * 构造函数
	 * @param con Context对象
	 * @param layout View对象
	 */
	public InfantAddAlertPositive(String username, Context con,View layout) {
		// layout must be the inflated view that holds the add-form widgets, because init looks
		// each one up by id inside it.
		this.username=username;
		this.con = con;
		this.layout = layout;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The widgets are read here, before the thread starts, because views belong to the UI
		// thread; the worker only sees the final map.
		final Map<String,String> map=init();
		new Thread(){
			public void run() {
		URL url = null;
		try {
			url = new URL("http://203.0.113.1:8089/Android/infant/addi.action");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
				// Blocks this worker thread until HttpUtil returns the response text for the utf-8
				// form post of map.
				final String result=HttpUtil.submitPostData(map, "utf-8",url);
				// Toasts have to be shown from the main thread, so the result is passed to a
				// Handler bound to the main Looper.
				new Handler(Looper.getMainLooper()).post(new Runnable(){
					public void run() {
		// Any non-empty response counts as success, and an empty string shows the failure toast.
		if(!result.equals("") ){
			Toast toast=Toast.makeText(con, "添加成功", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0); toast.show();
						} else {
							Toast toast=Toast.makeText(con, "添加失败", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0); toast.show();
		}
					}
				});
			}
		}.start();
	}
	/**
	 * EditTexts give their current text and Spinners give toString of the selected item. Each
	 * value is stored both in its field and under a key of the same name in a new HashMap. The
	 * constructor's username is added last, for thirteen entries in all.
	 */
	public Map<String, String> init(){
		Map<String, String> map=new HashMap<String, String>();
		belongto = ((EditText)layout.findViewById(R.id.infantbelongtoaddLlookadd)).getText().toString();
		brand = ((EditText)layout.findViewById(R.id.infantbrandaddLlookadd)).getText().toString();
		buydate = ((EditText)layout.findViewById(R.id.infantbuydateaddLlookadd)).getText().toString();
		buylocation = ((EditText)layout.findViewById(R.id.infantbuylocationaddLlookadd)).getText().toString();
		comment = ((EditText)layout.findViewById(R.id.infantcommentaddLlookadd)).getText().toString();
		frequency = ((Spinner)layout.findViewById(R.id.infantfrequencyddLlookadd)).getSelectedItem().toString();
		location = ((EditText)layout.findViewById(R.id.infantlocationaddLlookadd)).getText().toString();
		name = ((EditText)layout.findViewById(R.id.infantnameaddLlookadd)).getText().toString();
		price = ((EditText)layout.findViewById(R.id.infantpriceaddLlookadd)).getText().toString();
		state = ((Spinner)layout.findViewById(R.id.infantstateaddLlookadd)).getSelectedItem().toString();
		type = ((Spinner)layout.findViewById(R.id.infanttypeaddLlookadd)).getSelectedItem().toString();
		wrranty =((EditText)layout.findViewById(R.id.infantwrrantyaddLlookadd)).getText().toString();
		
		map.put("belongto", belongto);
		map.put("brand", brand);
		map.put("buydate",buydate );
		map.put("buylocation", buylocation);
		map.put("comment", comment);
		map.put("frequency", frequency);
		map.put("location", location);
		map.put("name", name);
		map.put("price", price);
		map.put("state",state );
		map.put("type", type);
		map.put("wrranty", wrranty);
		map.put("username", username);
		return map;
	}
}
