/*
 * Shows the user's outdoor sports items in a list downloaded from the server, and lets the user
 * open, add or delete an item. onCreate starts a background thread that downloads the list into
 * mList, gives every entry one shared drawable and sets count. It then sends message 3 so the
 * handler sets the title and attaches the adapter on the main thread. A tap fetches the full
 * record and opens SportItemActivity, a long press confirms and requests deletion, and the add
 * button opens SportAddActivity for a result. After a successful delete or add, onCreate runs
 * again to rebuild the screen and reload the list.
 */
package com.bellafen.pri.Sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.DataJson;
import com.bellafen.pri.Bean.Sport;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class SportActivity extends Activity {
	private ListView sportListView;
	/**
	 * The fetch thread replaces this list as a whole rather than filling it in place, and the
	 * adapter and all click listeners read whatever list is current.
	 */
	private List<DataJson> mList = new ArrayList<DataJson>();
	private ImageButton btnAdd;
	/**
	 * Item count as text, written by the fetch thread and shown in the title once message 3
	 * arrives; it stays "0" until then.
	 */
	private String count = "0";
	private MainListViewAdapter adapter = new MainListViewAdapter();
	/**
	 * Created on the main thread, so every message is handled there: what 1 and what 0 carry a
	 * text in obj shown as a centred long toast (the delete outcome), and what 3 signals that the
	 * list download has finished.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast toast = Toast.makeText(getApplicationContext(),
						msg.obj.toString(), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (msg.what == 0) {
				Toast toast = Toast.makeText(getApplicationContext(),
						msg.obj.toString(), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (msg.what == 3) {
				setTitle("运动户外类:" + count + "件");
				sportListView.setAdapter(adapter);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Resources res = getResources();
		setContentView(R.layout.book);
		sportListView = (ListView) findViewById(R.id.allBookListView);
		// Loaded once and reused for every row image, so all entries show the same picture.
		final Drawable img = res.getDrawable(R.drawable.sporthuwai);
		// The "name" extra becomes the username parameter of both the list request and the delete
		// request, while the tap and add requests use Name.name.
		final String name = getIntent().getStringExtra("name");
		Runnable data = new Runnable() {

			@Override
			public void run() {
				try {
					// A short pause before the network call; an interrupt only prints the trace
					// and the fetch still goes on.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String url = "http://203.0.113.10:8089/Android/s/saa.action?username="
						+ name;
				mList = HttpUtil.getDataJson(url);
				// For example, three downloaded entries give count "3".
				count = mList.size() + "";
				for (DataJson d : mList) {
					d.setImg(img);
				}
				// Hands off to the main thread; message 3 carries no payload.
				handler.sendMessage(handler.obtainMessage(3));
			}
		};
		new Thread(data).start();
		btnAdd = (ImageButton) findViewById(R.id.bookadd);
		sportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Built on the main thread from the tapped position, so the id is that of the
				// entry under the finger.
				final String url = "http://203.0.113.10:8089/Android/app/onesport.action?username="
						+ Name.name + "&id=" + mList.get(position).getId();
				new Thread() {
					public void run() {
				List<Sport> list = HttpUtil.getAllSportByUsername(url);
				// With no match the tap does nothing; otherwise only the first record is passed
				// on.
				if (list.isEmpty()) return;
				Bundle bundle = new Bundle();
				bundle.putParcelable("SPORT", list.get(0));
				Intent intent = new Intent(SportActivity.this,
						SportItemActivity.class);
				// Index "0" makes SportItemActivity hide its edit button.
				intent.putExtra("index", "0");
				intent.putExtras(bundle);
				startActivity(intent);
					}
				}.start();
			}
		});
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String urll = "http://203.0.113.10:8089/Android/v/v.action?username="
						+ Name.name;
				// The reply "excel" shows the quota toast and swaps the button image; any other
				// reply opens the add form.
				String result = HttpUtil.testURL(urll);
				if (result.equals("excel")) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"您的免费使用量已用完，请购买", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					btnAdd.setImageDrawable(res.getDrawable(R.drawable.subtract));

				} else {
					Intent i = new Intent(SportActivity.this, SportAddActivity.class);
					// Request code 1 pairs with the check in onActivityResult.
					startActivityForResult(i, 1);
				}
			}
		});
		sportListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Captured as final so that the confirm button deletes the long-pressed
						// entry even if mList is replaced while the dialog is open.
						final DataJson sport = mList.get(position);
						new AlertDialog.Builder(SportActivity.this)
								.setTitle("删除户外用品")
								.setMessage("确认删除" + sport.getName() + "吗？")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												int id = sport.getId();
												final String url = "http://203.0.113.10:8089/Android/s/dsa.action?id="
														+ id
														+ "&username="
														+ name;
												new Thread() {
													public void run() {
												String msg = HttpUtil
														.get(url);
												Message mg = new Message();
												// "ok" is the only reply counted as success; both
												// outcomes reach handleMessage as a toast with what
												// 1 or what 0.
												if (msg.equals("ok")) {
													mg.what = 1;
													mg.obj = "删除成功";
															runOnUiThread(new Runnable() {
																public void run() {
													SportActivity.this
															.onCreate(null);
																}
															});
												} else {
													mg.what = 0;
													mg.obj = "删除失败";
												}
												handler.sendMessage(mg);
													}
												}.start();
											}
										}).setNegativeButton("取消", null).show();
						// Returning true consumes the long press, so the ordinary item click does
						// not also fire.
						return true;
					}
				});

	}

	/**
	 * Row view holder; the found views are cached in the row's tag so that recycled rows skip
	 * findViewById.
	 */
	class ListItemView {
		TextView textView;
		TextView tag;
		TextView introduce;
		TextView location;
		ImageView imageView;
		ImageView picView;
	}

	class MainListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position, not the server id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemView listItemView;
			// Views are inflated and looked up only for a new row; a recycled convertView already
			// carries its holder in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(SportActivity.this).inflate(
						R.layout.bookitem, null);
				listItemView = new ListItemView();
				listItemView.imageView = (ImageView) convertView
						.findViewById(R.id.bookimage);
				listItemView.textView = (TextView) convertView
						.findViewById(R.id.bookname);
				listItemView.introduce = (TextView) convertView
						.findViewById(R.id.bookintroduce);
				listItemView.location = (TextView) convertView
						.findViewById(R.id.booklocation);
				listItemView.picView = (ImageView) convertView
						.findViewById(R.id.picimage);
				listItemView.tag = (TextView) convertView
						.findViewById(R.id.booktag111);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			Drawable img = mList.get(position).getImg();
			String name = mList.get(position).getName();
			String price = mList.get(position).getPrice();
			String location = mList.get(position).getLocation();
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			// The price goes into the introduce field, and getAllContent fills the tag field.
			listItemView.introduce.setText(price);
			listItemView.tag.setText(mList.get(position).getAllContent());
			return convertView;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SportAddActivity sets result 1 only after a successful add, so exit or back leaves the
		// list as it is.
		if (requestCode == 1 && resultCode == 1) {
			onCreate(null);
		}
	}
}
