/*
 * Handles a dialog's positive button by submitting a new book from the form inside that dialog. On
 * each click, it reads the same form fields as BookAddActivity from the view given at
 * construction. It builds a map that also carries an empty IMAGEPATH and posts it on a worker
 * thread. The outcome is shown only as a toast on the main looper. Unlike BookAddActivity, it does
 * not check the name before sending.
 */
package com.bellafen.pri.frist;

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

public class BookAddAlertPositive implements DialogInterface.OnClickListener {
	private String name, price, buydate, buylocation, location, belongto, type,
			publisher, no, state, comment, num, username;
	private View view;
	private Context con;

	/**
	 * The view must be the inflated layout containing the book form ids, con is used for the
	 * toasts, and username is sent with every submission.
	 */
	public BookAddAlertPositive(View view, Context con, String username) {
		this.view = view;
		this.con = con;
		this.username = username;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		name = ((EditText) view.findViewById(R.id.booknameadd)).getText()
				.toString();
		price = ((EditText) view.findViewById(R.id.bookpriceadd)).getText()
				.toString();
		buydate = ((EditText) view.findViewById(R.id.bookbuydateadd)).getText()
				.toString();
		buylocation = ((EditText) view.findViewById(R.id.bookbuylocationadd))
				.getText().toString();
		location = ((EditText) view.findViewById(R.id.booklocationadd))
				.getText().toString();
		belongto = ((EditText) view.findViewById(R.id.bookbelongtoadd))
				.getText().toString();
		type = ((Spinner) view.findViewById(R.id.booktypeadd)).getSelectedItem()
				.toString();
		publisher = ((EditText) view.findViewById(R.id.bookpublisheradd))
				.getText().toString();
		no = ((EditText) view.findViewById(R.id.booknoadd)).getText()
				.toString();
		state = ((Spinner) view.findViewById(R.id.bookstateadd))
				.getSelectedItem().toString();
		comment = ((EditText) view.findViewById(R.id.bookcommentadd))
				.getText().toString();
		num = ((EditText) view.findViewById(R.id.bookpicadd)).getText()
				.toString();
		// A new map is built on each click, so repeated clicks never share entries.
		final Map<String, String> map = new HashMap<String, String>();
		map.put("NAME", name);
		map.put("PRICE", price);
		map.put("NUM", num);
		map.put("NO", no);
		map.put("BUYLOCATION", buylocation);
		map.put("SUMMARY", comment);
		map.put("BELONGTO", belongto);
		map.put("BUYDATE", buydate);
		map.put("STATE", state);
		map.put("USERNAME", username);
		map.put("LOCATION", location);
		map.put("PUBLISHER", publisher);
		map.put("TYPE", type);
		// IMAGEPATH is always sent as an empty string.
		map.put("IMAGEPATH", "");
		new Thread(){
			public void run() {
		URL url = null;
		try {
			url = new URL("http://203.0.113.10:8089/Android/book/addnewbook.action");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		final String msg = HttpUtil.submitPostData(map, "utf-8", url);
				// The toast is posted through a Handler on the main looper, so it is shown on the
				// main thread rather than on the worker thread.
				new Handler(Looper.getMainLooper()).post(new Runnable(){
					public void run() {
		// Any non-empty reply is treated as success.
		if (!msg.equals("")) {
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
}
