/*
 * Provides a search screen that sends the typed query, together with Name.name, to a server, lists
 * the matching entries and opens a detail screen for a tapped entry. The search button's handler
 * checks price-style queries and then runs the request on a new thread. That thread gives each
 * result a category icon and posts the batch to the main-thread handler. The handler copies the
 * batch into the shared list field that MainListViewAdapter renders, and a counter makes it ignore
 * replies from searches that a newer one has replaced. Tapping a row starts another thread that
 * fetches the full record for the entry's type and id and launches the matching item activity.
 */
package com.bellafen.wylj;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends Activity {
	private EditText etSearch;
	private Button btn;
	private ImageView iv;
	private ListView listView;
	
	/**
	 * Rows shown by the adapter; only the handler changes it, on the main thread, so the adapter
	 * never sees it change mid-layout.
	 */
	private List<StatisticsObject> list = new ArrayList<StatisticsObject>();
	private List<StatisticsObject> list1 = new ArrayList<StatisticsObject>();
	/**
	 * Counts the searches started so far; each request carries the value it was given, and the
	 * handler uses it to spot stale replies.
	 */
	private int searches = 0;
	
	final MainListViewAdapter adapter = new MainListViewAdapter();
	/**
	 * Runs on the main thread; msg.what 0 carries a non-empty result list in obj, msg.what 1 means
	 * nothing matched, and arg1 is the search number.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Drops replies from older searches, e.g. if searches 1 and 2 are both in flight and
			// reply 1 comes back late, arg1=1 differs from searches=2 and it is ignored.
			if(msg.arg1 != searches){
				return;
			}
			if(msg.what == 0){
				list.clear();
				// Replaces the rows rather than appending, so each search shows only its own
				// results; the toast that follows includes the new row count.
				list.addAll((List<StatisticsObject>) msg.obj);
				Toast toast=Toast.makeText(getApplicationContext(), "\u67e5\u8be2\u5230"+list.size()+"\u6761"+"\u6570\u636e", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				adapter.notifyDataSetInvalidated();
			}
			if(msg.what == 1){
				// A search with no matches also empties the list, so rows from an earlier search
				// do not stay on screen.
				list.clear();
				adapter.notifyDataSetChanged();
				Toast toast=Toast.makeText(getApplicationContext(), "\u6ca1\u6709\u67e5\u8be2\u5230\u5bf9\u5e94\u6570\u636e", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		// Kept final so the background search thread can load the category icons from it.
		final Resources res = this.getResources();
		listView = (ListView) findViewById(R.id.listView1);
		etSearch = (EditText) findViewById(R.id.etSearch);
		iv = (ImageView) findViewById(R.id.ivDeleteText);
		iv.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Clearing the text fires the watcher below, which hides this clear icon again.
				etSearch.setText("");				
			}
			
		});
		etSearch.addTextChangedListener(new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Shows the clear icon only while the box holds text, and hides it again when the text
			// becomes empty.
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					iv.setVisibility(View.GONE);
				} else {
					iv.setVisibility(View.VISIBLE);
				}
			}
				
		});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Read on the main thread before the worker starts, so the worker uses this entry
				// even if a later search replaces list.
				final StatisticsObject so = list.get(position);
				// Each branch fetches the full record for the entry's type and id, and does
				// nothing if the server returns an empty list. Otherwise it puts the first record
				// into a Bundle as a Parcelable under the upper-case type name, adds an "index"
				// extra of "0" and starts that type's item activity. A type that matches no branch
				// does nothing.
				new Thread(){
					public void run() {
				Bundle bundle = null;
				Intent intent = null;
				// Unlike the branches below, this test does not trim the type first, so "book "
				// with a trailing space matches none of the branches.
				if(so.getType().equals("book")){
					String url = "http://203.0.113.10:8089/Android/app/onebooka.action?username="+Name.name+"&id="+so.getId();
					// This local list hides the field of the same name; it holds only the fetched
					// record(s) for this one entry.
					List<Book> list = HttpUtil.getAllBookByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("BOOK", list.get(0));
					intent = new Intent(MyInfoActivity.this,BooKItemActivity.class);
					intent.putExtra("index", "0");
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else if(so.getType().trim().equals("cloth")){
					String url = "http://203.0.113.10:8089/Android/app/onecla.action?username="+Name.name+"&id="+so.getId();
					List<Cloth> list = HttpUtil.getAllClothByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("CLOTH", list.get(0));
					intent = new Intent(MyInfoActivity.this,ClothItemActivity.class);
					intent.putExtras(bundle);
					 intent.putExtra("index", "0");
					 startActivity(intent);
					 
				}
				else if(so.getType().trim().equals("appliance")){
					String url = "http://203.0.113.10:8089/Android/app/oneappa.action?username="+Name.name+"&id="+so.getId();
					List<Appliance> list = HttpUtil.getAllApplianceByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("APPLIANCE", list.get(0));
					intent = new Intent(MyInfoActivity.this,ApplianceItemActivity.class);
					intent.putExtras(bundle);
					 intent.putExtra("index", "0");
					 startActivity(intent);
					 
				}
				else if(so.getType().trim().equals("cosmetic")){
					String url = "http://203.0.113.10:8089/Android/app/onecosa.action?username="+Name.name+"&id="+so.getId();
					List<Cosmetic> list = HttpUtil.getAllCosmeticByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("COSMETIC", list.get(0));
					intent = new Intent(MyInfoActivity.this,CosmeticItemActivity.class);
					intent.putExtras(bundle);
					 intent.putExtra("index", "0");
					 startActivity(intent);
					 
				}
				else if(so.getType().trim().equals("digital")){
					String url = "http://203.0.113.10:8089/Android/app/onedia.action?username="+Name.name+"&id="+so.getId();
					List<Digital> list = HttpUtil.getAllDigitalByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("DIGITAL", list.get(0));
					intent = new Intent(MyInfoActivity.this,DigitalItemActivity.class);
					intent.putExtras(bundle);
					 intent.putExtra("index", "0");
					 startActivity(intent);
					 
				}
				else if(so.getType().trim().equals("infant")){
					String url = "http://203.0.113.10:8089/Android/app/oneina.action?username="+Name.name+"&id="+so.getId();
					List<Infant> list = HttpUtil.getAllInfantByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("INFANT", list.get(0));
					intent = new Intent(MyInfoActivity.this,InfantItemActivity.class);
					intent.putExtras(bundle);
					 intent.putExtra("index", "0");
					 startActivity(intent);
					 
				}
				else if(so.getType().trim().equals("food")){
					String url = "http://203.0.113.10:8089/Android/app/onefood.action?username="+Name.name+"&id="+so.getId();
					List<Food> list = HttpUtil.getAllFoodByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("FOOD", list.get(0));
					intent = new Intent(MyInfoActivity.this,FoodItemActivity.class);
					 intent.putExtra("index", "0");
					 intent.putExtras(bundle);
					 startActivity(intent);
					 
				}
				else if(so.getType().trim().equals("sport")){
					String url = "http://203.0.113.10:8089/Android/app/onesport.action?username="+Name.name+"&id="+so.getId();
					List<Sport> list = HttpUtil.getAllSportByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("SPORT", list.get(0));
					intent = new Intent(MyInfoActivity.this,SportItemActivity.class);
					intent.putExtra("index", "0");
					intent.putExtras(bundle);
					startActivity(intent);
					
				}
				else if(so.getType().trim().equals("commodity")){
					String url = "http://203.0.113.10:8089/Android/app/onecommodity.action?username="+Name.name+"&id="+so.getId();
					List<Commodity> list = HttpUtil.getAllCommodityByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("COMMODITY", list.get(0));
					intent = new Intent(MyInfoActivity.this,CommodityItemActivity.class);
					 intent.putExtra("index", "0");
					 intent.putExtras(bundle);
					 startActivity(intent);
					 
				}
				else if(so.getType().trim().equals("drug")){
					String url = "http://203.0.113.10:8089/Android/app/onedrug.action?username="+Name.name+"&id="+so.getId();
					List<Drug> list = HttpUtil.getAllDrugByUsername(url);
					if(list.isEmpty()) return;
					bundle = new Bundle();
					bundle.putParcelable("DRUG", list.get(0));
					intent = new Intent(MyInfoActivity.this,DrugItemActivity.class);
					 intent.putExtra("index", "0");
					 intent.putExtras(bundle);
					 startActivity(intent);
					
				}
					}
				}.start();
				
			}
		});
		
		btn = (Button) findViewById(R.id.btnSearch);
		// Lets the Enter key run the same path as the search button.
		etSearch.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter key starts the search
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()==KeyEvent.ACTION_DOWN) {
					// Acting only on ACTION_DOWN gives one search per key press instead of one for
					// the press and one for the release.
					btn.performClick();
				}
				// Returning false leaves the key event to the EditText's default handling as well.
				return false;
			}
		});
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String s = etSearch.getText().toString().trim();
				// A blank or all-space query sends no request and leaves the current rows in
				// place.
				if(s.equals("")){
					return ;
				}
				// "==", "=>" and "=<" must be followed by a price, "=@" by a price range "a@b"
				if((s.trim().startsWith("==")||s.trim().startsWith("=>")||s.trim().startsWith("=<"))&&!HttpUtil.isDecimal(s.trim().substring(2, s.trim().length()))){
					Toast toast=Toast.makeText(getApplicationContext(), "\u8f93\u5165\u4ef7\u683c\u683c\u5f0f\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return ;
				}
				// The prefix "=@" is checked only when the rest holds a further "@"; "=@10@20"
				// splits into "10" and "20", both checked, while "=@10" skips this check and is
				// sent as typed.
				if(s.trim().startsWith("=@")&&(s.trim().substring(2, s.trim().length()).contains("@"))){
					String ss []= s.trim().substring(2, s.trim().length()).split("@");
					// split drops trailing empty strings, so "=@10@" gives one part and is
					// rejected here.
					if(ss.length < 2||!HttpUtil.isDecimal(ss[0])||!HttpUtil.isDecimal(ss[1])){
						Toast toast=Toast.makeText(getApplicationContext(), "\u8f93\u5165\u4ef7\u683c\u683c\u5f0f\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return ;
					}
				}
				// The single-argument encode uses the platform default charset to escape the query
				// for the URL.
				String tt = URLEncoder.encode(s);
				final String str = "http://203.0.113.10:8089/Android/app/gas.action?username="+Name.name+"&search="+tt;
				// Claims the next search number on the main thread; the worker returns it as arg1
				// so the handler can tell whether this search is still the latest.
				final int search = ++searches;
				Runnable data = new Runnable(){
					@Override
					public void run() {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// This local list hides the field list1; the worker fills it and hands it
						// over, and only the handler then copies it into list.
						List<StatisticsObject> list1 = HttpUtil.getAllStatObject(str);
						// Gives each result an icon chosen by exact type string; a type with no
						// matching branch keeps whatever image it already has.
						for(int i=0; i<list1.size(); i++){
							if(list1.get(i).getType().equals("book")){
								list1.get(i).setImg(res.getDrawable(R.drawable.wenhuayule));
							}
							else if(list1.get(i).getType().equals("cloth")){
								list1.get(i).setImg(res.getDrawable(R.drawable.cloth_cat));
							}
							else if(list1.get(i).getType().equals("digital")){
								list1.get(i).setImg(res.getDrawable(R.drawable.shuma));
							}
							else if(list1.get(i).getType().equals("cosmetic")){
								list1.get(i).setImg(res.getDrawable(R.drawable.hufucaizhuang));
							}
							else if(list1.get(i).getType().equals("appliance")){
								list1.get(i).setImg(res.getDrawable(R.drawable.jiadianbangong));
							}
							else if(list1.get(i).getType().equals("infant")){
								list1.get(i).setImg(res.getDrawable(R.drawable.muyingyongpin));
							}
							else if(list1.get(i).getType().equals("food")){
								list1.get(i).setImg(res.getDrawable(R.drawable.meishitechan));
							}
							else if(list1.get(i).getType().equals("drug")){
								list1.get(i).setImg(res.getDrawable(R.drawable.dragyaopin));
							}
							else if(list1.get(i).getType().equals("commodity")){
								list1.get(i).setImg(res.getDrawable(R.drawable.riyongbaihuo));
							}
							else if(list1.get(i).getType().equals("sport")){
								list1.get(i).setImg(res.getDrawable(R.drawable.sporthuwai));
							}
						}
						// Sends message 0 with the list for results and message 1 with no payload
						// for none, each tagged with this search's number.
						if(list1.size()>0){
							handler.sendMessage(handler.obtainMessage(0,search,0,list1));
						}
						else if(list1.size()==0){
							handler.sendMessage(handler.obtainMessage(1,search,0));						
						}
					}};
				// Runs the request off the main thread; nothing cancels it, so superseded searches
				// still finish and are then ignored by the handler.
				new Thread(data).start();
				
			}
		});
		
	}
	

	/**
	 * Draws the rows straight from the field list, so getCount and getView always agree with what
	 * the handler last stored.
	 */
	class MainListViewAdapter extends BaseAdapter{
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
			
			// Uses the row position as the id, since the rows carry no stable key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemView listItemView = null;
			// Inflates a row and caches its child views only when the ListView has no recycled row
			// to offer; a recycled row already carries its ListItemView as its tag.
			if(convertView == null){
				convertView = LayoutInflater.from(MyInfoActivity.this).inflate(R.layout.statistics_object_listview_item, null);
				listItemView = new ListItemView();
				listItemView.imageView=(ImageView)convertView.findViewById(R.id.statimage);
				listItemView.textView=(TextView)convertView.findViewById(R.id.stattitle);
				listItemView.introduce = (TextView) convertView.findViewById(R.id.stat_intdoduce);
				listItemView.location = (TextView) convertView.findViewById(R.id.statcountNum);
				listItemView.tag = (TextView) convertView.findViewById(R.id.tagstat2123jdflask);
				convertView.setTag(listItemView);
			}else{
				listItemView = (ListItemView)convertView.getTag();
			}
			
			Drawable img =list.get(position).getImg();
			String name = list.get(position).getName();
			// Joins the buy date, some spaces, a fixed label and the price into the single text
			// shown in the introduce view.
			String price = list.get(position).getBuydate()+"    \u4ef7\u683c\uff1a" +list.get(position).getPrice();
			String location = list.get(position).getLocation();
			
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			listItemView.introduce.setText(price);
			// The tag view shows the entry's buy location, while the location view above shows
			// getLocation.
			listItemView.tag.setText(list.get(position).getBuylocation());
			return convertView;
		}
		
	}
	/**
	 * Holds the child views of one row so that a recycled row can be refilled without another
	 * findViewById lookup.
	 */
	class ListItemView{
		ImageView imageView;
		ImageView picView;
		TextView introduce;
		TextView location;
		TextView textView;
		TextView tag;
	}
}
