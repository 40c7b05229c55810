/*
 * Shows a user's cloth entries loaded from the server and lets the user open, delete or add them.
 * onCreate starts a background thread that fetches the list into mList and gives every entry the
 * same drawable. It then posts message 3, so the handler sets the title count and attaches the
 * adapter on the main thread. Item clicks fetch one full record and open ClothItemActivity, long
 * clicks confirm and request a delete, and the add button checks a quota URL before it opens
 * ClothAddActivity. A delete or a successful add calls onCreate(null) again, which re-inflates the
 * layout, rebinds the listeners and reloads the list.
 */
package com.bellafen.pri.Cloth;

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

import com.bellafen.pri.Bean.Cloth;
import com.bellafen.pri.Bean.DataJson;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class ClothActivity extends Activity {
	private ListView clothListView;
	/**
	 * The fetch thread replaces this list rather than editing it in place; the adapter reads the
	 * field on every call, so it sees the new list once message 3 reattaches it.
	 */
	private List<DataJson> mList = new ArrayList<DataJson>();
	private ImageButton btnAdd;
	private ImageButton btnDelete;
	/**
	 * Entry count as text; the fetch thread writes it just before it sends message 3, and the
	 * handler reads it to build the title.
	 */
	private String count="0";
	private Handler h=null;
	private MainListViewAdapter adapter=new MainListViewAdapter();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Resources res = getResources();
		res.getDrawable(R.drawable.cloth_cat);
		setContentView(R.layout.book);
		clothListView = (ListView) findViewById(R.id.allBookListView);
		btnAdd = (ImageButton) findViewById(R.id.bookadd);
		// Username from the starting Intent, used in the list and delete URLs; item clicks and the
		// add check use Name.name instead.
		final String userName=getIntent().getStringExtra("name");
		Runnable data=new Runnable(){
			@Override
			public void run() {
				try {
					// Waits 100 ms before the fetch; an interrupt only prints the stack trace and
					// the fetch still goes ahead.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				String url="http://203.0.113.10:8089/Android/cloth/allcloth.action?username="+userName;
		    	mList=HttpUtil.getDataJson(url);
		    	count=mList.size()+"";
		    	// Every entry gets the same cloth_cat drawable, which overwrites any image the
		    	// fetch set.
		    	for (int i = 0; i < mList.size(); i++) {
		        	mList.get(i).setImg(res.getDrawable(R.drawable.cloth_cat));
		        }
				  // The handler field is set when the activity object is built, before onCreate
				  // runs, so it exists here; message 3 moves the view updates onto the main
				  // thread.
				  handler.sendMessage(handler.obtainMessage(3));
			}	
		};
		new Thread(data).start();
		   
        clothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            public void onItemClick(AdapterView<?> parent, View view, int position,  
                    long id) {  
            	// The id comes from the clicked entry, but the username is Name.name rather than
            	// the Intent's userName.
            	final String url="http://203.0.113.10:8089/Android/app/onecla.action?username="+Name.name+"&id="+mList.get(position).getId();
            	new Thread(){
            		public void run() {
            	List<Cloth> list=HttpUtil.getAllClothByUsername(url);
            	// An empty result opens nothing and shows no message.
            	if(list.isEmpty()) return;
                Bundle b=new Bundle();
         		// Only the first returned record is passed, as a Parcelable under key CLOTH, with
         		// index set to the string 1.
         		b.putParcelable("CLOTH", list.get(0));
         		Intent intent=new Intent(ClothActivity.this, ClothItemActivity.class);
         		intent.putExtra("index","1");
         		intent.putExtras(b);
         		startActivity(intent); 
            		}
            	}.start();
            }
        	
        }); 
        
        clothListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Captured as final, so the dialog callback deletes this entry even if mList is
				// replaced before the user confirms.
				final DataJson cloth=mList.get(position);
				new android.app.AlertDialog.Builder(ClothActivity.this)
	            .setTitle("删除数码产品")
	            .setMessage("确认删除"+cloth.getName()+"吗？")
	            .setPositiveButton("确定",new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	int id=cloth.getId();
	                	final String url="http://203.0.113.10:8089/Android//cloth/deletecloth.action?id="+id+"&username="+userName;
	                	new Thread(){
	                		public void run() {
	                	String msg=HttpUtil.get(url);
	                	Message mg=new Message();
	                	// Only a body of exactly ok counts as success; what 1 or 0 picks the
	                	// handler branch, and both branches show msg.obj as a toast.
	                	if(msg.equals("ok")){
	                		mg.what=1;
	                		mg.obj="删除成功";
	                	}else{
	                		mg.what=0;
	                		mg.obj="删除失败";
	                	}
	                			// onCreate(null) touches views, so it is posted to the main
	                			// thread; it reloads the list whether or not the delete succeeded.
	                			runOnUiThread(new Runnable(){
	                				public void run() {
	                	onCreate(null);
	                				}
	                			});
	                  handler.sendMessage(mg);
	                		}
	                	}.start();
	                }
	            }).setNegativeButton("取消",null).show();
				// Returning true consumes the long press, so no item click fires with it.
				return true;
			}
		});
		
       btnAdd.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			String url="http://203.0.113.10:8089/Android/v/v.action?username="+Name.name;
			// The check runs inside the click handler: a reply of excel blocks the add, shows a
			// toast and swaps the button icon, while any other reply opens the add screen.
			String ok=HttpUtil.testURL(url);
			if(ok.equals("excel")){
				Toast toast = Toast.makeText(getApplicationContext(),"您的免费使用量已用完，请购买", Toast.LENGTH_LONG);
      		     toast.setGravity(Gravity.CENTER, 0, 0);
      		     toast.show();
				  btnAdd.setImageDrawable(res.getDrawable(R.drawable.subtract));
			}else{
					Intent i = new Intent(ClothActivity.this, ClothAddActivity.class);
					// Request code 1 is matched in onActivityResult.
					startActivityForResult(i, 1);              
			}
			
		}});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Only result code 1 triggers a reload; any other code leaves the list as it is.
			if(resultCode == 1){
				onCreate(null);
			}
			break;
		}
	}
	
	 /**
	  * Runs on the main thread. what 1 and 0 show msg.obj as a centred long toast, what 3 sets the
	  * title from count and attaches the adapter, and other codes are ignored.
	  */
	 private Handler handler=new Handler(){
	    	@Override
			public void handleMessage(Message msg) {
				if(msg.what==1){
					Toast toast = Toast.makeText(getApplicationContext(),msg.obj.toString(), Toast.LENGTH_LONG);
					  toast.setGravity(Gravity.CENTER, 0, 0);
					  toast.show();
				}else if(msg.what==0){
					Toast toast = Toast.makeText(getApplicationContext(),msg.obj.toString(), Toast.LENGTH_LONG);
					  toast.setGravity(Gravity.CENTER, 0, 0);
					  toast.show();
				}else if(msg.what==3){
					setTitle("服饰类："+count+"件");
					// Setting the adapter again makes the ListView call getCount and getView
					// afresh, so the replaced mList is shown.
					clothListView.setAdapter(adapter);
				}
				  
			}
	    };
	/**
	 * Reads mList on every call, so it follows the field's current list; getItemId returns just
	 * the position.
	 */
	class MainListViewAdapter extends BaseAdapter{
		public int getCount() {
			return mList.size();
		}

		public Object getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemView listItemView = null;
			// A new row is inflated once and its child views are cached in a ListItemView stored
			// as the tag; recycled rows take the cached views back from the tag.
			if(convertView == null){
				convertView = LayoutInflater.from(ClothActivity.this).inflate(R.layout.bookitem, null);
				listItemView = new ListItemView();
				listItemView.imageView = (ImageView)convertView.findViewById(R.id.bookimage);
				listItemView.textView = (TextView)convertView.findViewById(R.id.bookname);
				listItemView.introduce = (TextView)convertView.findViewById(R.id.bookintroduce);
				listItemView.location = (TextView)convertView.findViewById(R.id.booklocation);
				listItemView.picView = (ImageView)convertView.findViewById(R.id.picimage);
				listItemView.tag = (TextView)convertView.findViewById(R.id.booktag111);
				convertView.setTag(listItemView);
			}else{
				listItemView = (ListItemView)convertView.getTag();
			}
			Drawable img=mList.get(position).getImg();
			String name=mList.get(position).getName();
			String price=mList.get(position).getPrice();
			String location=mList.get(position).getLocation();
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			listItemView.introduce.setText(price);
			// The tag view shows allContent; the price goes in the introduce view.
			listItemView.tag.setText(mList.get(position).getAllContent());
			return convertView;
		}

	}
	class ListItemView{
		ImageView imageView;
		TextView textView;
		TextView introduce;
		TextView location;
		ImageView picView;
		TextView tag;
	}

}
