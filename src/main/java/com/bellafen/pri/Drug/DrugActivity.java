/*
 * Lists the user's drugs, lets the user open, delete or add one, and redraws after changes.
 * onCreate starts a thread that fetches summary rows for the "name" extra and gives each row the
 * same icon. It then sends message 2, so the handler sets the title count and attaches the adapter
 * on the UI thread. An item click fetches the full Drug and opens DrugItemActivity, and a long
 * click confirms and deletes on the server. The add button checks an allowance before opening
 * DrugAddActivity for a result. After a delete or add, onCreate is called again with a null bundle
 * to reload.
 */
package com.bellafen.pri.Drug;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.DataJson;
import com.bellafen.pri.Bean.Drug;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class DrugActivity extends Activity {
	private ListView drugListView;
	/**
	 * The loader thread replaces this list wholesale. The adapter reads it by position and is
	 * attached only once message 2 arrives.
	 */
	private List<DataJson> mList = new ArrayList<DataJson>();
	/**
	 * Kept as a string because it is only used in the title: for example, 5 rows give "药品：5件".
	 */
	private String count = "0";
	private MainListViewAdapter adapter = new MainListViewAdapter();
	private ImageButton DigitalAdd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		final Resources res = getResources();
		// Resolved once on the UI thread and shared by every row, since the fetched rows carry no
		// image of their own.
		final Drawable img = res.getDrawable(R.drawable.dragyaopin);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book);
		final String name = getIntent().getStringExtra("name");
		drugListView = (ListView) findViewById(R.id.allBookListView);
		Runnable data = new Runnable() {
			@Override
			public void run() {
				try {
					// Waits 100 ms before fetching. An interrupt is only printed, and the fetch
					// still goes ahead.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The list URL uses the "name" intent extra, while the item and allowance URLs use
				// the shared Name.name, so both are expected to hold the same user.
				mList = HttpUtil.getDataJson("http://203.0.113.1:8089/Android/drug/daa.action"+"?username="+name);
				for (DataJson d : mList) {
					d.setImg(img);
				}
				
				count = String.valueOf(mList.size());
				// obtainMessage(2) takes a pooled Message, and what 2 is the "list loaded" case in
				// the handler.
				handler.sendMessage(handler.obtainMessage(2));
			}
		};
		new Thread(data).start();
		drugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final String url = "http://203.0.113.1:8089/Android/app/onedrug.action"+"?username="+Name.name+"&id="+mList.get(position).getId();
				// The network call runs off the UI thread, and startActivity is then called
				// directly from this worker thread.
				new Thread(){
					public void run() {
				List<Drug> list = HttpUtil.getAllDrugByUsername(url);
				// If the lookup finds nothing, the user stays on the list and sees no message.
				if(list.isEmpty()) return;
				Bundle bundle = new Bundle();
				bundle.putParcelable("DRUG", list.get(0));
				Intent i = new Intent(DrugActivity.this, DrugItemActivity.class);
				i.putExtra("index", "1");
				i.putExtras(bundle);
				DrugActivity.this.startActivity(i);
					}
				}.start();
			}
		});
		drugListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row is captured when the long press happens, so the dialog deletes that
				// record even if mList is reassigned by a reload.
				final DataJson drug = mList.get(position);
				new AlertDialog.Builder(DrugActivity.this)
				.setTitle("删除药品").setMessage("确认删除"+drug.getName()+"吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int id = drug.getId();
						final String url = "http://203.0.113.1:8089/Android/drug/dda.action"+"?username="+name+"&id="+id;
						new Thread(){
							public void run() {
						String msg = HttpUtil.get(url);
						Message mg = new Message();
						// Only the replies "ok" and "fail", ignoring case, produce a toast; any
						// other reply does nothing.
						if(msg.equalsIgnoreCase("ok")){
							mg.what=1;
							mg.obj="成功删除";
									// Re-running onCreate on the UI thread re-inflates the layout
									// and starts a fresh load, so the list is fetched again after
									// the deletion.
									runOnUiThread(new Runnable(){
										public void run() {
							DrugActivity.this.onCreate(null);
										}
									});
							handler.sendMessage(mg);
						}else if(msg.equalsIgnoreCase("fail")){
							mg.what=0;
							mg.obj="网络错误删除失败";
							handler.sendMessage(mg);
						}
							}
						}.start();
					}
				}).setNegativeButton("取消", null).show();
				// Returning true consumes the long press, so the normal item-click handler does
				// not also fire.
				return true;
			}
			
		});
		DigitalAdd = (ImageButton) findViewById(R.id.bookadd);
		DigitalAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// testURL runs on the UI thread when the button is tapped. A reply of "excel"
				// blocks adding, shows a toast and swaps the button icon.
				String s = HttpUtil.testURL("http://203.0.113.1:8089/Android/v/v.action" + "?username=" + Name.name);
				if(s.equals("excel")){
					 Toast t =  Toast.makeText(getApplicationContext(), "您的免费使用量已用完，请购买", Toast.LENGTH_LONG);
					 t.setGravity(Gravity.CENTER, 0, 0);
					 t.show();
					 DrugActivity.this.DigitalAdd.setImageDrawable(res.getDrawable(R.drawable.subtract));
				}else{
					Intent i = new Intent(DrugActivity.this, DrugAddActivity.class);
					// Request code 1 is matched in onActivityResult, together with result code 1,
					// which DrugAddActivity sets on success.
					startActivityForResult(i, 1);
				}
			}
		});
	}
	/**
	 * Binds rows of mList to the bookitem layout. getItemId returns the position, not the record
	 * id.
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
			ListItemView listItemView = null;
			// Inflates only when there is no recycled row, and keeps the holder in the view's tag
			// so later calls skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(DrugActivity.this).inflate(
						R.layout.bookitem, null);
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
				listItemView.tag = (TextView) convertView.findViewById(R.id.booktag111);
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
			// The price goes into the introduce view and getAllContent into the tag view; picView
			// is looked up but never set here.
			listItemView.introduce.setText(price);
			listItemView.tag.setText(mList.get(position).getAllContent());

			return convertView;
		}

	}

	class ListItemView { // 自定义控件集合

		public ImageView imageView;
		public TextView textView;
		public TextView location;
		public TextView introduce;
		public ImageView picView;
		private TextView tag;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when both codes are 1, which is the add screen's success result.
		if(requestCode==1&&resultCode==1){
				DrugActivity.this.onCreate(null);
		}
		
	}
	/**
	 * Created on the UI thread, so it handles messages there. Codes 0 and 1 show the delete
	 * outcome, 2 shows the loaded list, and any other code is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast t =  Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}else if(msg.what == 0){
				Toast t =  Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}else if (msg.what == 2) {
				DrugActivity.this.setTitle("药品：" + count+"件");
				drugListView.setAdapter(adapter);
			} 
		}
	};
}
