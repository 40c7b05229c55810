/*
 * Lists a user's digital items from the server, opens a detail screen on tap, deletes an item on
 * long press after confirmation, and opens the add screen after a server check. onCreate starts a
 * worker thread that loads mList and gives each entry a shared icon. It then sends message 3, and
 * the handler sets the title and attaches the adapter on the UI thread. Both a successful delete
 * and a successful add (result 1) run onCreate again, which reloads everything.
 */
package com.bellafen.pri.Digital;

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
import com.bellafen.pri.Bean.Digital;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class DigitalActivity extends Activity {
	/**
	 * Holder for one row's views, stored as the row's tag so a recycled row skips the findViewById
	 * lookups.
	 */
	class ListItemView {// 自定义控件集合
		ImageView imageView;
		TextView textView;
		TextView introduce;
		ImageView picView;
		TextView location;
		TextView tag;
	}

	private ListView digitalListView;
	/**
	 * The loader thread replaces this list outright; the adapter and both click listeners index
	 * into whatever list it holds at the time.
	 */
	private List<DataJson> mList = new ArrayList<DataJson>();
	/**
	 * Item count as text for the title; it starts at "0" and is set by the loader before message 3
	 * is sent.
	 */
	private String count = "0";
	private MainListViewAdapter adapter = new MainListViewAdapter();
	private ImageButton DigitalAdd;
	/**
	 * Messages 1 and 0 both show msg.obj in a centered toast; message 3 writes the count into the
	 * title and attaches the adapter.
	 */
	private Handler handler = new Handler() {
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
				DigitalActivity.this.setTitle("数码:" + count+"件");
				digitalListView.setAdapter(adapter);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		final Resources res = getResources();
		super.onCreate(savedInstanceState);
		// Reuses the book list layout and its ids for digital items.
		setContentView(R.layout.book);
		final String name = getIntent().getStringExtra("name");
		digitalListView = (ListView) findViewById(R.id.allBookListView);
		setTitle("数码产品");
		Runnable getData = new Runnable() {
			public void run() {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				
					e.printStackTrace();
				}
				// The list query uses the "name" intent extra, whereas the tap and add handlers
				// use Name.name.
				String url = "http://203.0.113.10:8089/Android//digital/alldigital.action?userName="
						+ name;
				mList = HttpUtil.getDataJson(url);
				// Counted on the worker thread, so the handler only reads the finished string.
				count = mList.size() + "";
				for (int i = 0; i < mList.size(); i++) {

					// Every entry gets the same shuma drawable, set before the adapter is attached
					// so each row has it when first drawn.
					mList.get(i).setImg(res.getDrawable(R.drawable.shuma));
					
				}
				// Message 3 is the only sign that data is ready; the adapter is attached in the
				// handler, so the list stays empty until then.
				handler.sendMessage(handler.obtainMessage(3));
			}
		};
		new Thread(getData).start();
		digitalListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// Fetches the full record for the tapped entry's id; position indexes
						// mList because the adapter's rows follow mList order.
						final String url="http://203.0.113.10:8089/Android/app/onedia.action?username="+Name.name+"&id="+mList.get(position).getId();
						new Thread(){
							public void run() {
						List<Digital> list=HttpUtil.getAllDigitalByUsername(url);
						// If no record comes back, no screen opens and nothing is shown to the
						// user.
						if(list.isEmpty()) return;
						Bundle data=new Bundle();
						data.putParcelable("DIGITAL", list.get(0));
						Intent i = new Intent(DigitalActivity.this,DigitalItemActivity.class);
						i.putExtras(data);
						i.putExtra("index", "1");
						startActivity(i);
							}
						}.start();
					}
				});

		digitalListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Captured as final so the dialog callback still deletes this entry even
						// if mList is replaced before the user confirms.
						final DataJson digital = mList.get(position);
						new AlertDialog.Builder(DigitalActivity.this)
								.setTitle("删除数码产品")
								.setMessage(
										"确认删除" + digital.getName() + "吗？")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												int id = digital.getId();
												final String url="http://203.0.113.10:8089/Android//digital/deletedigital.action?userName="+name+"&id="+id;
												new Thread(){
													public void run() {
												// A reply of "ok" in any case sends message 1 and
												// reloads; "fail" sends message 0; any other reply
												// sends no message at all.
												String msg = HttpUtil.get(url);
												Message mg = new Message();
												if (msg.equalsIgnoreCase("ok")) {
													mg.what = 1;
													mg.obj = "成功删除";
															// onCreate resets the content view and listeners, so
															// it runs on the UI thread; it also starts a fresh
															// load from the server.
															runOnUiThread(new Runnable(){
																public void run() {
													onCreate(null);
																}
															});
													handler.sendMessage(mg);
												} else if (msg
														.equalsIgnoreCase("fail")) {
													mg.what = 0;
													mg.obj = "网络错误删除失败";
													handler.sendMessage(mg);
												}
													}
												}.start();
											}
										}).setNegativeButton("取消", null)
								.show();
						// Returning true consumes the long press, so no ordinary click fires after
						// it.
						return true;
					}

				});

		DigitalAdd = (ImageButton) findViewById(R.id.bookadd);
		DigitalAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String url="http://203.0.113.10:8089/Android/v/v.action?username="+Name.name;
				
				// This check runs on the click thread. A reply of "excel" blocks the add and swaps
				// the button icon; any other reply opens the add screen.
				String s=HttpUtil.testURL(url);
				
				if(s.equals("excel")){
					Toast toast=Toast.makeText(getApplicationContext(), "您的免费使用量已用完，请购买", Toast.LENGTH_LONG); 
					toast.setGravity(Gravity.CENTER, 0, 0); 
					toast.show();
					DigitalAdd.setImageDrawable(res.getDrawable(R.drawable.subtract));
				}else{
					Intent i = new Intent(DigitalActivity.this,DigitalAddActivity.class);
					// Request code 1 pairs with the check in onActivityResult.
					startActivityForResult(i, 1);
				}
			}
		});
	}

	class MainListViewAdapter extends BaseAdapter {
		/**
		 * All adapter methods read mList live; a replaced list shows up once the adapter is
		 * attached again through message 3.
		 */
		public int getCount() {
			return mList.size();
		}

		public Object getItem(int i) {
			return mList.get(i);
		}

		/**
		 * The row position doubles as the item id.
		 */
		public long getItemId(int i) {
			return i;
		}

		/**
		 * Reuses the holder of a recycled view, or inflates bookitem and caches its views. Price
		 * goes into the introduce text and getAllContent into the tag text. picView is looked up
		 * but never set.
		 */
		public View getView(int i, View view, ViewGroup viewgroup) {
			ListItemView listItemview;
			if (view == null) {
				view = LayoutInflater.from(DigitalActivity.this).inflate(
						R.layout.bookitem, null);
				listItemview = new ListItemView();
				listItemview.imageView = (ImageView) view
						.findViewById(R.id.bookimage);
				listItemview.textView = (TextView) view
						.findViewById(R.id.bookname);
				listItemview.introduce = (TextView) view
						.findViewById(R.id.bookintroduce);
				listItemview.location = (TextView) view
						.findViewById(R.id.booklocation);
				listItemview.picView = (ImageView) view
						.findViewById(R.id.picimage);
				listItemview.tag = (TextView) view
						.findViewById(R.id.booktag111);

				view.setTag(listItemview);
			} else {
				listItemview = (ListItemView) view.getTag();
			}
			Drawable img = mList.get(i).getImg();
			String name = mList.get(i).getName();
			String price = mList.get(i).getPrice();
			String location = mList.get(i).getLocation();
			listItemview.imageView.setImageDrawable(img);
			listItemview.textView.setText(name);
			listItemview.location.setText(location);
			listItemview.introduce.setText(price);
			listItemview.tag.setText(mList.get(i).getAllContent());

			return view;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// DigitalAddActivity sets result 1 only after a non-empty server reply, so only successful
		// adds cause a reload.
		if (requestCode == 1 && resultCode == 1) {
			onCreate(null);
		}
	}
}
