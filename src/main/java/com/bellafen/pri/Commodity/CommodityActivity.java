/*
 * Shows the current user's daily-goods items in a list and lets the user open, add or delete them.
 * onCreate starts a worker thread that fetches the items into mList, records their count and gives
 * every item the same drawable. It then posts message 3, so the handler on the main thread sets
 * the title and attaches the adapter. Tapping a row fetches that item's full record on another
 * thread and opens CommodityItemActivity, the add button opens CommodityAddActivity for a result,
 * and a long press confirms and sends a delete request. After a delete, or when the add screen
 * returns result 1, onCreate(null) runs again to reload everything.
 */
package com.bellafen.pri.Commodity;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.Commodity;
import com.bellafen.pri.Bean.DataJson;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")

/**1.有存储数，可存储该模块所有日用百货的主要信息
 *2.可查看
 *3.可删除
 * */
public class CommodityActivity extends Activity {
	
	/**
	 * The size of mList as text, written by the loading thread and read by the handler to build
	 * the title.
	 */
	private String count;
	/**
	 * Replaced as a whole by the loading thread with the server's reply; the adapter and every
	 * listener index into it by row position.
	 */
	private List<DataJson> mList = new ArrayList<DataJson>();           
	private MainListViewAdapter adapter=new MainListViewAdapter();
	private ImageButton btnAdd;
	//日用品列表界面
	private ListView commodityListView;

	
	
	class ListItemView{
		ImageView imageView;
		TextView textView;
		ImageView picView;
		TextView location;
		TextView introduce;
		TextView tag;
	}
	
	/**
	 * Reads mList on every call, so it always shows whatever list the field points to at that
	 * moment.
	 */
	class MainListViewAdapter extends BaseAdapter{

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
			// Rows are recycled: on first inflation the child views are looked up once and cached
			// in a ListItemView kept as the view's tag, and later calls only read that tag.
			ListItemView listItemView=null;
			if(convertView==null){
				convertView=LayoutInflater.from(CommodityActivity.this).inflate(R.layout.bookitem, null);
		        listItemView=new ListItemView();
		        listItemView.imageView=(ImageView) convertView.findViewById(R.id.bookimage);
		        listItemView.textView=(TextView) convertView.findViewById(R.id.bookname);
		        listItemView.introduce=(TextView) convertView.findViewById(R.id.bookintroduce);
		        listItemView.location=(TextView) convertView.findViewById(R.id.booklocation);
		        listItemView.picView=(ImageView) convertView.findViewById(R.id.picimage);
		        listItemView.tag=(TextView) convertView.findViewById(R.id.booktag111);
		        convertView.setTag(listItemView);
			}
			else{
				listItemView=(ListItemView) convertView.getTag();
			}
			Drawable img=mList.get(position).getImg();
			String name=mList.get(position).getName();
			String price=mList.get(position).getPrice();
			String location=mList.get(position).getLocation();
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			// The price text goes into the view cached as introduce, and getAllContent fills the
			// view cached as tag.
			listItemView.introduce.setText(price);
			listItemView.tag.setText(mList.get(position).getAllContent());
			return convertView;
		}
		
	}

    /**
     * Runs on the main thread: what 1 and 0 both toast the delete result text carried in msg.obj,
     * what 3 arrives after loading and publishes the count and adapter, and any other value is
     * ignored.
     */
    private Handler handler=new Handler(){
    	
    	@Override
    	public void handleMessage(Message msg){
    		if(msg.what==1){
    			Toast t=Toast.makeText(getApplicationContext(),msg.obj.toString(), Toast.LENGTH_LONG);
    			t.setGravity(Gravity.CENTER, 0, 0);
    			t.show();
    			
    		}
    		else if(msg.what==0){
    			Toast t=Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG);
    			t.setGravity(Gravity.CENTER, 0, 0);
    			t.show();
    		}
    		else if(msg.what==3){
    			setTitle("日用品:"+count+"件");
    			commodityListView.setAdapter(adapter);
    		} 				
    	}
    		
			
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept final so the add button's listener can still reach it after onCreate returns.
		final Resources res=this.getResources();
		setContentView(R.layout.book);
		
		btnAdd=(ImageButton) this.findViewById(R.id.bookadd);
		// One drawable is loaded here and shared by every row.
		final Drawable img=res.getDrawable(R.drawable.riyongbaihuo);
		
		commodityListView=(ListView) this.findViewById(R.id.allBookListView);
		
		//获得用户名，用于表单处理
		final String name=this.getIntent().getStringExtra("name");
		//初始化
		CommodityActivity.this.setTitle("日用品");
		//数据加载
		Runnable data=new Runnable(){
			public void run(){
				//设置等待时间，防止出错
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				//发送请求
				String url="http://203.0.113.1:8089/Android/comm/caa.action?username="+name;
	    		// The reply replaces mList before count is taken, so five returned items give the
	    		// title 日用品:5件.
	    		mList=HttpUtil.getDataJson(url);
	    		count=mList.size()+"";
	    		//将数据和对应的显示图片绑定
	    		for(int i=0;i<mList.size();i++){
	    			mList.get(i).setImg(img);
	    		}
	    		//发送消息
	    		handler.sendMessage(handler.obtainMessage(3));
	    		
	    	
			}
		};
		// All network work stays off the main thread; the views are touched only through the
		// handler.
		new Thread(data).start();
        

		//设置监听,跳转到单个日用品界面
		commodityListView.setOnItemClickListener(new OnItemClickListener(){
			
			public void onItemClick(AdapterView<?> adapter,View view,int position,long id){
				// The request is built from Name.name and the tapped item's id.
				final String url="http://203.0.113.1:8089/Android/app/onecommodity.action?username="+Name.name+"&id="+mList.get(position).getId();
				new Thread(){
					public void run(){
				List<Commodity> list=HttpUtil.getAllCommodityByUsername(url);
				// An empty reply opens nothing; otherwise only the first record is passed on,
				// under the key COMMODITY, together with index "1".
				if(list.isEmpty()) return;
				Bundle bundle=new Bundle();
		        bundle.putParcelable("COMMODITY", list.get(0));
		        Intent intent= new Intent(CommodityActivity.this, CommodityItemActivity.class);
		        intent.putExtra("index", "1");
		        intent.putExtras(bundle); 
				startActivity(intent);
					}
				}.start();
			}
		});

		//添加按钮
		btnAdd.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				String url="http://203.0.113.1:8089/Android/v/v.action?username="+Name.name;
        		// A reply of "excel" means the free quota is used up: a toast shows, the button
        		// icon switches to subtract and the add screen is not opened.
        		if(HttpUtil.testURL(url).equals("excel")){
        			 Toast t=Toast.makeText(getApplicationContext(), "您的免费使用量已用完，请购买", Toast.LENGTH_LONG);
        			 t.setGravity(Gravity.CENTER, 0, 0);
        			 t.show();
        			 btnAdd.setImageDrawable(res.getDrawable(R.drawable.subtract));
        		}
        		else{
        			Intent i=new Intent(CommodityActivity.this,CommodityAddActivity.class);
   				    // Request code 1 is the one onActivityResult checks for.
   				    startActivityForResult(i,1);
        		}
			}
		});
		
		//监听长按事件，点击删除
		commodityListView.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is captured when the press happens, so the dialog keeps working on that
				// item even if mList is reloaded.
				final DataJson commodity=mList.get(position);
				new AlertDialog.Builder(CommodityActivity.this)  
				.setTitle("删除日用品")  
				.setMessage("确认删除"+commodity.getName()+"吗？")  
				.setPositiveButton("确定", new DialogInterface.OnClickListener()//设置确定按钮  
				{  
					@Override  
					public void onClick(DialogInterface dialog, int which)   
					{  
						int id=commodity.getId();
	    				final String deleteUrl="http://203.0.113.1:8089/Android/comm/dca.action?id="+id+"&username="+name;
	    				new Thread(){
	    					public void run(){
	    				String msg=HttpUtil.get(deleteUrl);
	    				Message mg=new Message();
	    				// Only the exact reply "ok" maps to what 1 and the success text; any other
	    				// reply maps to what 0 and the failure text.
	    				if(msg.equals("ok")){
	    					mg.what=1;
	    					mg.obj="删除成功";
	    				}
	    				else{
	    					mg.what=0;
	    					mg.obj="删除失败";
	    				}
	    				//重新读取数据
	    						runOnUiThread(new Runnable(){
	    							public void run(){
	    				// The reload goes through runOnUiThread because onCreate sets the content
	    				// view and finds views.
	    				onCreate(null);
	    							}
	    						});
	    				//发送提示消息
	    				handler.sendMessage(mg);	
	    					}
	    				}.start();
	                }
	        	//end onClick
	        }).setNegativeButton("取消", null).show(); 
				// Returning true marks the long press as handled, so the normal item click does
				// not also fire.
				return true;
			}
			
			
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//刷新界面
		  super.onActivityResult(requestCode, resultCode, data);
		  // Both codes must be 1; CommodityAddActivity sets result 1 after a successful add and
		  // also after an "excel" reply.
		  if((requestCode==1)&(resultCode==1)){
			  onCreate(null);
		  }
	}
}
