/*
 * Shows the user's purchase categories as a list, each row with an icon, title, description and an
 * item count fetched from a server, and opens the matching category screen when a row is tapped.
 * onCreate starts a worker thread running countData, which fetches a Count for Name.name, stores a
 * summed total in the shared static Name.count, and posts the Count to handler as message 0. On
 * the main thread, the handler fills mList with eleven category items and one trailing summary
 * item, then installs MainListViewAdapter. The adapter draws every row but the last from the item
 * layout and the last from the catcount layout, whose text comes from the size of mList and from
 * Name.count. The click listener matches a row's title against fixed strings and starts that
 * category's activity, forwarding this activity's "name" extra.
 */
package com.bellafen.pri.frist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.pri.Appliance.ApplianceActivity;
import com.bellafen.pri.Bean.Count;
import com.bellafen.pri.Cloth.ClothActivity;
import com.bellafen.pri.Commodity.CommodityActivity;
import com.bellafen.pri.Cosmetic.CosmeticActivity;
import com.bellafen.pri.Digital.DigitalActivity;
import com.bellafen.pri.Drug.DrugActivity;
import com.bellafen.pri.Food.FoodActivity;
import com.bellafen.pri.Infant.InfantActivity;
import com.bellafen.pri.OneWord.OneWordActivity;
import com.bellafen.pri.Sport.SportActivity;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;

public class CatActivity extends Activity {

	/**
	 * Filled only once the handler receives the counts; until then it has no adapter and shows no
	 * rows.
	 */
	private ListView mListView;
	/** 存放列表项 */
	private ArrayList<ListItem> mList;
	// 自定义类型Handler，通过这个类型的handler来传递消息
	private Handler handler = null;
	// 设置获取各个分类数量的url
	final String counturl = "http://203.0.113.10:8089/Android/ap/ap.action?"
			+ "username=" + Name.name;
	// 声明一个名字为count的对象，Count类为自己创建的类，将取出来的数量使用这个类对象进行承载
	private Count count;
	/**
	 * Runs on a worker thread started in onCreate: it waits 50 ms, fetches the per-category
	 * counts, sums them into Name.count, waits another 50 ms, then sends the Count to handler with
	 * what 0 so the list is built on the main thread.
	 */
	Runnable countData = new Runnable() {
		public void run() {
			// 让这个线程睡睡眠
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 调用从网上下载数据的方法，参数为url
			Count count = HttpUtil.getCountByName(counturl);
			// Only the ten shopping categories are summed, and getOwcount is left out, so the
			// summary row's item total excludes notebook entries; for example, ten categories of 2
			// each give 20.
			int countNum = count.getApplianceCount() + count.getBookCount()
					+ count.getClothCount() + count.getCommodityCount()
					+ count.getCosmeticCount() + count.getDigitalCount()
					+ count.getDrugcount() + count.getFoodCount()
					+ count.getInfantCount() + count.getSportCount();
			// Name.count is static shared state read later by the adapter's summary row; it is
			// written here, before the message is sent, so the total is in place when the list is
			// drawn.
			Name.count = countNum;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 调用handler 的sendMessage方法，把数据交给主线程
			CatActivity.this.handler.sendMessage(handler.obtainMessage(0, count));

		}
	};

	public void onCreate(Bundle savedInstanceState) {
		// Captured as final so the click listener below can forward the same name to every
		// category screen.
		Intent intent = getIntent();
		final String name = intent.getStringExtra("name");
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, otherwise Android throws; the left icon
		// itself can only be set after the content view exists.
		getWindow().requestFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.frist_layout);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.icon_1_n);
		// 将listview和xml文件中听的联合起来
		mListView = (ListView) findViewById(R.id.listView1);
		// 创建了一个可以用于存放ListItem对象的ArrayList
		mList = new ArrayList<ListItem>();

		// 联网获取数据
		new Thread(countData).start();

		// 使用一个自定义类型的Handler类型，东西要从这个handler中获取
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only what 0 is handled; any other message is ignored.
				switch (msg.what) {
				case 0:
					// 取出消息中的count对象
					Count count = (Count) msg.obj;
					// Keeps the fetched counts in the field so they outlive this message.
					CatActivity.this.count = count;
					Resources res =CatActivity.this.getResources();
					// 给图书音像设置图标和标题，以及数量
					Drawable ic_reading = res.getDrawable(R.drawable.wenhuayule);
					// 实例化一个类，类型为类ListItem
					ListItem mItem = new ListItem();
					// The order of the adds below is the row order on screen, and each title
					// doubles as the key the click listener matches on, so a title changed here
					// must also be changed there.
					mItem.setImage(ic_reading);
					mItem.setTitle("图书音像");
					mItem.setIntroduce("您所购买的图书音像");
					// Appending "" turns the int count into the text shown in the row's count
					// view.
					mItem.setCountNum(count.getBookCount() + "");
					// 将这个类型的对象加到mList中
					mList.add(mItem);

					// 给第二个分类设置图标，标题，数量
					final Drawable ic_digital = res.getDrawable(R.drawable.shuma);
					ListItem mItem1 = new ListItem();
					mItem1.setImage(ic_digital);
					mItem1.setTitle("数码");
					mItem1.setIntroduce("您所购买的数码产品");
					mItem1.setCountNum(count.getDigitalCount() + "");
					mList.add(mItem1);

					// 给第三个分类设置图标，标题，数量

					final Drawable ic_cloth = res.getDrawable(R.drawable.cloth_cat);
					ListItem mItem2 = new ListItem();
					mItem2.setImage(ic_cloth);
					mItem2.setTitle("服饰");
					mItem2.setIntroduce("您所购买的服饰");
					mItem2.setCountNum(count.getClothCount() + "");
					mList.add(mItem2);

					// 给第四个分类设置图标，标题，数量

					final Drawable ic_appliance = res
							.getDrawable(R.drawable.jiadianbangong);
					ListItem mItem3 = new ListItem();
					mItem3.setImage(ic_appliance);
					mItem3.setTitle("家电");
					mItem3.setIntroduce("您所购买的家电产品");
					mItem3.setCountNum(count.getApplianceCount() + "");
					mList.add(mItem3);

					// 给第五个分类设置图标，标题，数量
					final Drawable ic_cosmetic = res
							.getDrawable(R.drawable.hufucaizhuang);
					ListItem mItem4 = new ListItem();
					mItem4.setImage(ic_cosmetic);
					mItem4.setTitle("护肤彩妆");
					mItem4.setIntroduce("您所购买的护肤彩妆");
					mItem4.setCountNum(count.getCosmeticCount() + "");
					mList.add(mItem4);

					// 给第六个分类设置图标，标题，数量
					final Drawable ic_infan = res.getDrawable(R.drawable.muyingyongpin);
					ListItem mItem5 = new ListItem();
					mItem5.setImage(ic_infan);
					mItem5.setTitle("母婴用品");
					mItem5.setIntroduce("您所购买的母婴用品");
					mItem5.setCountNum(count.getInfantCount() + "");
					mList.add(mItem5);

					// 给第七个分类设置图标，标题，数量
					final Drawable ic_food = res.getDrawable(R.drawable.meishitechan);
					ListItem mItem6 = new ListItem();
					mItem6.setImage(ic_food);
					mItem6.setTitle("美食特产");
					mItem6.setIntroduce("你所购买过的美食特产");
					mItem6.setCountNum(count.getFoodCount() + "");
					mList.add(mItem6);

					// 给第八个分类设置图标，标题，数量
					final Drawable ic_commodity = res
							.getDrawable(R.drawable.riyongbaihuo);
					ListItem mItem7 = new ListItem();
					mItem7.setImage(ic_commodity);
					mItem7.setTitle("日用品");
					mItem7.setIntroduce("您所购买的日用品");
					mItem7.setCountNum(count.getCommodityCount() + "");
					mList.add(mItem7);

					// 给第九个分类设置图标，标题，数量
					final Drawable ic_sport = res.getDrawable(R.drawable.sporthuwai);
					ListItem mItem8 = new ListItem();
					mItem8.setImage(ic_sport);
					mItem8.setTitle("运动户外");
					mItem8.setIntroduce("您所购买的运动户外用品");
					mItem8.setCountNum(count.getSportCount() + "");
					mList.add(mItem8);

					// 给第十个分类设置图标，标题，数量
					final Drawable ic_drug = res.getDrawable(R.drawable.dragyaopin);
					ListItem mItem9 = new ListItem();
					mItem9.setImage(ic_drug);
					mItem9.setTitle("药品");
					mItem9.setIntroduce("您所购买的药品");
					mItem9.setCountNum(count.getDrugcount() + "");
					mList.add(mItem9);

					// 给第十一个分类设置图标，标题，数量
					final Drawable ic_oneword = res.getDrawable(R.drawable.oneword);
					ListItem mItem10 = new ListItem();
					mItem10.setImage(ic_oneword);
					mItem10.setTitle("记事本");
					mItem10.setIntroduce("记录您身边发生的一件件很小的琐事");
					// The notebook row shows getOwcount, the one count not included in Name.count.
					mItem10.setCountNum(count.getOwcount() + "");
					mList.add(mItem10);

					// 最后一项，显示时用作统计行
					final Drawable ic_AppearanceSmile = res.getDrawable(R.drawable.yinxiangzhipin);
					// This last item only fills the final position; the adapter never draws its
					// icon, title, description or count and shows the summary row in its place.
					ListItem mItem11 = new ListItem();
					mItem11.setImage(ic_AppearanceSmile);
					mItem11.setTitle("aaaaaaaaaaaaaaaaaa");
					mItem11.setIntroduce("您所购买的电器");
					mItem11.setCountNum("");
					mList.add(mItem11);

					// The adapter is created only after mList is filled; mList is not cleared, so
					// each message 0 would append another twelve items.
					MainListViewAdapter adapter = new MainListViewAdapter();
					mListView.setAdapter(adapter);

				}

			}

		};

		// The tapped item is read back through the adapter, so clicks only reach rows that the
		// handler has already built.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListItem mylist = (ListItem) mListView.getAdapter().getItem(
						position);
				// The title picks the target screen; a title with no matching branch, such as the
				// summary row's, starts nothing.
				String title = mylist.getTitle();
				if (title.equals("图书音像")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, BookActivity.class);
					startActivity(intent);
				} else if (title.equals("数码")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, DigitalActivity.class);
					startActivity(intent);
				} else if (title.equals("服饰")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, ClothActivity.class);
					startActivity(intent);
				} else if (title.equals("家电")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, ApplianceActivity.class);
					startActivity(intent);
				} else if (title.equals("护肤彩妆")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, CosmeticActivity.class);
					startActivity(intent);
				} else if (title.equals("母婴用品")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, InfantActivity.class);
					startActivity(intent);
				} else if (title.equals("美食特产")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, FoodActivity.class);
					startActivity(intent);
				} else if (title.equals("日用品")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, CommodityActivity.class);
					startActivity(intent);
				} else if (title.equals("运动户外")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, SportActivity.class);
					startActivity(intent);
				} else if (title.equals("药品")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, DrugActivity.class);
					startActivity(intent);
				} else if (title.equals("记事本")) {
					Intent intent = new Intent();
					// 传一个name到intent中
					intent.putExtra("name", name);
					intent.setClass(CatActivity.this, OneWordActivity.class);
					startActivity(intent);
				} 

			}

		});

	}

	/**
	 * Returns true without adding any items, so the options menu has no entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	// 用于定义列表项
	class ListItem {

		/**
		 * The fields are set once by the handler through the setters and read only by the adapter
		 * when a row is drawn.
		 */
		private Drawable image;
		private String title;
		private String introduce;

		public String getIntroduce() {

			return introduce;
		}

		public void setIntroduce(String introduce) {

			this.introduce = introduce;
		}

		/**
		 * Holds the count already converted to text; the summary item stores an empty string.
		 */
		private String countNum;

		public String getCountNum() {

			return countNum;
		}

		public void setCountNum(String countNum) {

			this.countNum = countNum;
		}

		public Drawable getImage() {

			return image;
		}

		public void setImage(Drawable image) {

			this.image = image;
		}

		public String getTitle() {

			return title;
		}

		public void setTitle(String title) {

			this.title = title;
		}

	}

	// 自定义适配器，继承于android的适配器

	class MainListViewAdapter extends BaseAdapter {

		/**
		 * Includes the trailing summary item, so a fully built list reports twelve rows.
		 */
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);

		}

		public long getItemId(int position) {
			// The position doubles as the row id, since the items carry no id of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// True for every position except the last; with twelve items, positions 0 to 10 use
			// the item layout and position 11 uses the catcount layout.
			if (position + 1 < getCount()) {
				// convertView is ignored, so a fresh row view is inflated on every call.
				View view = LayoutInflater.from(CatActivity.this).inflate(
						R.layout.item, null);
				ListItemView listItemView = new ListItemView();
				listItemView.imageView = (ImageView) view
						.findViewById(R.id.image);
				listItemView.textView = (TextView) view
						.findViewById(R.id.title);
				listItemView.introduce = (TextView) view
						.findViewById(R.id.Cat_intdoduce);
				listItemView.countNum = (TextView) view
						.findViewById(R.id.countNum);
				view.setTag(listItemView);

				// 读取所需要的参数
				Drawable image = mList.get(position).getImage();
				String text = mList.get(position).getTitle();
				String introduce = mList.get(position).getIntroduce();
				String countNum = mList.get(position).getCountNum();
				// 为视图控件各自赋值
				listItemView.imageView.setImageDrawable(image);
				listItemView.textView.setText(text);
				listItemView.countNum.setText(countNum);
				listItemView.introduce.setText(introduce);
				return view;
			}
			// 设置最后一个格子上的显示
			else {
				// The summary row fills only textView of its holder; the other holder fields stay
				// null.
				ListItemView listItemView = new ListItemView();
				LayoutInflater inflater = LayoutInflater
						.from(CatActivity.this);
				// 加载布局
				View LastView = inflater.inflate(R.layout.catcount, null);
				// 找到这个布局里的开始组件
				listItemView.textView = (TextView) LastView
						.findViewById(R.id.catcountnum11111111111);

				// 为文字设置值
				listItemView.textView.setText("共"
						+ (mList.size() - 1) + "个分类,"
						+ Name.count + "件物品");
				// size minus one leaves out the summary item itself; with twelve items and
				// Name.count of 20 the text reads 共11个分类,20件物品.
				listItemView.textView.setTextColor(getResources().getColor(R.drawable.lightgray));
				LastView.setTag(listItemView);
				return LastView;
			}

		}

	}

	/**
	 * Holder for the views of one drawn row, attached to the row view as its tag; category rows
	 * fill all four fields.
	 */
	class ListItemView {
		TextView textView;
		TextView countNum;
		ImageView imageView;
		TextView introduce;
	}

}
