/*
 * Shows the tags attached to one object, whose id, type and name come from the launching intent,
 * as a list fetched from the server on a background thread. Worker threads post to the Handler,
 * which runs on the UI thread: message 0 installs the adapter after the first load, and message 2
 * copies a freshly reloaded list into the displayed one. Tapping a row opens TagItemActivity for
 * that tag. A long press sends a delete request and then refetches. The add button opens
 * ObjectTagAddActivity for a result, and a result of 1 reruns onCreate so the whole screen is
 * rebuilt and reloaded.
 */
package com.bellafen.pri.Tag;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellafen.pri.Bean.SetTag;
import com.bellafen.util.CornerListView;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class ObjectTagActivity extends Activity {

	/**
	 * id, type and name come from the intent extras; they go into every request URL and are passed
	 * on to the add screen.
	 */
	private int id;
	private String type;
	private String name;
	/**
	 * The Handler is built inside onCreate on the main thread, so messages from worker threads are
	 * handled on the UI thread; it is assigned before the first thread starts, so run() never sees
	 * it null.
	 */
	private Handler hanlder = null;
	private CornerListView listView;
	/**
	 * The list the adapter displays; the first fetch replaces it outright, and later reloads
	 * refill the same object in place.
	 */
	private List<SetTag> list = new ArrayList<SetTag>();
	/**
	 * Staging list filled by the reload thread; its contents reach the displayed list only on the
	 * UI thread, in message 2.
	 */
	private List<SetTag> list1 = new ArrayList<SetTag>();
	final MainListViewAdapter adapter = new MainListViewAdapter();
	private Resources res;
	private ImageButton addBtn;
	private ImageButton backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = getResources();
		// A single drawable is loaded once here and set on every SetTag fetched, in both the first
		// load and later reloads.
		final Drawable img = res.getDrawable(R.drawable.tag111);
		setContentView(R.layout.objecttag);
		addBtn = (ImageButton) findViewById(R.id.tagadd1212);
		backBtn = (ImageButton) findViewById(R.id.tagadd12122);
		backBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ObjectTagActivity.this.finish();
						
					}
			});
		// getExtras() returns null when the intent carries no extras, so the chained call would
		// throw; callers must always supply id, type and name.
		id = getIntent().getExtras().getInt("id");
		type = getIntent().getExtras().getString("type");		
		name = getIntent().getExtras().getString("name");
		setTitle("标签:"+name);
		listView = (CornerListView) findViewById(R.id.listView11223344);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ObjectTagActivity.this,
						TagItemActivity.class);
				// The extras "tagid" and "type" (the tag's name is sent under "type") are what
				// TagItemActivity reads; it uses "type" as its title.
				intent.putExtra("tagid", list.get(position).getTagid());
				intent.putExtra("type", list.get(position).getTagname());
				startActivity(intent);
			}
		});
		
		Runnable data = new Runnable() {

			@Override
			public void run() {
				String url = "http://203.0.113.10:8089/Android/t/ot.action?username="
						+ Name.name + "&typeid=" + id + "&type=" + type;
				// The field is reassigned on the worker thread, but the adapter is attached only
				// after message 0, so it never reads the list before this assignment.
				list = HttpUtil.getSetTag(url);
				for (SetTag s : list) {
					s.setImg(img);
				}
				hanlder.sendMessage(hanlder.obtainMessage(0));

			}
		};

		hanlder = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message codes: 0 is the first load, which attaches the adapter; 2 is a reload
				// after a delete.
				if (msg.what == 0) {
					listView.setAdapter(adapter);
				}else if(msg.what==2){
					// Clearing and refilling, rather than reassigning, keeps the adapter and the
					// field pointing at the same list before notifyDataSetChanged redraws it.
					list.clear();
					list.addAll(list1);
					adapter.notifyDataSetChanged();
				}
				
			}

		};
		new Thread(data).start();
		
		// long click deletes the tag from the object, then reloads the list
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, int position, long rowId) {
				
				// The URL is built on the UI thread, so it captures the id of the row that was
				// pressed before any reload changes the list.
				final String url2="http://203.0.113.10:8089/Android/t/dtso.action?username="+Name.name+"&id="+list.get(position).getId();
				new Thread(){
					public void run() {
				String str=HttpUtil.testURL(url2);
				// Only the exact reply "ok" starts a reload; any other reply leaves the list as it
				// is.
				if(str.equals("ok")){
					// The reload sends the same request as the first load, but into list1, and
					// then posts message 2.
					Runnable listData = new Runnable() {

						@Override
						public void run() {
							String url1 = "http://203.0.113.10:8089/Android/t/ot.action?username="
									+ Name.name + "&typeid=" + id + "&type=" + type;
							list1 = HttpUtil.getSetTag(url1);
							for (SetTag s : list1) {
								s.setImg(img);
							}
							hanlder.sendMessage(hanlder.obtainMessage(2));

						}
					};

					new Thread(listData).start();
					
				}
					}
				}.start();
				// Returning true consumes the long press, so the ordinary item click does not also
				// open TagItemActivity.
				return true;
			}
		});
		addBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ObjectTagActivity.this,
						ObjectTagAddActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("type", type);
				intent.putExtra("name", name);
				// Request code 1 is the one onActivityResult checks.
				startActivityForResult(intent, 1);

			}
		});

	}

	/**
	 * Reads the outer list field on every call, so it always reflects whatever list the field
	 * currently refers to.
	 */
	class MainListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemView listItemView = null;
			// Row views are recycled: a view is inflated only when none is offered, and its holder
			// is cached with setTag.
			if (convertView == null) {
				convertView = LayoutInflater.from(ObjectTagActivity.this)
						.inflate(R.layout.summary_item, null);
				listItemView = new ListItemView();

				listItemView.iv = (ImageView) convertView
						.findViewById(R.id.abc111);
				listItemView.tv = (TextView) convertView
						.findViewById(R.id.abc121);
				listItemView.tv.setTextSize(20);
				listItemView.iv1 = (ImageView) convertView
						.findViewById(R.id.abc131);
				convertView.setTag(listItemView);

			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			// Every row gets the same resource icon, loaded here rather than taken from the
			// SetTag's stored image.
			Drawable img = getResources().getDrawable(R.drawable.tag111);
			String title=list.get(position).getTagname();
			
			listItemView.iv.setImageDrawable(img);
			listItemView.tv.setText(title);
			listItemView.iv1.setImageDrawable(res.getDrawable(R.drawable.arrow));

			return convertView;
		}

	}

	class ListItemView { // 自定义控件集合
		ImageView iv;
		TextView tv;
		ImageView iv1;
		TextView tv1;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 returning result 1, which ObjectTagAddActivity sets after a successful
		// add, triggers the rebuild; calling onCreate again re-inflates the layout, re-registers
		// the listeners and starts a fresh fetch.
		if (requestCode==1&&resultCode==1) {
			this.onCreate(null);			
		}
	}
}
