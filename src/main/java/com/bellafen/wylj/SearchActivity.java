/*
 * Lists the user's tags and lets them add, delete or open one. The data Runnable fetches all tags
 * for Name.name on a background thread and posts them with what 0. The handler, built on the UI
 * thread, then swaps in the new list, gives each tag the same icon and attaches a fresh adapter.
 * Adding through the dialog or deleting by long press posts to the server on its own thread, then
 * sends what 3, which starts data again so the list reflects the change.
 */
package com.bellafen.wylj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.Tag;
import com.bellafen.pri.Tag.TagItemActivity;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends Activity {
	private ListView tagListView;
	private ImageButton btnAdd;
	/**
	 * Tags shown by the adapter; each what-0 message replaces it wholesale rather than changing
	 * it.
	 */
	private List<Tag> mList = new ArrayList<Tag>();
	/**
	 * Last list fetched by data, sent to the handler as msg.obj.
	 */
	private List<Tag> ll = new ArrayList<Tag>();
	private Handler handler = null;
	/**
	 * Shared arrow image set on every row.
	 */
	private Drawable arrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Resources res = getResources();
		setContentView(R.layout.tag);
		this.arrow = res.getDrawable(R.drawable.arrow);
		setTitle("标签管理");
		tagListView = (ListView) findViewById(R.id.alltagListView);
		tagListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The id is read on the UI thread before the thread starts, so the thread works
				// from this final copy.
				final int idd = mList.get(position).getId();
				new Thread(){
					public void run() {
				String url = "http://203.0.113.1:8089/Android/" + "t/dta.action";
				Map<String, String> map = new HashMap<String, String>();
				map.put("username", Name.name);
				map.put("id", idd + "");
				try {
					// Posts username and tag id as form data; the what-3 reload goes out only when
					// the URL builds without an exception.
					HttpUtil.submitPostData(map, "utf-8", new URL(url));
					handler.sendMessage(handler.obtainMessage(3));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
					}
				}.start();

				// Returning true consumes the long press, so the plain click listener does not
				// also fire.
				return true;
			}

		});
		tagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Tag tag = mList.get(position);

				// Tags with a count of 0 are not opened.
				if (tag.getCount() != 0) {
					Intent intent = new Intent(SearchActivity.this, TagItemActivity.class);

					intent.putExtra("tagid", tag.getId());
					intent.putExtra("type", tag.getName());

					startActivity(intent);
				}

			}

		});

		setTitle("标签管理");
		btnAdd = (ImageButton) findViewById(R.id.tagadd);
		btnAdd.setOnClickListener(new View.OnClickListener() {
			private AlertDialog.Builder show;

			@Override
			public void onClick(View v) {
				LayoutInflater inflater = getLayoutInflater();
				// The inflated view goes to both the dialog and DListener, which later reads the
				// two text fields from it.
				View layout = inflater.inflate(R.layout.tagadd,
						(ViewGroup) findViewById(R.id.tagitemlookadd1));

				show = new AlertDialog.Builder(SearchActivity.this);
				// Not cancelable, so the dialog closes only through its two buttons.
				show.setCancelable(false);
				show.setTitle("新增标签").setView(layout);
				show.setIcon(res.getDrawable(R.drawable.tag124));
				show.setPositiveButton("确定", new DListener(SearchActivity.this, layout));
				show.setNegativeButton("取消", null).show();
			}
		});

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 当有消息发送出来的时候就执行Handler的这个方法
				if (msg.what == 0) {

					MainListViewAdapter adapter = new MainListViewAdapter();
					// The received list becomes mList itself, so the new adapter below reads the
					// fetched list directly.
					mList = (List<Tag>) msg.obj;

					if (mList.size() > 0) {
						for (int i = 0; i < mList.size(); i++) {
							// Every tag gets the same icon here on the UI thread, before the
							// adapter is attached.
							mList.get(i).setImg(res.getDrawable(R.drawable.tag1234));
						}
					}

					tagListView.setAdapter(adapter);
				} else if (msg.what == 3) {
					// what 3 follows an add or delete and triggers a full reload.
					new Thread(data).start();

				}
			}
		};

		// First load; handler is already assigned above, so data can post to it.
		new Thread(data).start();

	}
	
	Runnable data = new Runnable() {
		public void run() {

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			String url = "http://203.0.113.1:8089/Android/" + "t/ta.action?username=" + Name.name;

			// The network request runs here, off the UI thread.
			ll = HttpUtil.getAllTagByUsername(url);
			handler.sendMessage(handler.obtainMessage(0, ll));
		}
	};
	
	/**
	 * Forwards button messages to the DialogInterface.OnClickListener in msg.obj. The dialog is
	 * held only weakly so the handler does not keep it alive, and get() returns null once it has
	 * been collected. Other what values are ignored.
	 */
	class ButtonHandler extends Handler {

		private WeakReference<DialogInterface> mDialog;

		public ButtonHandler(DialogInterface dialog) {
			mDialog = new WeakReference<DialogInterface>(dialog);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DialogInterface.BUTTON_POSITIVE:
			case DialogInterface.BUTTON_NEGATIVE:
			case DialogInterface.BUTTON_NEUTRAL:
				((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
				break;
			}
		}
	}

	class DListener implements android.content.DialogInterface.OnClickListener {
		private Context con;
		private View layout;

		public DListener(Context con, View layout) {
			this.con = con;
			this.layout = layout;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			EditText name = (EditText) layout.findViewById(R.id.tagnameaddlookadd1);
			EditText comment = (EditText) layout.findViewById(R.id.tagpriceaddlookadd1);

			String strName = name.getText().toString().trim();
			String strComment = comment.getText().toString().trim();

			// Both fields must be non-empty after trimming before anything is posted.
			if (strName != null && !strName.trim().equals("") && strComment != null
					&& !strComment.trim().equals("")) {
				final String url = "http://203.0.113.1:8089/Android/" + "t/tadd.action?";
				final Map<String, String> map = new HashMap<String, String>();
				map.put("name", strName);
				map.put("comment", strComment);
				map.put("username", Name.name);

				new Thread(){
					public void run() {
				try {
					// The what-3 reload is sent even if the URL fails to build, so the list is
					// refreshed either way.
					HttpUtil.submitPostData(map, "utf-8", new URL(url));
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}

				handler.sendMessage(handler.obtainMessage(3));
					}
				}.start();
			} else {
				// Empty input shows a centered long toast and posts nothing; the dialog still
				// closes, as it does for any positive button.
				Toast toast = Toast.makeText(getApplicationContext(), "不允许为空",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

		}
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ListItemView tag = null;

			// A row view is inflated only when none is recycled, and its child views are looked up
			// once and kept in the view's tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(SearchActivity.this)
						.inflate(R.layout.tagitem, null);
				tag = new ListItemView();

				tag.imageView = (ImageView) convertView.findViewById(R.id.tagimage);
				tag.textView = (TextView) convertView.findViewById(R.id.tagname);
				tag.introduce = (TextView) convertView.findViewById(R.id.tagcomment);
				tag.location = (TextView) convertView.findViewById(R.id.tagcontent);
				tag.arrow = (ImageView) convertView.findViewById(R.id.picim111age);
				tag.count = (TextView) convertView.findViewById(R.id.tagcount);

				convertView.setTag(tag);
			} else {
				tag = (ListItemView) convertView.getTag();
			}

			Drawable img = ((Tag) getItem(position)).getImg();
			String name = ((Tag) getItem(position)).getName();
			String comment = ((Tag) getItem(position)).getComment();
			String content = mList.get(position).getContent();

			String count = ((Tag) getItem(position)).getCount() + "";
			tag.imageView.setImageDrawable(img);
			tag.textView.setText(name);
			// Appending "" turns a null content into the text "null" instead of passing null to
			// setText.
			tag.location.setText(content + "");
			tag.introduce.setText(comment);
			tag.count.setText(count);
			tag.arrow.setImageDrawable(arrow);

			return convertView;
		}

	}

	/**
	 * Holder for one tag row's views, kept in the row view's tag.
	 */
	class ListItemView { // 自定义控件集合
		ImageView imageView;
		TextView textView;
		TextView introduce;
		TextView location;
		ImageView arrow;
		TextView count;
	}

}
