/*
 * Lists the user's infant-care items and lets the user open, delete or add them. onCreate starts a
 * worker thread that fetches the items as DataJson through HttpUtil.getDataJson for the name
 * passed in the intent and gives each item the same drawable. The worker then sends message 3, so
 * the Handler sets the title with the count and attaches the adapter on the UI thread. A long
 * press confirms and then deletes through the server, a tap fetches the full Infant and opens
 * InfantItemActivity, and the add button opens InfantAddActivity for a result. Both a successful
 * delete and a result code of 1 from the add screen reload the screen by calling onCreate again.
 */
package com.bellafen.pri.Infant;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.DataJson;
import com.bellafen.pri.Bean.Infant;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class InfantActivity extends Activity{

	private ListView infantListView ;
	/**
	 * Replaced as a whole by the worker in onCreate. The adapter reads this field on every call,
	 * so it always shows the list assigned last.
	 */
	private List<DataJson> mList = new ArrayList<DataJson>();
	private ImageButton InfantAdd ;
	/**
	 * Set by the worker to the list size as text before message 3 is sent, so the title branch
	 * always sees the current count.
	 */
	private String count ;
	private MainListViewAdapter adapter = new MainListViewAdapter();
	/**
	 * Created on the UI thread, so handleMessage runs there. Codes 1 and 0 show msg.obj as a
	 * centred toast, and code 3 shows the loaded list.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast toast = Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			} else if (msg.what == 0) {
				Toast toast = Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if (msg.what == 3) {
				InfantActivity.this.setTitle("母婴用品类:"+count+"件");
				// Setting the adapter again makes the list re-read mList from the start instead of
				// keeping the old rows.
				infantListView.setAdapter(adapter);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		final Resources res = getResources();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book);

		// Loaded once on the UI thread; the worker then assigns this same drawable to every
		// fetched item.
		final Drawable img = res.getDrawable(R.drawable.muyingyongpin);

		final String name = getIntent().getStringExtra("name");

		infantListView = (ListView) findViewById(R.id.allBookListView);

		Runnable data = new Runnable() {
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

				final String url = "http://203.0.113.1:8089/Android/infant/ui.action?username="+name;
				mList = HttpUtil.getDataJson(url);
				count = mList.size()+"";
				for (DataJson d : mList) {
					d.setImg(img);
				}
				// Only the message code is sent, because the data travels through the mList and
				// count fields.
				handler.sendMessage(handler.obtainMessage(3));
			}
		};
		new Thread(data).start();
		
		infantListView.setOnItemLongClickListener(new OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {

				// position indexes mList directly, which matches the order the adapter uses in
				// getItem.
				final DataJson infant = mList.get(position);
				new AlertDialog.Builder(InfantActivity.this)
				.setTitle("删除母婴用品")
				.setMessage("确认删除" + infant.getName() + "吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						int id = infant.getId() ;
						
						final String url = "http://203.0.113.1:8089/Android/infant/ci.action?username="+name+"&id=" + id;
						new Thread(){
							public void run() {
						// Only "ok" and "fail" are handled, ignoring case. Any other reply sends
						// no message and shows nothing.
						String msg = HttpUtil.get(url);
						
						Message mg = new Message();
						if (msg.equalsIgnoreCase("ok")) {
							mg.what = 1;
							mg.obj = "成功删除";
									// The reload runs on the UI thread because onCreate sets the
									// content view and listeners again and starts a fresh fetch.
									runOnUiThread(new Runnable(){
										public void run() {
							onCreate(null);
										}
									});
							handler.sendMessage(mg);
						} else if (msg.equalsIgnoreCase("fail")) {
							mg.what = 0;
							mg.obj = "网络错误删除失败";
							handler.sendMessage(mg);
						}
							}
						}.start();
					}

				})
				.setNegativeButton("取消", null)
				.show();
				
				// Returning true consumes the long press, so the normal item click does not also
				// fire.
				return true ;
			}
		});

		infantListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Asks for one record using the global Name.name together with the tapped item's
				// id.
				final String url = "http://203.0.113.1:8089/Android/app/oneina.action?username=" + Name.name+"&id="+mList.get(position).getId();
				new Thread(){
					public void run() {
				List<Infant> list = HttpUtil.getAllInfantByUsername(url);
				// An empty reply ends the thread without any feedback. Otherwise the first Infant
				// is passed as "INFANT" with index "1".
				if(list.isEmpty()) return;
				Bundle bundle = new Bundle() ;
				bundle.putParcelable("INFANT", list.get(0)) ;
				Intent intent = new Intent(InfantActivity.this , InfantItemActivity.class) ;
				intent.putExtra("index", "1") ;
				intent.putExtras(bundle) ;
				startActivity(intent) ;
					}
				}.start();
			}
		});

		InfantAdd = (ImageButton) findViewById(R.id.bookadd);
		InfantAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				String url = "http://203.0.113.1:8089/Android/v/v.action?username="+Name.name;
				// A reply of "excel" means the free quota is used up: the user is told, the button
				// icon changes, and the add screen is not opened.
				String s = HttpUtil.testURL(url) ;
				if(s.equals("excel")){
					
					Toast toast = Toast.makeText(getApplicationContext(), "您的免费使用量已用完，请购买", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					
					InfantAdd.setImageDrawable(res.getDrawable(R.drawable.subtract));
				} else {

					Intent i = new Intent(InfantActivity.this, InfantAddActivity.class);
					// Request code 1 pairs with onActivityResult, which reloads only when
					// InfantAddActivity also returns result code 1 after a successful add.
					startActivityForResult(i, 1);
				}
			}
		});

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 1 && resultCode == 1){
			
			this.onCreate(null);
		}
		
	}
	/**
	 * Holder stored in each row view's tag, so getView looks up the child views only once per
	 * inflated row.
	 */
	class ListItemView {
		ImageView imageView;
		TextView textView;
		TextView introduce;
		TextView location;
		ImageView picView ;
		TextView tag ;

	}

	class MainListViewAdapter extends BaseAdapter {

		public int getCount() {
			return mList.size();
		}

		public Object getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			// The row position doubles as the id, because items are shown in mList order.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ListItemView listItemView = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(InfantActivity.this).inflate(R.layout.bookitem, null);
				listItemView = new ListItemView();
				listItemView.imageView = (ImageView) convertView.findViewById(R.id.bookimage);
				listItemView.textView = (TextView) convertView.findViewById(R.id.bookname);
				listItemView.introduce = (TextView) convertView.findViewById(R.id.bookintroduce);
				listItemView.location = (TextView)convertView.findViewById(R.id.booklocation) ;
				listItemView.picView = (ImageView)convertView.findViewById(R.id.picimage) ;
				listItemView.tag = (TextView)convertView.findViewById(R.id.booktag111) ;
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}

			Drawable img = mList.get(position).getImg();
			String name = mList.get(position).getName();
			String price = mList.get(position).getPrice();
			String location = mList.get(position).getLocation();

			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			// The price goes into the introduce view, and getAllContent goes into the tag view.
			listItemView.introduce.setText(price);
			listItemView.tag.setText(mList.get(position).getAllContent());

			return convertView;
		}
	}
}
