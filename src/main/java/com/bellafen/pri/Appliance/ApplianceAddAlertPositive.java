/*
 * A dialog's positive-button handler that posts a new appliance, read from a form view, to the
 * same add endpoint that ApplianceAddActivity uses. The view and username come from the
 * constructor. onClick builds a fresh map with initView, posts it on a worker thread, and shows a
 * success or failure toast on the main looper using con. Unlike the activity, it does no name
 * check and returns no result.
 */
package com.bellafen.pri.Appliance;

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

public class ApplianceAddAlertPositive implements DialogInterface.OnClickListener{
	private View view;
	private Context con;
	private String wrranty;
	private String buydate;
	private String name;
	private String price;
	private String belongto;
	private String location;
	private String brand;
	private String buylocation;
	private String comment;
	private String frequency;
	private String state;
	private String type;
	private String username;
	/**
	 * view must contain all the add form's widgets, because initView looks each one up inside it.
	 */
	public ApplianceAddAlertPositive(View view,Context con,String username) {
		this.view=view;
		this.con=con;
		this.username=username;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The form is read on the calling thread before the worker starts, so the worker only
		// sends the post.
		final Map<String, String> map = initView();
		new Thread(){
			public void run() {
		URL url=null;
		try {
			url = new URL("http://203.0.113.10:8089/Android/appliance/addNewAppliance.action");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
				final String msg=HttpUtil.submitPostData(map, "utf-8", url);
				// A Handler on the main looper stands in for runOnUiThread, since this class holds
				// only a Context.
				new Handler(Looper.getMainLooper()).post(new Runnable(){
					public void run() {
		// Only an empty reply counts as failure; any other text is treated as success.
		if(!msg.equals("")){

			Toast toast=Toast.makeText(con, "添加成功", Toast.LENGTH_LONG);
			// 设置居中
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
						}else{
							Toast toast=Toast.makeText(con, "添加失败", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
		}
					}
				});
			}
		}.start();
		
	}
	
	public ApplianceAddAlertPositive() {
		super();
	}
	/**
	 * Builds a new map on each call, unlike the activity's shared one, and takes username from the
	 * constructor rather than from Name.name.
	 */
	public Map<String, String> initView() {
		Map<String, String> map = new HashMap<String, String>();
		name = ((EditText) view.findViewById(R.id.Appliancenameadd)).getText().toString().trim();
		price = ((EditText) view.findViewById(R.id.Appliancepriceadd)).getText().toString().trim();
		belongto = ((EditText) view.findViewById(R.id.Appliancebelongtoadd)).getText().toString().trim();
		brand = ((EditText) view.findViewById(R.id.Appliancebrandadd)).getText().toString().trim();
		buydate = ((EditText) view.findViewById(R.id.Appliancebuydateadd)).getText().toString().trim();
		buylocation = ((EditText) view.findViewById(R.id.Appliancebuylocationadd)).getText().toString().trim();
		comment = ((EditText) view.findViewById(R.id.Appliancecommentadd)).getText().toString().trim();
		frequency = ((Spinner) view.findViewById(R.id.Appliancefrequencydd)).getSelectedItem().toString().trim();
		location = ((EditText) view.findViewById(R.id.Appliancelocationadd)).getText().toString().trim();
		state = ((Spinner) view.findViewById(R.id.Appliancestateadd)).getSelectedItem().toString().trim();
		type = ((Spinner) view.findViewById(R.id.Appliancetypeadd)).getSelectedItem().toString().trim();
		wrranty = ((EditText) view.findViewById(R.id.Appliancewrrantyadd)).getText().toString().trim();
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
		map.put("username", username);

		return map;
	}
}
