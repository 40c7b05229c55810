/*
 * Lists knowledge items loaded over HTTP, with three buttons labelled with today's date,
 * yesterday's date and the date two days back. Each button starts a background thread that fetches
 * the list for index 1, 2 or 3. The thread gives every item the same drawable and posts the list
 * to messageHandler, which runs on the main thread. The handler is the only place mList changes:
 * it replaces the contents and notifies the adapter. Only the first load (what=1) also attaches
 * the adapter to the ListView. Tapping a row fetches that item's content by id on another thread
 * and shows it in a dialog posted back with runOnUiThread.
 */
package com.bellafen.pri.Statistics;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.pri.Bean.Knowledge;
import com.bellafen.util.HttpUtil;
import com.bellafen.wylj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is the single click listener for all three date buttons; onClick tells them apart
 * by view id.
 */
public class KnowledgeActivity extends Activity implements View.OnClickListener {
	private Button today;
	private Button yesterday;
	private Button qiantian;
	private Resources res;
	/**
	 * Backing data for the adapter. It keeps one instance and is refilled in place by
	 * handleMessage, so the adapter always reads the current contents.
	 */
	private List<Knowledge> mList = new ArrayList<>();
	private ListView knowledgeListView;
	/**
	 * Created with the activity but attached to the ListView only when the first what=1 message
	 * arrives.
	 */
	private MainListViewAdapter adapter = new MainListViewAdapter();
	/**
	 * Calendar.add moves back one day and rolls over month and year, so on March 1 of a non-leap
	 * year this formats to month 02, day 28 in the "MM月dd日" pattern.
	 */
	public static String getYestoryDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		String yestoday = sdf.format(calendar.getTime());
		return yestoday;
	}
	/**
	 * Same as the yesterday helper but two days back. For example, January 2 gives December 31 of
	 * the previous year.
	 */
	public static String getQianTianDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -2);
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		String yestoday = sdf.format(calendar.getTime());
		return yestoday;
	}
	public static String getToday() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		String date = sdf.format(new Date());
		return date;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge);
		// Kept so onClick can load the item drawable again.
		res = this.getResources();
		// Final so the loader threads can capture it; every fetched Knowledge gets this same
		// drawable.
		final Drawable img = res.getDrawable(R.drawable.knowledge);
		today = (Button) findViewById(R.id.booka212dd);
		today.setOnClickListener(this);
		today.setText(getToday());
		yesterday = (Button) findViewById(R.id.booeqwka212dd);
		yesterday.setOnClickListener(this);
		yesterday.setText(getYestoryDate());
		qiantian = (Button) findViewById(R.id.beqwoeqew112oka212dd);
		qiantian.setOnClickListener(this);
		qiantian.setText(getQianTianDate());
		knowledgeListView = (ListView) findViewById(R.id.all212Book21ListViqqqqew);
		knowledgeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {				
				// The id and title are read on the main thread before the thread starts, so the
				// worker never touches mList while the handler might be replacing it.
				final int knowledgeId = mList.get(position).getId();
				final String title = mList.get(position).getTitle();
				new Thread() {
					public void run() {
				// The item id is appended as a query parameter. The request runs off the main
				// thread because Android throws NetworkOnMainThreadException for network calls
				// there.
				final String content = HttpUtil.getYGBCouny("http://203.0.113.10:8089/Android/v/kc.action?id="+ knowledgeId);
				// Dialogs must be created on the UI thread, so the fetched content is handed back
				// with runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
				// Both buttons pass a null listener, so either one only dismisses the dialog.
				new AlertDialog.Builder(KnowledgeActivity.this).setTitle(title).setMessage(content).setIcon(img)
						.setPositiveButton("确定", null).setNegativeButton("取消", null).show();
					}
				});
					}
				}.start();
			}
		});

		// 创建子线程，分别获取数据
		Runnable loader = new Runnable() {
			@Override
			public void run() {
				try {
					// An interrupt is only logged; the load continues.
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Uses index 1, the same list the today button fetches.
				List<Knowledge> first = HttpUtil.getAllKnowledge("http://203.0.113.10:8089/Android/v/k.action?index=1");
				for (int i = 0; i < first.size(); i++) {
					first.get(i).setImg(img);
				}
				// what=1 carries this first list and sets the adapter.
				messageHandler
						.sendMessage(messageHandler.obtainMessage(1, first));
				return;
			}
		};
		// Runs once per onCreate, so a recreated activity loads the list again.
		new Thread(loader).start();
	}

	// 设置 各个按钮 的监听事件
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Loaded fresh on each click and captured by the worker below, which attaches it to every
		// fetched item.
		final Drawable img = res.getDrawable(R.drawable.knowledge);
		// 开启子线程 进行 子任务 去 进行 耗时操作
		if (id == today.getId()) {
			// Today maps to index 1. what=2 only replaces the rows and leaves the adapter in
			// place. Each click starts a new thread, so after quick repeated clicks the list shows
			// whichever message the handler processes last.
			Runnable d = new Runnable() {
				@Override
				public void run() {
					List<Knowledge> llKnowledges = new ArrayList<Knowledge>();
					llKnowledges = HttpUtil.getAllKnowledge("http://203.0.113.10:8089/Android/v/k.action?index=1");
					for (int i = 0; i < llKnowledges.size(); i++) {
						llKnowledges.get(i).setImg(img);
					}
					messageHandler.sendMessage(messageHandler
							.obtainMessage(2, llKnowledges));
				}
			};
			new Thread(d).start();
		} else if (id == yesterday.getId()) {
			// Yesterday maps to index 2 and follows the same path as the today button.
			Runnable d = new Runnable() {
				@Override
				public void run() {
					List<Knowledge> llKnowledges = new ArrayList<Knowledge>();
					llKnowledges = HttpUtil.getAllKnowledge("http://203.0.113.10:8089/Android/v/k.action?index=2");
					for (int i = 0; i < llKnowledges.size(); i++) {
						llKnowledges.get(i).setImg(img);
					}
					messageHandler.sendMessage(messageHandler
							.obtainMessage(2, llKnowledges));
				}
			};
			new Thread(d).start();

		} else if (id == qiantian.getId()) {
			// The third button maps to index 3 and follows the same path.
			Runnable d = new Runnable() {
				@Override
				public void run() {
					List<Knowledge> llKnowledges = new ArrayList<Knowledge>();
					llKnowledges = HttpUtil.getAllKnowledge("http://203.0.113.10:8089/Android/v/k.action?index=3");
					for (int i = 0; i < llKnowledges.size(); i++) {
						llKnowledges.get(i).setImg(img);
					}
					messageHandler.sendMessage(messageHandler
							.obtainMessage(2, llKnowledges));

				}
			};
			new Thread(d).start();
		}
	}

	/**
	 * Reads mList directly and uses the position as the item id. Because of this, it must only be
	 * refreshed after mList has changed on the main thread.
	 */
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
			ListItemView listItemView;
			// A new row is inflated only when no recycled view is offered. The ListItemView holder
			// is stored as the tag so later calls skip the findViewById lookups.
			if (convertView == null) {

				convertView = LayoutInflater.from(
						 KnowledgeActivity.this).inflate(R.layout.bookitem,
						null);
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
			// The image comes from the drawable that the loader set on each item.
			Drawable img = mList.get(position).getImg();
			String name = mList.get(position).getTitle();
			String date = mList.get(position).getDate();
			
			// The location text is always set to empty, and picView is cleared so a recycled row
			// never keeps an image from another item.
			String location = "";
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			listItemView.introduce.setText(date);
			listItemView.tag.setText(mList.get(position).getContent());
			listItemView.picView.setImageDrawable(null);
			return convertView;
		}

	}

	/**
	 * View holder for one inflated bookitem row.
	 */
	class ListItemView {
		ImageView imageView;
		TextView textView;
		TextView introduce;
		TextView location; // 地点
		ImageView picView;
		TextView tag;
	}
	// 接受 消息后的 数据的处理
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what=1 carries the first list and sets the adapter, and what=2 carries a replacement
			// list; both come in msg.obj.
			if (msg.what == 1) {
				// Setting the adapter only on the first message keeps later replacements from
				// resetting the ListView's adapter.
				knowledgeListView.setAdapter(adapter);
			}
			// The list is cleared and refilled rather than reassigned, because the adapter reads
			// this same instance. notifyDataSetChanged then redraws the rows.
			if (msg.what == 1 || msg.what == 2) {
				mList.clear();
				mList.addAll((List<Knowledge>) msg.obj);
				adapter.notifyDataSetChanged();
			}
		}
	};
}
