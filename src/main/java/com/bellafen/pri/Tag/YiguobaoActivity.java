/*
 * Shows the current user's items whose shelf life or warranty has run out, and opens a detail
 * screen for any one of them. onCreate starts a background thread that downloads the item
 * summaries for Name.name, gives each one an icon chosen by its type, and then posts message 1 to
 * the handler. The handler runs on the main thread and attaches a new MainListViewAdapter, which
 * reads the shared list field. Tapping a row starts another thread that downloads the full record
 * for that item's type and id, then starts the matching item activity with the record in its
 * extras.
 */
package com.bellafen.pri.Tag;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

import java.util.ArrayList;
import java.util.List;

public class YiguobaoActivity extends Activity {

	/**
	 * Shared by the loader thread, the adapter and the click listener. It starts empty and is
	 * replaced as a whole by the download rather than filled in place.
	 */
	private List<StatisticsObject> list = new ArrayList<StatisticsObject>();
	private ListView lv;
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch lv. Only what == 1 is acted on, and each such message builds a fresh adapter.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				MainListViewAdapter adapter = new MainListViewAdapter();
				lv.setAdapter(adapter);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ygb);
		setTitle("已过保质期/保修期物品");
		final Resources res = getResources();
		// The ListView gets no adapter until the download finishes, so it shows no rows and takes
		// no clicks until then.
		lv = (ListView) findViewById(R.id.listView1323d);
		// Load the items in the background and give each one its category icon
		Runnable data = new Runnable() {

			@Override
			public void run() {
				String url = "http://203.0.113.10:8089/Android/app/gygbo.action?username="
						+ Name.name;
				// The field is reassigned here before the handler message is sent. The adapter
				// reads the field on every call, so it always sees this new list.
				list = HttpUtil.getAllStatObject(url);
				// Types are compared exactly, without trimming. A type that matches none of these
				// branches gets no setImg call, and the row shows whatever getImg already holds.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getType().equals("book")) {
						list.get(i).setImg(res.getDrawable(R.drawable.wenhuayule));
					} else if (list.get(i).getType().equals("cloth")) {
						list.get(i).setImg(res.getDrawable(R.drawable.cloth_cat));
					} else if (list.get(i).getType().equals("digital")) {
						list.get(i).setImg(res.getDrawable(R.drawable.shuma));
					} else if (list.get(i).getType().equals("cosmetic")) {
						list.get(i).setImg(res.getDrawable(R.drawable.hufucaizhuang));
					} else if (list.get(i).getType().equals("appliance")){
						list.get(i).setImg(res.getDrawable(R.drawable.jiadianbangong));
					} else if (list.get(i).getType().equals("infant")) {
						list.get(i).setImg(res.getDrawable(R.drawable.muyingyongpin));
					} else if (list.get(i).getType().equals("food")) {
						list.get(i).setImg(res.getDrawable(R.drawable.meishitechan));
					} else if (list.get(i).getType().equals("drug")) {
						list.get(i).setImg(res.getDrawable(R.drawable.dragyaopin));
					} else if (list.get(i).getType().equals("commodity")) {
						list.get(i).setImg(res.getDrawable(R.drawable.riyongbaihuo));
					} else if (list.get(i).getType().equals("sport")) {
						list.get(i).setImg(res.getDrawable(R.drawable.sporthuwai));
					}
				}
				// Sent only after every icon is assigned, so the adapter never renders a
				// half-prepared item.
				handler.sendMessage(handler.obtainMessage(1));
			}};
		new Thread(data).start();
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Captured as final before the thread starts. The item chosen is whatever sat at
				// this position in the list when the row was clicked.
				final StatisticsObject so = list.get(position);
				// The detail lookup is a network call, so it runs on its own thread instead of
				// inside the click callback.
				new Thread() {
					public void run() {
				// Only this branch compares the raw type. Every later branch trims it first, so a
				// padded "book" matches none of them. A type that matches no branch makes the
				// click do nothing.
				if (so.getType().equals("book")) {

					// Each detail request carries the username and the item id. Only the path
					// differs from one type to the next, and each path is paired with its own
					// HttpUtil parser.
					String url = "http://203.0.113.10:8089/Android/app/onebooka.action?username="
							+ Name.name + "&id=" + so.getId();
					List<Book> list = HttpUtil.getAllBookByUsername(url);
					// An empty result ends the thread quietly, so no screen opens and no message
					// is shown. This guard repeats in every branch.
					if (list.isEmpty()) return;
					Bundle bundle = new Bundle();
					// Only the first record of the result is passed on. The bundle key is the
					// upper-case type name, and each detail activity reads its own key.
					bundle.putParcelable("BOOK", list.get(0));
					Intent intent = new Intent(YiguobaoActivity.this,
							BooKItemActivity.class);
					// The index extra is always the string "0", which matches the single record at
					// position 0 of the list just fetched.
					intent.putExtra("index", "0");
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (so.getType().trim().equals("cloth")) {
					// Same pattern as the book branch. The record goes under "CLOTH" and opens
					// ClothItemActivity.
					String url = "http://203.0.113.10:8089/Android/app/onecla.action?username="
							+ Name.name + "&id=" + so.getId();

					List<Cloth> list = HttpUtil.getAllClothByUsername(url);
					if (list.isEmpty()) return;
					Bundle bundle = new Bundle();
					bundle.putParcelable("CLOTH", list.get(0));
					Intent intent = new Intent(YiguobaoActivity.this,
							ClothItemActivity.class);
					intent.putExtras(bundle);
					intent.putExtra("index", "0");
					startActivity(intent);
				} else if (so.getType().trim().equals("appliance")) {
					// Appliance records are sent under "APPLIANCE" to ApplianceItemActivity.
					String url = "http://203.0.113.10:8089/Android/app/oneappa.action?username="
							+ Name.name + "&id=" + so.getId();

					List<Appliance> list = HttpUtil.getAllApplianceByUsername(url);
					if (list.isEmpty()) return;

					Bundle bundle = new Bundle();
					bundle.putParcelable("APPLIANCE", list.get(0));
					Intent intent = new Intent(YiguobaoActivity.this,
							ApplianceItemActivity.class);
					intent.putExtras(bundle);
					intent.putExtra("index", "0");
					startActivity(intent);
				} else if (so.getType().trim().equals("cosmetic")) {
					// Cosmetic records go under "COSMETIC" to CosmeticItemActivity.
					String url = "http://203.0.113.10:8089/Android/app/onecosa.action?username="
							+ Name.name + "&id=" + so.getId();

					List<Cosmetic> list = HttpUtil.getAllCosmeticByUsername(url);
					if (list.isEmpty()) return;
					Bundle bundle = new Bundle();
					bundle.putParcelable("COSMETIC", list.get(0));
					Intent intent = new Intent(YiguobaoActivity.this,
							CosmeticItemActivity.class);
					intent.putExtras(bundle);
					intent.putExtra("index", "0");
					startActivity(intent);
				} else if (so.getType().trim().equals("digital")) {
					// Digital records go under "DIGITAL" to DigitalItemActivity.
					String url = "http://203.0.113.10:8089/Android/app/onedia.action?username="
							+ Name.name + "&id=" + so.getId();

					List<Digital> list = HttpUtil.getAllDigitalByUsername(url);
					if (list.isEmpty()) return;

					Bundle bundle = new Bundle();
					bundle.putParcelable("DIGITAL", list.get(0));
					Intent intent = new Intent(YiguobaoActivity.this,
							DigitalItemActivity.class);
					intent.putExtras(bundle);
					intent.putExtra("index", "0");
					startActivity(intent);
				} else if (so.getType().trim().equals("infant")) {
					// Infant records go under "INFANT" to InfantItemActivity.
					String url = "http://203.0.113.10:8089/Android/app/oneina.action?username="
							+ Name.name + "&id=" + so.getId();

					List<Infant> list = HttpUtil.getAllInfantByUsername(url);
					if (list.isEmpty()) return;
					Bundle bundle = new Bundle();
					bundle.putParcelable("INFANT", list.get(0));
					Intent intent = new Intent(YiguobaoActivity.this,
							InfantItemActivity.class);
					intent.putExtras(bundle);
					intent.putExtra("index", "0");
					startActivity(intent);
				} else if (so.getType().trim().equals("food")) {
					// Food records go under "FOOD". Putting the index before the bundle does no
					// harm because the keys differ.
					String url = "http://203.0.113.10:8089/Android/app/onefood.action?username="
							+ Name.name + "&id=" + so.getId();

					List<Food> list = HttpUtil.getAllFoodByUsername(url);
					if (list.isEmpty()) return;

					Bundle bundle = new Bundle();
					bundle.putParcelable("FOOD", list.get(0));
					Intent intent = new Intent(YiguobaoActivity.this,
							FoodItemActivity.class);
					intent.putExtra("index", "0");
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (so.getType().trim().equals("sport")) {
					// Sport records go under "SPORT" to SportItemActivity.
					String url = "http://203.0.113.10:8089/Android/app/onesport.action?username="
							+ Name.name + "&id=" + so.getId();

					List<Sport> list = HttpUtil.getAllSportByUsername(url);
					if (list.isEmpty()) return;
					Bundle bundle = new Bundle();
					bundle.putParcelable("SPORT", list.get(0));
					Intent intent = new Intent(YiguobaoActivity.this,
							SportItemActivity.class);
					intent.putExtra("index", "0");
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (so.getType().trim().equals("commodity")) {
					// Commodity records go under "COMMODITY". This branch also prints the record
					// to standard output before starting the activity.
					String url = "http://203.0.113.10:8089/Android/app/onecommodity.action?username="
							+ Name.name + "&id=" + so.getId();

					List<Commodity> list = HttpUtil.getAllCommodityByUsername(url);
					if (list.isEmpty()) return;
					Bundle bundle = new Bundle();
					bundle.putParcelable("COMMODITY", list.get(0));
					System.out.println(list.get(0)+"========list.get(0)");
					Intent intent = new Intent(YiguobaoActivity.this,
							CommodityItemActivity.class);
					intent.putExtra("index", "0");
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (so.getType().trim().equals("drug")) {
					// Drug records go under "DRUG" to DrugItemActivity.
					String url = "http://203.0.113.10:8089/Android/app/onedrug.action?username="
							+ Name.name + "&id=" + so.getId();

					List<Drug> list = HttpUtil.getAllDrugByUsername(url);
					if (list.isEmpty()) return;
					Bundle bundle = new Bundle();
					bundle.putParcelable("DRUG", list.get(0));
					Intent intent = new Intent(YiguobaoActivity.this,
							DrugItemActivity.class);
					intent.putExtra("index", "0");
					intent.putExtras(bundle);
					startActivity(intent);
				}
					}
				}.start();
			}
		});
	}
	/**
	 * Binds each StatisticsObject to one row. It reads the list field directly, so it holds no
	 * copy of the data.
	 */
	class MainListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// This is the size of the list at the moment of the call. The field is only set on the
			// adapter after the download, so by then the count matches the loaded items.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, since the items provide no stable numeric key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// A new row is inflated for every position and convertView is ignored. As a result,
			// the holder stored with setTag below is never read back in this class.
			view = LayoutInflater.from(YiguobaoActivity.this).inflate(
					R.layout.statistics_object_listview_item, null);
			ListItemView listItemView = new ListItemView();
			listItemView.imageView = (ImageView) view
					.findViewById(R.id.statimage);
			listItemView.textView = (TextView) view
					.findViewById(R.id.stattitle);
			// Every title is drawn in red, because every row in this list is an expired item.
			listItemView.textView.setTextColor(Color.RED);
			listItemView.introduce = (TextView) view
					.findViewById(R.id.stat_intdoduce);
			listItemView.location = (TextView) view
					.findViewById(R.id.statcountNum);
			listItemView.tag=(TextView) view.findViewById(R.id.tagstat2123jdflask);
			view.setTag(listItemView);
			Drawable img = list.get(position).getImg();
			String name = list.get(position).getName();
			// Joins the purchase date and price into one line. For a buydate D and a price of 12,
			// the line reads D, then four spaces, then the price label, then 12.
			String buydate = list.get(position).getBuydate() + "    价格："
					+ list.get(position).getPrice();
			String location = list.get(position).getLocation();
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			listItemView.introduce.setText(buydate);
			// The tag field shows the purchase place from getBuylocation, while the location field
			// above shows getLocation.
			listItemView.tag.setText(list.get(position).getBuylocation());
			return view;
		}

	}

	/**
	 * A holder for the row's child views, filled once per inflation in getView.
	 */
	class ListItemView {
		ImageView imageView;
		TextView textView;
		TextView introduce;
		TextView location,tag;
		ImageView picView;
	}
}
