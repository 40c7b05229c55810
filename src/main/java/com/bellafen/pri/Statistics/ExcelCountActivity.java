/*
 * Lists the items in one statistics category as clickable tags and opens the chosen item's detail
 * screen. onCreate takes the group, child type and count from the Intent, titles the screen, then
 * starts a worker thread. That thread fetches the item summaries, gives each one a category icon
 * by its type and posts the list to a Handler. The Handler, on the main thread, turns each summary
 * into a TextView tag in the FlowLayout and gives it a Listener. A click starts another thread
 * that fetches the full record for that summary and opens the matching item activity with it.
 */
package com.bellafen.pri.Statistics;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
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
import com.bellafen.pri.Bean.StatisticsObject1;
import com.bellafen.pri.Cloth.ClothItemActivity;
import com.bellafen.pri.Commodity.CommodityItemActivity;
import com.bellafen.pri.Cosmetic.CosmeticItemActivity;
import com.bellafen.pri.Digital.DigitalItemActivity;
import com.bellafen.pri.Drug.DrugItemActivity;
import com.bellafen.pri.Food.FoodItemActivity;
import com.bellafen.pri.Infant.InfantItemActivity;
import com.bellafen.pri.Sport.SportItemActivity;
import com.bellafen.pri.frist.BooKItemActivity;
import com.bellafen.util.FlowLayout;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ExcelCountActivity extends Activity {

	private Handler handler = null;
	private String group;
	private String child;
	private String count;
	private FlowLayout fl = null;
	/**
	 * The worker thread replaces this with the fetched summaries, and the Handler reads it back by
	 * iterating this field rather than the message object.
	 */
	private List<StatisticsObject1> list = new ArrayList<StatisticsObject1>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Resources res = getResources();
		setContentView(R.layout.tag_item);
		group = this.getIntent().getStringExtra("Group");
		child = this.getIntent().getStringExtra("Childs");
		count = this.getIntent().getStringExtra("count");
		// For example, Group "a", Childs "b" and count "3" give the title "a:b:3件".
		this.setTitle(group + ":" + child + ":" + count + "件");

		fl = (FlowLayout) findViewById(R.id.dddddd);
		// One margin object, 5 pixels on every side, is reused for every tag added to the
		// FlowLayout.
		final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		lp.topMargin = 5;
		lp.bottomMargin = 5;

		Runnable data = new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// The request names the user by Name.name, sends index 2 and URL-encodes group and
				// type. URLEncoder.encode without a charset uses the platform default, so a group
				// "a b" is sent as "a+b".
				list = HttpUtil
						.getStatisticsObject1("http://203.0.113.10:8089/Android/app/gaso.action?username="
								+ Name.name
								+ "&index="
								+ 2
								+ "&group="
								+ URLEncoder.encode(group)
								+ "&type="
								+ URLEncoder.encode(child));
				// Maps each summary's type string to a category icon. A type outside these ten
				// gets no image assigned here.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getType().equals("book")) {
						list.get(i)
								.setImg(res.getDrawable(R.drawable.wenhuayule));
					} else if (list.get(i).getType().equals("cloth")) {
						list.get(i)
								.setImg(res.getDrawable(R.drawable.cloth_cat));
					} else if (list.get(i).getType().equals("digital")) {
						list.get(i).setImg(res.getDrawable(R.drawable.shuma));
					} else if (list.get(i).getType().equals("cosmetic")) {
						list.get(i).setImg(
								res.getDrawable(R.drawable.hufucaizhuang));
					} else if (list.get(i).getType().equals("appliance")) {
						list.get(i).setImg(
								res.getDrawable(R.drawable.jiadianbangong));
					} else if (list.get(i).getType().equals("infant")) {
						list.get(i).setImg(
								res.getDrawable(R.drawable.muyingyongpin));
					} else if (list.get(i).getType().equals("food")) {
						list.get(i).setImg(
								res.getDrawable(R.drawable.meishitechan));
					} else if (list.get(i).getType().equals("commodity")) {
						list.get(i).setImg(
								res.getDrawable(R.drawable.riyongbaihuo));
					} else if (list.get(i).getType().equals("drug")) {
						list.get(i).setImg(
								res.getDrawable(R.drawable.dragyaopin));
					} else if (list.get(i).getType().equals("sport")) {
						list.get(i).setImg(
								res.getDrawable(R.drawable.sporthuwai));
					}
				}
				// The list goes back through the Handler because views may only be built on the
				// main thread. The what value 0 marks this as the message handleMessage acts on.
				handler.sendMessage(handler.obtainMessage(0, list));
			}

		};

		// Assigned before the worker is started at the end of onCreate. The Runnable reads this
		// field only when it posts, so starting the thread above this assignment could find it
		// null.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				if (msg.what == 0) {

					for (int i = 0; i < list.size(); i++) {
						Drawable drawable = list.get(i).getImg();
						// setCompoundDrawables draws a drawable at its current bounds, so the
						// bounds are set to the drawable's minimum size first, or the icon would
						// not appear.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						TextView view = new TextView(ExcelCountActivity.this);
						view.setText(list.get(i).getName());
						view.setTextColor(Color.BLUE);
						view.setTextSize(23.0f);
						view.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.flag_01));
						view.setCompoundDrawables(drawable, null, null, null);
						fl.addView(view, lp);

						// 给标签设置监听器
						if (!group.equals("已删除")) {
							view.setOnClickListener(new Listener(list.get(i)));
						}
					}

				}

			}

		};
		new Thread(data).start();

	}

	/**
	 * Binds one summary to one tag, so each click knows which item's id and type to fetch. The
	 * field is set once in the constructor.
	 */
	class Listener implements View.OnClickListener {

		private StatisticsObject1 so;

		public Listener(StatisticsObject1 ts) {

			so = ts;

		}

		@Override
		public void onClick(View v) {

			// Each click fetches on a new thread. Every branch below follows the same steps: build
			// the type's URL from the user name and item id, and fetch a list. If it is empty it
			// stops. Otherwise it puts the first record in a Bundle under the type's upper-case
			// key and starts that type's item activity.
			new Thread(){
				public void run() {
			// 如果是书籍
			if (so.getType().equals("book")) {

				String url = "http://203.0.113.10:8089/Android/app/onebooka.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的书籍
				List<Book> list = HttpUtil.getAllBookByUsername(url);
				// An empty result ends the thread quietly: no screen opens and nothing is shown to
				// the user.
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				// Only the first record is used, even if the server returns several for this id.
				bundle.putParcelable("BOOK", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						BooKItemActivity.class);
				intent.putExtra("index", "0");// 区别来自哪里
				intent.putExtras(bundle);
				startActivity(intent);

			}
			// 如果是衣服
			else if (so.getType().trim().equals("cloth")) {

				String url = "http://203.0.113.10:8089/Android/app/onecla.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的物品
				List<Cloth> list = HttpUtil.getAllClothByUsername(url);
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				bundle.putParcelable("CLOTH", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						ClothItemActivity.class);
				intent.putExtras(bundle);
				intent.putExtra("index", "0");// 区别来自哪里
				ExcelCountActivity.this.startActivity(intent);

			}
			// 如果是家电
			else if (so.getType().trim().equals("appliance")) {

				String url = "http://203.0.113.10:8089/Android/app/oneappa.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的物品
				List<Appliance> list = HttpUtil.getAllApplianceByUsername(url);
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				bundle.putParcelable("APPLIANCE", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						ApplianceItemActivity.class);
				intent.putExtras(bundle);
				intent.putExtra("index", "0");// 区别来自哪里
				ExcelCountActivity.this.startActivity(intent);

			}
			// 如果是护肤彩妆
			else if (so.getType().trim().equals("cosmetic")) {

				String url = "http://203.0.113.10:8089/Android/app/onecosa.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的物品
				List<Cosmetic> list = HttpUtil.getAllCosmeticByUsername(url);
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				bundle.putParcelable("COSMETIC", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						CosmeticItemActivity.class);
				intent.putExtras(bundle);
				intent.putExtra("index", "0");// 区别来自哪里
				ExcelCountActivity.this.startActivity(intent);

			} // 如果是数码
			else if (so.getType().trim().equals("digital")) {

				String url = "http://203.0.113.10:8089/Android/app/onedia.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的物品
				List<Digital> list = HttpUtil.getAllDigitalByUsername(url);
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				bundle.putParcelable("DIGITAL", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						DigitalItemActivity.class);
				intent.putExtras(bundle);
				intent.putExtra("index", "0");// 区别来自哪里
				ExcelCountActivity.this.startActivity(intent);

			}
			// 如果是母婴用品
			else if (so.getType().trim().equals("infant")) {

				String url = "http://203.0.113.10:8089/Android/app/oneina.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的物品
				List<Infant> list = HttpUtil.getAllInfantByUsername(url);
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				bundle.putParcelable("INFANT", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						InfantItemActivity.class);
				intent.putExtras(bundle);
				intent.putExtra("index", "0");// 区别来自哪里
				ExcelCountActivity.this.startActivity(intent);

			}
			// 如果是饮食
			else if (so.getType().trim().equals("food")) {

				String url = "http://203.0.113.10:8089/Android/app/onefood.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的物品
				List<Food> list = HttpUtil.getAllFoodByUsername(url);
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				bundle.putParcelable("FOOD", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						FoodItemActivity.class);
				intent.putExtra("index", "0");// 区别来自哪里
				intent.putExtras(bundle);
				ExcelCountActivity.this.startActivity(intent);

			}
			// 如果是运动户外
			else if (so.getType().trim().equals("sport")) {

				String url = "http://203.0.113.10:8089/Android/app/onesport.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的物品
				List<Sport> list = HttpUtil.getAllSportByUsername(url);
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				bundle.putParcelable("SPORT", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						SportItemActivity.class);
				intent.putExtra("index", "0");// 区别来自哪里
				intent.putExtras(bundle);
				ExcelCountActivity.this.startActivity(intent);

			} 
			// 如果是日用品
			else if (so.getType().trim().equals("commodity")) {

				String url = "http://203.0.113.10:8089/Android/app/onecommodity.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的物品
				List<Commodity> list = HttpUtil
						.getAllCommodityByUsername(url);
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				bundle.putParcelable("COMMODITY", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						CommodityItemActivity.class);
				intent.putExtra("index", "0");// 区别来自哪里
				intent.putExtras(bundle);
				ExcelCountActivity.this.startActivity(intent);

			} 
			// 如果是药品
			else if (so.getType().trim().equals("drug")) {

				// This is the last branch. A summary whose type matches none of the nine does
				// nothing when clicked.
				String url = "http://203.0.113.10:8089/Android/app/onedrug.action?username="
						+ Name.name + "&id=" + so.getId();

				// 获取对应的物品
				List<Drug> list = HttpUtil.getAllDrugByUsername(url);
				if (list.isEmpty()) return;

				Bundle bundle = new Bundle();
				bundle.putParcelable("DRUG", list.get(0));
				Intent intent = new Intent(ExcelCountActivity.this,
						DrugItemActivity.class);
				intent.putExtra("index", "0");// 区别来自哪里
				intent.putExtras(bundle);
				ExcelCountActivity.this.startActivity(intent);

			} 
				}
			}.start();

		}

	}

}
