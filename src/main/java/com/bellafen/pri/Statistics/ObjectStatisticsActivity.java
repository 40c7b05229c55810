/*
 * Shows the items of one group and type named in the launching Intent, and opens a detail screen
 * when a row is tapped. onCreate reads the extras and starts a worker thread that fetches the
 * items over HTTP and gives each one a category icon based on its type string. The worker then
 * posts a message to a Handler, so the adapter is built on the main thread. The adapter and the
 * click listener both read the shared list field. A tap starts another thread that fetches the
 * full record for that item's id and type, then starts the matching item activity with the record
 * as a Parcelable.
 */
package com.bellafen.pri.Statistics;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.pri.Appliance.ApplianceItemActivity;
import com.bellafen.pri.Bean.Appliance;
import com.bellafen.pri.Bean.Book;
import com.bellafen.pri.Bean.Cloth;
import com.bellafen.pri.Bean.Commodity;
import com.bellafen.pri.Bean.Cosmetic;
import com.bellafen.pri.Bean.Digital;
import com.bellafen.pri.Bean.Drug;
import com.bellafen.pri.Bean.Food;
import com.bellafen.pri.Bean.Infant;
import com.bellafen.pri.Bean.Sport;
import com.bellafen.pri.Bean.StatisticsObject;
import com.bellafen.pri.Cloth.ClothItemActivity;
import com.bellafen.pri.Commodity.CommodityItemActivity;
import com.bellafen.pri.Cosmetic.CosmeticItemActivity;
import com.bellafen.pri.Digital.DigitalItemActivity;
import com.bellafen.pri.Drug.DrugItemActivity;
import com.bellafen.pri.Food.FoodItemActivity;
import com.bellafen.pri.Infant.InfantItemActivity;
import com.bellafen.pri.Sport.SportItemActivity;
import com.bellafen.pri.frist.BooKItemActivity;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 统计第一层的物品
 */
@SuppressLint("HandlerLeak")
public class ObjectStatisticsActivity extends Activity {

	private ListView listView;
	/**
	 * Starts empty and is replaced by the worker thread's result; the adapter and the click
	 * listener always read whichever list this field holds at the time.
	 */
	private List<StatisticsObject> list = new ArrayList<StatisticsObject>();
	/**
	 * Taken from the "Group" extra; it is used in the title, in the query, and as the switch for
	 * "已删除" behaviour in both the click listener and getView.
	 */
	private String group;
	private String child;
	/**
	 * Starts as the "count" extra shown in the title, then is overwritten with the fetched row
	 * count.
	 */
	private String count;

	/**
	 * Assigned in onCreate before the worker thread is started, so the runnable never posts to a
	 * null handler.
	 */
	private Handler handler = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Resources res = getResources();
		setContentView(R.layout.statistics_object_listview);
		listView = (ListView) findViewById(R.id.statistics_fl_listview);
		group = getIntent().getStringExtra("Group");
		child = getIntent().getStringExtra("Childs");
		count = getIntent().getStringExtra("count");
		// Joins group, child and count with colons and appends "件"; for example group "A", child
		// "B" and count "3" give "A:B:3件".
		ObjectStatisticsActivity.this.setTitle(group + ":" + child + ":"
				+ count + "件");
		// Runs on its own thread because the HTTP fetch blocks.
		Runnable data = new Runnable() {

			@Override
			public void run() {
				try {
					// A short pause before the request; an interrupt is only printed and the fetch
					// still goes ahead.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The query carries the user from Name.name, a fixed index of 1, and group and
				// type URL-encoded so that spaces and non-ASCII text survive in the query string.
				list = HttpUtil.getAllStatObject("http://203.0.113.10:8089/Android/app/gaso.action?username="
						+ Name.name
						+ "&index="
						+ 1
						+ "&group="
						+ URLEncoder.encode(group)
						+ "&type=" + URLEncoder.encode(child));

				// count now holds the number of fetched rows as a string, e.g. "5" for five rows.
				count = list.size() + "";
				// Picks a drawable by exact match on the type string; an item whose type is not
				// one of these ten keeps the image it already had.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getType().equals("book")) {
						list.get(i).setImg(res.getDrawable(R.drawable.wenhuayule));

					} else if (list.get(i).getType().equals("cloth")) {
						list.get(i).setImg(res.getDrawable(R.drawable.cloth_cat));

					} else if (list.get(i).getType().equals("digital")) {
						list.get(i).setImg(res.getDrawable(R.drawable.shuma));

					} else if (list.get(i).getType().equals("cosmetic")) {
						list.get(i).setImg(res.getDrawable(R.drawable.hufucaizhuang));

					} else if (list.get(i).getType().equals("appliance")) {
						list.get(i).setImg(res.getDrawable(R.drawable.jiadianbangong));

					} else if (list.get(i).getType().equals("infant")) {
						list.get(i).setImg(res.getDrawable(R.drawable.muyingyongpin));

					} else if (list.get(i).getType().equals("food")) {
						list.get(i).setImg(res.getDrawable(R.drawable.meishitechan));

					} else if (list.get(i).getType().equals("commodity")) {
						list.get(i).setImg(res.getDrawable(R.drawable.riyongbaihuo));

					} else if (list.get(i).getType().equals("drug")) {
						list.get(i).setImg(res.getDrawable(R.drawable.dragyaopin));

					} else if (list.get(i).getType().equals("sport")) {
						list.get(i).setImg(res.getDrawable(R.drawable.sporthuwai));
					}
				}
				// Message what 0 carries the list as obj, but handleMessage reads the field rather
				// than obj.
				handler.sendMessage(handler.obtainMessage(0, list));
			}
		};
		// Created on the main thread, so handleMessage runs there and may touch the ListView.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// A new adapter is built and attached each time message 0 arrives; it reads the
				// list field directly.
				if (msg.what == 0) {
					MainListViewAdapter adapter = new MainListViewAdapter();
					listView.setAdapter(adapter);
				}
			}
		};
		// Started only after handler is assigned above, which the runnable's final sendMessage
		// relies on.
		new Thread(data).start();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// Taps do nothing while the group is "已删除".
				if (!group.equals("已删除")) {
					// The row is read at tap time, before the thread starts, so the thread works
					// on that exact item.
					final StatisticsObject so = list.get(i);
					// The detail fetch blocks, so each tap gets its own thread.
					new Thread(){
						public void run() {
					// Every branch follows the same steps: query a type-specific endpoint by user
					// and id, keep only the first record, put it under an upper-case key with
					// "index" set to "0", and start that type's item activity.
					if (so.getType().equals("book")) {
						String url = "http://203.0.113.10:8089/Android/app/onebooka.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Book> list = HttpUtil.getAllBookByUsername(url);
						// An empty result returns without navigating, so the tap has no visible
						// effect.
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("BOOK", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								BooKItemActivity.class);
						intent.putExtra("index", "0");
						intent.putExtras(bundle);
						// 通过Intent,启动Activity
						startActivity(intent);
					} else if (so.getType().trim().equals("cloth")) {
						// Unlike the book branch, this and the later branches trim the type before
						// comparing, so surrounding whitespace still matches.
						String url = "http://203.0.113.10:8089/Android/app/onecla.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Cloth> list = HttpUtil.getAllClothByUsername(url);
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("CLOTH", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								ClothItemActivity.class);
						intent.putExtra("index", "0");
						intent.putExtras(bundle);
						// 通过Intent,启动Activity
						startActivity(intent);
					} else if (so.getType().trim().equals("appliance")) {
						String url = "http://203.0.113.10:8089/Android/app/oneappa.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Appliance> list = HttpUtil.getAllApplianceByUsername(url);
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("APPLIANCE", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								ApplianceItemActivity.class);
						intent.putExtras(bundle);
						// putExtras and putExtra use different keys, so the order of these two
						// calls does not change the Intent.
						intent.putExtra("index", "0");
						// 通过Intent,启动Activity
						startActivity(intent);

					} else if (so.getType().trim().equals("cosmetic")) {
						String url = "http://203.0.113.10:8089/Android/app/onecosa.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Cosmetic> list = HttpUtil
								.getAllCosmeticByUsername(url);
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("COSMETIC", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								CosmeticItemActivity.class);
						intent.putExtras(bundle);
						intent.putExtra("index", "0");
						// 通过Intent,启动Activity
						startActivity(intent);
					} else if (so.getType().trim().equals("digital")) {
						String url = "http://203.0.113.10:8089/Android/app/onedia.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Digital> list = HttpUtil.getAllDigitalByUsername(url);
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("DIGITAL", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								DigitalItemActivity.class);
						intent.putExtras(bundle);
						intent.putExtra("index", "0");
						// 通过Intent,启动Activity
						startActivity(intent);
					} else if (so.getType().trim().equals("infant")) {
						String url = "http://203.0.113.10:8089/Android/app/oneina.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Infant> list = HttpUtil.getAllInfantByUsername(url);
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("INFANT", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								InfantItemActivity.class);
						intent.putExtra("index", "0");
						intent.putExtras(bundle);
						// 通过Intent,启动Activity
						startActivity(intent);
					} else if (so.getType().trim().equals("food")) {
						String url = "http://203.0.113.10:8089/Android/app/onefood.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Food> list = HttpUtil.getAllFoodByUsername(url);
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("FOOD", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								FoodItemActivity.class);
						intent.putExtra("index", "0");
						intent.putExtras(bundle);
						// 通过Intent,启动Activity
						startActivity(intent);
					} else if (so.getType().trim().equals("sport")) {
						String url = "http://203.0.113.10:8089/Android/app/onesport.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Sport> list = HttpUtil.getAllSportByUsername(url);
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("SPORT", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								SportItemActivity.class);
						intent.putExtra("index", "0");
						intent.putExtras(bundle);

						// 通过Intent,启动Activity
						startActivity(intent);
					} else if (so.getType().trim().equals("commodity")) {
						String url = "http://203.0.113.10:8089/Android/app/onecommodity.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Commodity> list = HttpUtil
								.getAllCommodityByUsername(url);
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("COMMODITY", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								CommodityItemActivity.class);
						intent.putExtra("index", "0");
						intent.putExtras(bundle);
						// 通过Intent,启动Activity
						startActivity(intent);
					} else if (so.getType().trim().equals("drug")) {
						String url = "http://203.0.113.10:8089/Android/app/onedrug.action?username="
								+ Name.name + "&id=" + so.getId();
						List<Drug> list = HttpUtil.getAllDrugByUsername(url);
						if (list.isEmpty()) return;
						Bundle bundle = new Bundle();
						bundle.putParcelable("DRUG", list.get(0));
						Intent intent = new Intent(
								ObjectStatisticsActivity.this,
								DrugItemActivity.class);
						intent.putExtra("index", "0");
						intent.putExtras(bundle);
						// 通过Intent,启动Activity
						startActivity(intent);
					}
						}
					}.start();
				}
			}
		});
	}



	/**
	 * Every method reads the outer list field, so the adapter reflects whatever list that field
	 * currently holds.
	 */
	class MainListViewAdapter extends BaseAdapter {

		/**
		 * 数据的条数
		 */
		@Override
		public int getCount() {
			// The row count is the current size of the shared list.
			return list.size();
		}

		/**
		 * 返回每个数据
		 */
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		/**
		 * 返回每个数据的ID
		 */
		@Override
		public long getItemId(int position) {
			// The position doubles as the id, because the rows carry no separate stable key here.
			return position;
		}

		/**
		 * 产生视图
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The holder caches child views so that recycled rows skip repeated findViewById
			// lookups.
			ListItemView listItemView = null;
			// A row is inflated only when the ListView offers no recycled view; the holder is then
			// stored as the view's tag.
			if (convertView == null) {
				// 获得Item布局
				convertView = LayoutInflater.from(ObjectStatisticsActivity.this)
						.inflate(R.layout.statistics_object_listview_item, null);
				// 创建ItemView
				listItemView = new ListItemView();
				listItemView.imageView = (ImageView) convertView
						.findViewById(R.id.statimage);
				listItemView.textView = (TextView) convertView
						.findViewById(R.id.stattitle);
				listItemView.introduce = (TextView) convertView
						.findViewById(R.id.stat_intdoduce);
				listItemView.location = (TextView) convertView
						.findViewById(R.id.statcountNum);
				if (group.equals("已删除")) {

				}
				// Looked up on every new row, even though its text is only filled outside "已删除".
				listItemView.tag = (TextView) convertView
						.findViewById(R.id.tagstat2123jdflask);
				// 设置tag
				convertView.setTag(listItemView);
			} else {
				// 获得tag
				listItemView = (ListItemView) convertView.getTag();
			}


			// 获得数据对象
			Drawable img = list.get(position).getImg();
			// Name, price and location are read from the same row index that supplied the
			// drawable.
			String name = list.get(position).getName();
			String price = list.get(position).getPrice();
			String location = list.get(position).getLocation();

			// ItemView刷新显示
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			// Location goes into the statcountNum view and price into the stat_intdoduce view, not
			// into views named after them.
			listItemView.location.setText(location);
			listItemView.introduce.setText(price);
			// Buy location is shown only outside "已删除"; the else branch writes an empty string
			// because a recycled row may still show text from its earlier item.
			if (!group.equals("已删除")) {
				listItemView.tag.setText(list.get(position).getBuylocation());

			} else {
				listItemView.tag.setText("");
			}

			return convertView;
		}
	}

	/**
	 * 保存Item视图的一些控件
	 */
	class ListItemView {
		/**
		 * Holds direct references to one row's child views, filled once at inflation and reused
		 * through the view tag.
		 */
		TextView textView;
		TextView introduce;
		TextView location;
		ImageView imageView;
		/**
		 * Never assigned in getView, so it stays null on every holder.
		 */
		ImageView picView;
		TextView tag;

	}
}
