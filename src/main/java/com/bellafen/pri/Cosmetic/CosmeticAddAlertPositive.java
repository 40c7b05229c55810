/*
 * Reads an add-cosmetic form from a given view, posts its values to the server when the dialog
 * button is clicked, and shows the outcome in a centered toast. onClick calls init on the thread
 * that delivered the click to read the widgets. It then hands the finished map to a background
 * thread for the POST. The toast is posted back to the main looper so it is shown from the UI
 * thread.
 */
package com.bellafen.pri.Cosmetic;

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

public class CosmeticAddAlertPositive implements DialogInterface.OnClickListener {
	private View layout;
	private Context con;
	/**
	 * Staging copies of the form values; init overwrites every one of them on each call, so
	 * nothing carries over between clicks.
	 */
	private String state, type, frequency, name, brand, price, buydate,
			buylocation, location, effect, belongto, wrranty, comment,username;

	/**
	 * The view must be the inflated form holding the add widgets, because init finds every input
	 * inside it; username is copied into each submitted map.
	 */
	public CosmeticAddAlertPositive(View l,String username, Context c) {
		this.username = username;
		con = c;
		layout = l;
	}

	public void onClick(DialogInterface dialog, int which) {
		
		// Widgets are read before the worker thread starts, so the background code only touches
		// the completed map and never the views.
		final Map<String, String> form = init();
		new Thread() {
			public void run() {
			URL url = null;
			try {
				url = new URL("http://203.0.113.10:8089/Android/cosmetic/addNewcosmetic.action");
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}	        
				// This call blocks the worker thread until the request finishes; the returned text
				// alone decides which toast follows.
				final String str = HttpUtil.submitPostData(form, "utf-8", url);
				// A Handler bound to the main looper moves the toast onto the UI thread, since the
				// worker thread cannot show it.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
			// Any non-empty reply counts as success whatever its content; only an empty string
			// gives the failure message.
			if (!str.equals("")) {
				Toast toast=Toast.makeText(con, "添加成功",Toast.LENGTH_LONG); 
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
						} else {
							Toast toast=Toast.makeText(con, "添加失败",Toast.LENGTH_LONG); 
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
			}
					}
				});
			}
		}.start();
		
	}

	/**
	 * Returns a new HashMap on every call, keyed by the lower-case names the add endpoint
	 * receives. EditTexts contribute their current text, so an empty input arrives as an empty
	 * string. Spinners contribute the toString of their selected item.
	 */
	public Map<String, String> init() {
		belongto = ((EditText) layout
				.findViewById(R.id.cosmeticbelongtoaddlookadd)).getText()
				.toString();
		brand = ((EditText) layout.findViewById(R.id.cosmeticbrandaddlookadd))
				.getText().toString();
		buydate = ((EditText) layout
				.findViewById(R.id.cosmeticbuydateaddlookadd)).getText()
				.toString();
		buylocation = ((EditText) layout
				.findViewById(R.id.cosmeticbuylocationaddlookadd)).getText()
				.toString();
		comment = ((EditText) layout
				.findViewById(R.id.cosmeticcommentaddlookadd)).getText()
				.toString();
		effect = ((EditText) layout.findViewById(R.id.cosmeticeffectaddlookadd))
				.getText().toString();
		frequency = ((Spinner) layout
				.findViewById(R.id.cosmeticfrequencyddlookadd)).getSelectedItem()
				.toString();
		location = ((EditText) layout
				.findViewById(R.id.cosmeticlocationaddlookadd)).getText()
				.toString();
		name = ((EditText) layout.findViewById(R.id.cosmeticnameaddlookadd))
				.getText().toString();
		price = ((EditText) layout.findViewById(R.id.cosmeticpriceaddlookadd))
				.getText().toString();
		state = ((Spinner) layout.findViewById(R.id.cosmeticstateaddlookadd))
				.getSelectedItem().toString();
		type = ((Spinner) layout.findViewById(R.id.cosmetictypeaddlookadd))
				.getSelectedItem().toString();
		wrranty = ((EditText) layout
				.findViewById(R.id.cosmeticwrrantyaddlookadd)).getText()
				.toString();
		Map<String, String> data = new HashMap<String, String>();
		data.put("belongto", belongto);
		data.put("brand", brand);
		data.put("buydate", buydate);
		data.put("buylocation", buylocation);
		data.put("comment", comment);
		data.put("effect", effect);
		data.put("frequency", frequency);
		data.put("location", location);
		data.put("name", name);
		data.put("price", price);
		data.put("state", state);
		data.put("type", type);
		data.put("wrranty", wrranty);
		data.put("username", username);
		return data;
	}
}
