/*
 * Lets the user pick more tags for one object: every tag available for the object is fetched on a
 * background thread and shown with a checkbox. Checking or unchecking a box adds or removes that
 * tag's id in a shared set. The add button joins the checked ids into a space-separated string and
 * POSTs it together with the typeid, type and username. A non-empty reply sets result 1 and
 * finishes, so ObjectTagActivity reloads; an empty reply shows a toast and keeps the screen open.
 */
package com.bellafen.pri.Tag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.Tag;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ObjectTagAddActivity extends Activity {

	private ListView tagListView;
	private List<Tag> mList = new ArrayList<Tag>();
	private Handler handler;
	/**
	 * Ids of the checked tags. Being a HashSet, checking the same box twice leaves one entry, and
	 * the order of ids in the request is unspecified.
	 */
	private Set<Integer> set;
	/**
	 * Accumulator for the id string; it is reset right after use, so pressing add again does not
	 * send the old ids a second time.
	 */
	private String idStr = "";
	private int id;
	private String type;
	private String name;
	private ImageButton btnAdd;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag);
		set = new HashSet<Integer>();
		tagListView = (ListView) findViewById(R.id.alltagListView);
		btnAdd = (ImageButton) findViewById(R.id.tagadd);
		id = getIntent().getExtras().getInt("id");
		type = getIntent().getExtras().getString("type");		
		name = getIntent().getExtras().getString("name");
		setTitle("添加标签:"+name);

		Runnable data = new Runnable() {

			@Override
			public void run() {
				String url = "http://203.0.113.10:8089/Android/t/gst.action?type="
						+ type + "&typeid=" + id + "&username=" + Name.name;
				mList = HttpUtil.getAllTagByUsername(url);
				// Message 2 builds the adapter only once mList holds the fetched tags.
				handler.sendMessage(handler.obtainMessage(2));

			}
		};

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 2) {
					MainListViewAdapter adapter = new MainListViewAdapter();
					tagListView.setAdapter(adapter);
				}

			}

		};
		new Thread(data).start();

		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// nothing happens until at least one tag is checked
				if (set.size() != 0) {
					for (int i : set) {
						// For example, set {4, 9} gives "4 9 ", and trim() then sends "4 9"; the
						// order may differ.
						idStr += i + " ";
					}
					final Map<String, String> map = new HashMap<String, String>();
					map.put("strid", idStr.trim());
					map.put("typeid", id + "");
					map.put("type", type);
					map.put("username", Name.name);
					idStr = "";
					new Thread(){
						public void run() {
					String url = "http://203.0.113.10:8089/Android/t/ants.action";
							String str = "";
					try {
								// If the URL is malformed, the exception is printed, str stays
								// empty, and the add is treated as a failure.
								str = HttpUtil.submitPostData(map, "utf-8", new URL(url));
					} catch (MalformedURLException e) {

						e.printStackTrace();
					}
							// Any non-empty reply counts as success; the result is computed on the
							// worker thread, and the toast or finish runs on the UI thread through
							// runOnUiThread.
							final boolean added = !str.equals("");
							runOnUiThread(new Runnable(){
								public void run() {
									if (!added) {
										Toast.makeText(ObjectTagAddActivity.this, "添加失败",
												Toast.LENGTH_LONG).show();
										return;
									}
					set.clear();
					Intent intent = new Intent();
					
					// Result code 1 is the value ObjectTagActivity.onActivityResult checks before
					// reloading.
					setResult(1, intent);
					ObjectTagAddActivity.this.finish();
								}
							});
						}
					}.start();
				}

			}

		});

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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new view is inflated on every call, with no recycling, so each checkbox gets a
			// listener bound to its own position.
			View view = LayoutInflater.from(ObjectTagAddActivity.this).inflate(
					R.layout.addtagforobject, null);
			ListItemView holder = new ListItemView();
			holder.imageView = (ImageView) view.findViewById(R.id.tagimage);
			holder.textView = (TextView) view.findViewById(R.id.tagname);
			holder.introduce = (TextView) view.findViewById(R.id.tagcomment321);
			holder.cb = (CheckBox) view.findViewById(R.id.item_cb21);

			// The checked state is restored before the listener is attached, so redrawing a row
			// neither fires the listener nor changes the set.
			holder.cb.setChecked(set.contains(mList.get(position).getId()));
			holder.cb
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								set.add(mList.get(position).getId());

							} else {
								set.remove(mList.get(position).getId());
							}
						}
					});
			view.setTag(holder);
			String name = mList.get(position).getName();
			String comment = mList.get(position).getComment();

			holder.textView.setText(name);
			holder.introduce.setText(comment + "");

			return view;

		}

	}

	class ListItemView {
		ImageView imageView;
		TextView textView;
		TextView introduce;
		CheckBox cb;
	}
}
