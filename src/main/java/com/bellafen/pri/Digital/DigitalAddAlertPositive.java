/*
 * Collects the add-digital-item form into a map with upper-case keys and posts it to the server
 * when the dialog's positive button is pressed. onClick calls init on the calling thread, which
 * reads the inflated layout's views. It then does the POST on a new background thread and posts
 * the reply back to the main looper to show a centered toast. The username and Context are fixed
 * at construction, while the twelve string fields are overwritten on every click.
 */
package com.bellafen.pri.Digital;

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

public class DigitalAddAlertPositive implements android.content.DialogInterface.OnClickListener{
	private View layout;
	private String username;
	private String state,brand,frequency,type,belongto,location,buylocation,buydate,price,name,comment,wrranty;
	private  Context con;
	public DigitalAddAlertPositive(View v,String u,Context c){
		this.layout=v;
		this.username=u;
		this.con = c;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The views are read here, before the worker thread starts, and the final map is then
		// captured by that thread.
		final Map<String, String> map = init();
		new Thread(){
			public void run() {
		URL url = null;
		try {
			url = new URL("http://203.0.113.1:8089/Android/digital/addnewdigital.action");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
				// An empty reply is treated as failure, and any other text, whatever it says,
				// counts as success.
				final String msg = HttpUtil.submitPostData(map, "utf-8", url);
				// Toasts must be shown on the main thread, so the result is handed to a Handler
				// bound to the main looper.
				new Handler(Looper.getMainLooper()).post(new Runnable(){
					public void run() {
						if(!msg.equals("")){
			 Toast t =  Toast.makeText(con, "添加成功", Toast.LENGTH_LONG);
			 t.setGravity(Gravity.CENTER, 0, 0);
			 t.show();
						} else {
							 Toast t =  Toast.makeText(con, "添加失败", Toast.LENGTH_LONG);
							 t.setGravity(Gravity.CENTER, 0, 0);
							 t.show();
		}
					}
				});
			}
		}.start();
	}
	/**
	 * Reads each field's current text or spinner selection and stores it under the key sent to the
	 * server. USERNAME comes from the constructor, not the form. getSelectedItem is dereferenced
	 * on three spinners, so each must have an item selected.
	 */
	public Map<String, String> init(){
		Map<String, String> map =new HashMap<String, String>();
		name = ((EditText) layout.findViewById(R.id.digitalnameadd)).getText().toString();
		price = ((EditText) layout.findViewById(R.id.digitalpriceadd)).getText().toString();
		buydate = ((EditText) layout.findViewById(R.id.digitalbuydateadd)).getText().toString();
		buylocation = ((EditText) layout.findViewById(R.id.digitalbuylocationadd)).getText().toString();
		location = ((EditText) layout.findViewById(R.id.digitallocationadd)).getText().toString();
		belongto = ((EditText) layout.findViewById(R.id.digitalbelongtoadd)).getText().toString();
		type = ((Spinner) layout.findViewById(R.id.digitaltypeadd)).getSelectedItem().toString();
		frequency = ((Spinner) layout.findViewById(R.id.digitalfrequencyadd)).getSelectedItem().toString();
		brand = ((EditText) layout.findViewById(R.id.digitalbrandadd)).getText().toString();
		state = ((Spinner) layout.findViewById(R.id.digitalstateadd)).getSelectedItem().toString();
		comment = ((EditText) layout.findViewById(R.id.digitalcommentadd)).getText().toString();
		wrranty = ((EditText) layout.findViewById(R.id.digitalwrrantyadd)).getText().toString();
		map.put("NAME", name);
		map.put("PRICE", price);
		map.put("BUYDATE", buydate);
		map.put("BUYLOCATION", buylocation);
		map.put("LOCATION", location);
		map.put("BELONGTO", belongto);
		map.put("TYPE", type);
		map.put("FREQUENCY", frequency);
		map.put("BRAND", brand);
		map.put("STATE", state);
		map.put("COMMENT", comment);
		map.put("USERNAME", username);
		map.put("WRRANTY", wrranty);
		return map;
	}
}
