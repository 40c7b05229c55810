/*
 * Lists the user's appliances from the server and lets the user open, add or delete one. Worker
 * threads fill mList and count, then send messages to handler, which runs on the main thread.
 * Message 0 or 1 shows msg.obj as a centred toast. Message 3 sets the title and attaches adapter.
 * Message 4 opens ApplianceItemActivity for a fetched item. MainListViewAdapter reads mList
 * directly, and onCreate(null) is called again to reload after a successful delete or when
 * ApplianceAddActivity returns result code 1.
 */
package com.bellafen.pri.Appliance;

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

import com.bellafen.pri.Bean.Appliance;
import com.bellafen.pri.Bean.DataJson;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ApplianceActivity extends Activity{
	
	/**
	 * The loader thread, the adapter and every click handler share this list; each load replaces
	 * it, and list view positions index straight into it.
	 */
	private List<DataJson> mList=new ArrayList<DataJson>();
	/**
	 * Size of the last loaded list as text; it is set before message 3 is sent so the title can
	 * show it.
	 */
	private String count = "";
	private ImageButton btnAdd;
	private ListView applianceListView;
	private MainListViewAdapter adapter=new MainListViewAdapter();
	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				Toast toast = Toast.makeText(ApplianceActivity.this.getApplicationContext(), msg.obj.toString(),
						Toast.LENGTH_LONG);
				// 设置居中
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (msg.what == 0) {
				Toast toast = Toast.makeText(ApplianceActivity.this.getApplicationContext(), msg.obj.toString(),
						Toast.LENGTH_LONG);
				// 设置居中
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(msg.what==3){
				// Setting the adapter again makes the list view re-read mList after the worker
				// thread replaced it.
				ApplianceActivity.this.setTitle("家电办公："+count+"件");
				// 图像处理完成，对部件更新
				applianceListView.setAdapter(adapter);
			}else if(msg.what==4){
				// An empty result opens nothing; otherwise only the first Appliance is passed on,
				// as a Parcelable under APPLIANCE, with index set to the string 1.
				if(((List<Appliance>)msg.obj).isEmpty()) return;
				Bundle bundle=new Bundle();
				bundle.putParcelable("APPLIANCE", ((List<Appliance>)msg.obj).get(0));
				Intent i = new Intent(ApplianceActivity.this,ApplianceItemActivity.class);
				i.putExtras(bundle);
				i.putExtra("index", "1");
				ApplianceActivity.this.startActivity(i);
			}
		};	
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book);
		
		this.applianceListView = (ListView) findViewById(R.id.allBookListView);
		
		final Resources res=getResources();
		// This one drawable is later set on every loaded item, so all rows show the same image.
		final Drawable img=res.getDrawable(R.drawable.jiadianbangong);
		
		// The name extra serves as the username for both the list load and the delete request.
		final String name=getIntent().getStringExtra("name");
		
		Runnable data=new Runnable() {
			
			@Override
			public void run() {
				try {
					// An interrupt during this short pause only prints the trace, and the load
					// still goes ahead.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				String url = "http://203.0.113.10:8089/Android/appliance/allapp.action?username=" + URLEncoder.encode(name);
				mList=HttpUtil.getDataJson(url);
				// When getDataJson returns null, no message is sent, so the title and adapter are
				// not updated.
				if(mList!=null){
					count=mList.size()+"";
					for (int i = 0; i < mList.size(); i++) {
						mList.get(i).setImg(img);
					}
					handler.sendMessage(handler.obtainMessage(3));
				}
			}
			
		};
		new Thread(data).start();
		
		btnAdd=(ImageButton) findViewById(R.id.bookadd);
		
		applianceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int  position,
					long id) {
				Runnable itemData=new Runnable() {
					
					@Override
					public void run() {

						// The id is read from mList at the clicked position when this worker
						// thread runs.
						String url = "http://203.0.113.10:8089/Android/app/oneappa.action?username=" + Name.name+"&id="+mList.get(position).getId();
						List<Appliance> list=HttpUtil.getAllApplianceByUsername(url);
						handler.sendMessage(handler.obtainMessage(4, list));
					}
				};
				new Thread(itemData).start();
				
			}
		});
		
		btnAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url="http://203.0.113.10:8089/Android/v/v.action?username="+Name.name;
				String result=HttpUtil.testURL(url);
				// A reply of excel blocks adding: a toast is shown and the add button's image
				// changes instead of the form opening.
				if(result.equals("excel")){
					Toast toast=Toast.makeText(ApplianceActivity.this.getApplicationContext(), "您的免费使用量已用完，请购买", Toast.LENGTH_LONG);
					// 设置居中
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					btnAdd.setImageDrawable(res.getDrawable(R.drawable.subtract));
				}else{
					Intent i = new Intent(ApplianceActivity.this,ApplianceAddActivity.class);
					// Request code 1 is paired with onActivityResult, which reloads only when the
					// form returns result code 1.
					ApplianceActivity.this.startActivityForResult(i, 1);
				}
			}
		});
		
		applianceListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Captured before the dialog opens, so the confirmed delete uses the item that was
				// pressed.
				final DataJson appliance=mList.get(position);
				new AlertDialog.Builder(ApplianceActivity.this).setTitle("删除家电产品").setMessage("确认删除"+appliance.getName()+"吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int id=appliance.getId();
						final String url="http://203.0.113.10:8089/Android/appliance/deleteAppliance.action?id="+id+"&username="+name;
						new Thread(){
							public void run() {
						String msg=HttpUtil.get(url);
						Message mg=new Message();
						// Only the exact reply ok counts as deleted. The reload goes through
						// runOnUiThread because onCreate sets views, while the toast text still
						// travels through handler.
						if(msg.equals("ok")){
							mg.what=1;
							mg.obj="删除成功";
									runOnUiThread(new Runnable(){
										public void run() {
							onCreate(null);
										}
									});
						}else{
							mg.what=0;
							mg.obj="删除失败";
						}
						handler.sendMessage(mg);
							}
						}.start();
					}
				}).setNegativeButton("取消", null).show();
				// Returning true consumes the long press, so the normal item click does not also
				// fire.
				return true;
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1&&resultCode==1){
			onCreate(null);
		}
	}
	

	/**
	 * Serves rows straight from mList; getItemId returns the position, not the server id.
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
			// Rows are inflated once and their child views cached in a ListItemView tag; recycled
			// rows reuse that cache and only get new text and image.
			if(convertView==null){
				convertView=LayoutInflater.from(ApplianceActivity.this).inflate(R.layout.bookitem, null);
				listItemView=new ListItemView();
				listItemView.imageView=(ImageView) convertView.findViewById(R.id.bookimage);
				listItemView.textView=(TextView) convertView.findViewById(R.id.bookname);
				listItemView.introduce=(TextView) convertView.findViewById(R.id.bookintroduce);
				listItemView.location=(TextView) convertView.findViewById(R.id.booklocation);
				listItemView.picView=(ImageView) convertView.findViewById(R.id.picimage);
				listItemView.tag=(TextView) convertView.findViewById(R.id.booktag111);
				convertView.setTag(listItemView);
			}else{
				listItemView=(ListItemView) convertView.getTag();
			}
			
			Drawable img=mList.get(position).getImg();
			String name=mList.get(position).getName();
			// The price value is written into the introduce text view.
			String intro=mList.get(position).getPrice();
			String location=mList.get(position).getLocation();
			
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			listItemView.introduce.setText(intro);
			listItemView.tag.setText(mList.get(position).getAllContent());
			return convertView;
		}
		
	}
	
	/**
	 * Holder for one row's child views, kept as the row view's tag.
	 */
	class ListItemView{
		TextView xuhao;
		ImageView imageView;
		TextView textView;
		TextView introduce;
		TextView location;
		ImageView picView;
		TextView tag;
	}
}
