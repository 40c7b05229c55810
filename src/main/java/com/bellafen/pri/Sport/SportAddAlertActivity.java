/*
 * Dialog button listener that reads the same sports-item fields as SportAddActivity from a given
 * form view and posts them to the server. onClick collects the values through initView on the
 * calling thread and sends them from a background thread. It then posts a success or failure toast
 * back through a Handler on the main looper and takes no further action.
 */
package com.bellafen.pri.Sport;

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

public class SportAddAlertActivity implements DialogInterface.OnClickListener {
	/**
	 * Form view that initView searches for the sport add field ids, so it must contain those
	 * views.
	 */
	private View view;
	private Context con;
	private String name;
	private String price;
	private String belongto;
	private String brand;
	private String buydate;
	private String buylocation;
	private String comment;
	private String frequency;
	private String location;
	private String state;
	private String type;
	private String wrranty;
	private String username;

	/**
	 * The username goes into the posted map as the owner of the new item.
	 */
	public SportAddAlertActivity(View view, Context con, String username) {
		this.view = view;
		this.con = con;
		this.username = username;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The values are read before the thread starts, so the views are touched only on the
		// calling thread.
		final Map<String, String> map = initView();
		new Thread() {
			public void run() {
		URL url = null;
		try {
			url = new URL("http://203.0.113.10:8089/Android/s/san.action");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
				final String result = HttpUtil.submitPostData(map, "utf-8", url);
				// The worker thread has no looper of its own, so a Handler on the main looper
				// shows the toasts there.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
		// Any non-empty reply counts as success.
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

	public Map<String, String> initView() {
		// A fresh map is built on every call, so each submission carries only the current values.
		Map<String, String> map = new HashMap<String, String>();
		name = ((EditText) view.findViewById(R.id.Sportnameadd)).getText()
				.toString().trim();
		price = ((EditText) view.findViewById(R.id.Sportpriceadd)).getText()
				.toString().trim();
		belongto = ((EditText) view.findViewById(R.id.Sportbelongtoadd))
				.getText().toString().trim();
		brand = ((EditText) view.findViewById(R.id.Sportbrandadd)).getText()
				.toString().trim();
		buydate = ((EditText) view.findViewById(R.id.Sportbuydateadd))
				.getText().toString().trim();
		buylocation = ((EditText) view.findViewById(R.id.Sportbuylocationadd))
				.getText().toString().trim();
		comment = ((EditText) view.findViewById(R.id.Sportcommentadd))
				.getText().toString().trim();
		frequency = ((Spinner) view.findViewById(R.id.Sportfrequencydd))
				.getSelectedItem().toString().trim();
		location = ((EditText) view.findViewById(R.id.Sportlocationadd))
				.getText().toString().trim();
		state = ((Spinner) view.findViewById(R.id.Sportstateadd))
				.getSelectedItem().toString().trim();
		type = ((Spinner) view.findViewById(R.id.Sporttypeadd)).getSelectedItem()
				.toString().trim();
		wrranty = ((EditText) view.findViewById(R.id.Sportwrrantyadd))
				.getText().toString().trim();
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

	public SportAddAlertActivity() {

	}
}
