/*
 * Shows every object that carries one tag, as a flowing group of labels, each with an icon chosen
 * by the object's type. A background thread fetches the entries for the tag id and resolves their
 * icons through HttpUtil.getImg. Message 0 on the UI-thread Handler then builds one TextView per
 * entry. Tapping a label starts a thread that fetches that object's full record for its type and
 * opens the matching detail activity. That activity receives the record as a Parcelable under an
 * upper-case key, plus "index" set to "0".
 */
package com.bellafen.pri.Tag;

import android.app.Activity;
import android.content.Intent;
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
import com.bellafen.pri.Bean.TagSub;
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

import java.util.ArrayList;
import java.util.List;

public class TagItemActivity extends Activity {

	/**
	 * tagid and type come from ObjectTagActivity; here type holds the tag's name and is used only
	 * as the title.
	 */
	private int tagid;
	private String type;
	private List<TagSub> list = new ArrayList<TagSub>();
	private FlowLayout fl = null;
	private Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag_item);
		tagid = getIntent().getExtras().getInt("tagid");
		type = getIntent().getExtras().getString("type");
		setTitle(type);
		fl = (FlowLayout) findViewById(R.id.dddddd);

		// One LayoutParams object is shared by all labels and gives each a margin of 5 on every
		// side.
		final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		lp.topMargin = 5;
		lp.bottomMargin = 5;

		Runnable data = new Runnable() {

			@Override
			public void run() {
				String url = "http://203.0.113.10:8089/Android/t/tt.action?username="
						+ Name.name + "&tagid=" + tagid;
				list = HttpUtil.getTagSubByIdAndName(url);
				// The guard changes nothing, since the loop already skips an empty list.
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						// getImg maps the entry's type to a drawable resource id, which is loaded
						// here on the worker thread.
						list.get(i).setImg(getResources().getDrawable(HttpUtil.getImg(list.get(i).getType())));
					}
				}

				// The message is sent even when nothing came back; the handler then simply adds no
				// labels.
				handler.sendMessage(handler.obtainMessage(0));

			}
		};

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					for (int i = 0; i < list.size(); i++) {
						Drawable img = list.get(i).getImg();
						// setCompoundDrawables draws the image with its current bounds, so the
						// bounds must be set first or the icon would not show.
						img.setBounds(0, 0, img.getMinimumWidth(),
								img.getMinimumHeight());
						TextView tv = new TextView(TagItemActivity.this);
						tv.setText(list.get(i).getTypename());
						tv.setTextColor(Color.BLUE);
						tv.setTextSize(23);
						tv.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.flag_02));
						tv.setCompoundDrawables(img, null, null, null);
						fl.addView(tv, lp);
						// Each label gets its own Listener holding its own TagSub, so a tap always
						// refers to the right entry.
						tv.setOnClickListener(new Listener(list.get(i)));

					}
				}

			}

		};
		new Thread(data).start();

	}

	/**
	 * Click handler that carries one tag entry and opens that entry's detail screen.
	 */
	class Listener implements View.OnClickListener {

		private TagSub sub;

		public Listener(TagSub sub) {
			this.sub = sub;
		}

		@Override
		public void onClick(View v) {
			// The network fetch runs on a new thread, and startActivity is called from that thread
			// as well.
			new Thread(){
				public void run() {
			// This branch compares the raw type, while every later branch trims it first, so only
			// the other types still match when the value has surrounding spaces.
			if (sub.getType().equals("book")) {
				String url = "http://203.0.113.10:8089/Android/app/onebooka.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Book> list = HttpUtil.getAllBookByUsername(url);
				// If the lookup returns nothing, nothing opens; otherwise only the first record is
				// passed on.
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("BOOK", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						BooKItemActivity.class);
				intent.putExtra("index", "0");
				intent.putExtras(data);
				startActivity(intent);
			} else if (sub.getType().trim().equals("cloth")) {
				String url = "http://203.0.113.10:8089/Android/app/onecla.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Cloth> list = HttpUtil.getAllClothByUsername(url);
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("CLOTH", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						ClothItemActivity.class);
				intent.putExtras(data);
				intent.putExtra("index", "0");
				startActivity(intent);
			} else if (sub.getType().trim().equals("appliance")) {
				String url = "http://203.0.113.10:8089/Android/app/oneappa.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Appliance> list = HttpUtil.getAllApplianceByUsername(url);
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("APPLIANCE", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						ApplianceItemActivity.class);
				intent.putExtras(data);
				intent.putExtra("index", "0");
				startActivity(intent);
			} else if (sub.getType().trim().equals("cosmetic")) {
				String url = "http://203.0.113.10:8089/Android/app/onecosa.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Cosmetic> list = HttpUtil.getAllCosmeticByUsername(url);
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("COSMETIC", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						CosmeticItemActivity.class);
				intent.putExtras(data);
				intent.putExtra("index", "0");
				startActivity(intent);
			} else if (sub.getType().trim().equals("digital")) {
				String url = "http://203.0.113.10:8089/Android/app/onedia.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Digital> list = HttpUtil.getAllDigitalByUsername(url);
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("DIGITAL", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						DigitalItemActivity.class);
				intent.putExtras(data);
				intent.putExtra("index", "0");
				startActivity(intent);
			} else if (sub.getType().trim().equals("infant")) {
				String url = "http://203.0.113.10:8089/Android/app/oneina.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Infant> list = HttpUtil.getAllInfantByUsername(url);
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("INFANT", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						InfantItemActivity.class);
				intent.putExtras(data);
				intent.putExtra("index", "0");
				startActivity(intent);
			} else if (sub.getType().trim().equals("food")) {
				String url = "http://203.0.113.10:8089/Android/app/onefood.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Food> list = HttpUtil.getAllFoodByUsername(url);
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("FOOD", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						FoodItemActivity.class);
				intent.putExtra("index", "0");
				intent.putExtras(data);
				startActivity(intent);
			} else if (sub.getType().trim().equals("sport")) {
				String url = "http://203.0.113.10:8089/Android/app/onesport.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Sport> list = HttpUtil.getAllSportByUsername(url);
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("SPORT", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						SportItemActivity.class);
				intent.putExtra("index", "0");
				intent.putExtras(data);
				startActivity(intent);
			} else if (sub.getType().trim().equals("commodity")) {
				String url = "http://203.0.113.10:8089/Android/app/onecommodity.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Commodity> list = HttpUtil.getAllCommodityByUsername(url);
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("COMMODITY", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						CommodityItemActivity.class);
				intent.putExtra("index", "0");
				intent.putExtras(data);
				startActivity(intent);
			} else if (sub.getType().trim().equals("drug")) {
				String url = "http://203.0.113.10:8089/Android/app/onedrug.action?username="
						+ Name.name + "&id=" + sub.getTypeid();
				List<Drug> list = HttpUtil.getAllDrugByUsername(url);
				if (list.isEmpty()) return;
				Bundle data = new Bundle();
				data.putParcelable("DRUG", list.get(0));
				Intent intent = new Intent(TagItemActivity.this,
						DrugItemActivity.class);
				intent.putExtra("index", "0");
				intent.putExtras(data);
				// A type that matches none of the branches sends no request and opens nothing.
				startActivity(intent);
			}

		}
			}.start();
		}

	}

}
