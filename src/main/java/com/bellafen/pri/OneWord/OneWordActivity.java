/*
 * Shows the user's notebook entries in a list that can be swiped to remove items. onCreate fetches
 * all entries for the "name" extra on a background thread. It marks each entry with an icon and a
 * color by comparing its date with today, then sends message 2 to the handler. The handler sets
 * the title count and attaches the adapter. A left swipe calls removeItem, which sends a delete
 * request on a worker thread and then message 1. Message 1, and a result code 1 from the add
 * screen, both rerun onCreate to reload everything. The add button is capped at ten entries.
 */
package com.bellafen.pri.OneWord;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.OneWord;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.util.SlideCutListView;
import com.bellafen.wylj.R;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OneWordActivity extends Activity implements SlideCutListView.RemoveListener{

	private SlideCutListView oneWordListView ;
	/**
	 * The loader thread replaces this list as a whole. The adapter reads it by position and is
	 * only attached once message 2 signals that the replacement is finished.
	 */
	private List<OneWord> mList = new ArrayList<OneWord>();
	
	private MainListViewAdapter adapter=new MainListViewAdapter();
	
	private List<OneWord> ll=new ArrayList<OneWord>();
	
	private ImageButton DigitalAdd;
	private Drawable oneword;
	private Drawable today11;
	private Drawable future;
	private Drawable exprie;
	/**
	 * The loaded size as a string. The loader writes it before sending message 2, and the handler
	 * reads it for the title.
	 */
	private String count="0";
	/**
	 * Created during construction on the UI thread, so handleMessage runs there. Message 2 means a
	 * load has finished. Message 1 means a delete has finished, with the deleted title in msg.obj.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg){
			if(msg.what==2){
				setTitle("记事本："+count+"件");
				oneWordListView.setAdapter(adapter);
			}else if(msg.what==1){
				// Rebuilds the screen and starts a new load. The title set next still uses the
				// current mList size. Message 2 later replaces it with the freshly loaded count.
				onCreate(null);
				setTitle("记事本："+mList.size()+"件");
				Toast toast= Toast.makeText(getApplicationContext(), "成功删除"+msg.obj, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0); toast.show();
			}
		}
	};

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources res=getResources();
		// The status drawables are loaded on the UI thread so that the loader can attach them to
		// entries.
		oneword=res.getDrawable(R.drawable.oneword);
		today11=res.getDrawable(R.drawable.today);
		future=res.getDrawable(R.drawable.future);
		exprie=res.getDrawable(R.drawable.exprie);
		oneword=res.getDrawable(R.drawable.oneword);
        setContentView(R.layout.oneword);
        // The "name" extra is the username for the fetch. It is URL-encoded below with the
        // platform default charset.
        final String name=getIntent().getStringExtra("name");
        oneWordListView = (SlideCutListView) findViewById(R.id.allBookLeqweqistView);
        oneWordListView.setRemoveListener(this);
        DigitalAdd=(ImageButton) findViewById(R.id.book31231add);
        DigitalAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With ten or more entries, adding is refused; at nine the add screen still opens.
				if(mList.size()>=10){
					Toast toast= Toast.makeText(getApplicationContext(), "记事本只能存储10条数据", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0); toast.show();
				}else{
					Intent i=new Intent(OneWordActivity.this,OneWordAddActivity.class);
					// Uses request code 1. onActivityResult reloads only when the add screen
					// returns result code 1.
					startActivityForResult(i, 1);
				}
			}
		});
        
        Runnable data =new Runnable(){
        	@Override
			public void run() {
        		try {
        			// Waits 100 ms before fetching. An interrupt is only printed, and the fetch
        			// still runs.
        			Thread.sleep(100);
        		} catch (InterruptedException e) {
        			e.printStackTrace();
        		}
        		mList=HttpUtil.getAllOneWord("http://203.0.113.1:8089/Android/ow/gaow.action?username="+URLEncoder.encode(name));
        		count=mList.size()+"";
        		
        		// Today is formatted as yyyy/MM/dd, so String.compareTo orders dates correctly
        		// when the entry dates use the same zero-padded pattern. For example, a month of
        		// "03" against "12" compares negative. An equal date gets the today icon in blue,
        		// a later entry date gets the future icon in black, and an earlier one gets the
        		// expired icon in red.
        		String today=new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        		for(int i=0;i<mList.size();i++){
        			if(today.compareTo(mList.get(i).getDate())==0){
        				mList.get(i).setImg(today11);
        				mList.get(i).setColor(Color.BLUE);
        			}
        			else if(today.compareTo(mList.get(i).getDate())<0){
        				mList.get(i).setImg(future);
        				mList.get(i).setColor(Color.BLACK);
        			}else if(today.compareTo(mList.get(i).getDate())>0){
        				mList.get(i).setImg(exprie);
        				mList.get(i).setColor(Color.RED);
        			}
        		}
        		// Only the what code is sent. The handler reads count and mList from the fields.
        		handler.sendMessage(handler.obtainMessage(2));
        	}
		};
		new Thread(data).start();
    	
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);             
		if(requestCode==1&&resultCode==1){
			this.onCreate(null);
		} 
	}

	@Override
	public void removeItem(SlideCutListView.RemoveDirection direction, final int position) {
		final int id;
		switch (direction) {                     
		case LEFT:
			id=mList.get(position).getId();
			final String title=mList.get(position).getTitle();
			Runnable data =new Runnable(){
	        	@Override
				public void run() {
	        		// The username here comes from the static Name.name, not from the "name" extra
	        		// used for loading. Message 1 is sent once testURL returns, whatever its
	        		// outcome.
	        		String url="http://203.0.113.1:8089/Android/ow/dow.action?username="+Name.name+"&id="+id;
	        		HttpUtil.testURL(url);
	        		handler.sendMessage(handler.obtainMessage(1,title));
	        	}
			};
			new Thread(data).start();
			break; 
		default:
			break;
		}
	}
	/**
	 * Backed directly by mList, so getCount follows whichever list the field currently holds. Item
	 * ids are simply positions.
	 */
	class MainListViewAdapter extends BaseAdapter {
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
			ListItemView listItemView;
			// Inflates a row only when no recycled view is given. Its child views are cached in a
			// ListItemView tag, so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(OneWordActivity.this).inflate(R.layout.oneworditem, null);
				listItemView = new ListItemView();
				listItemView.imageView = (ImageView) convertView.findViewById(R.id.bookimageqq);
				listItemView.textView = (TextView) convertView.findViewById(R.id.booknameqq);
				listItemView.introduce = (TextView) convertView.findViewById(R.id.bookintroduceqq);
				listItemView.location = (TextView) convertView.findViewById(R.id.booklocationqq);
				listItemView.picView = (ImageView) convertView.findViewById(R.id.picimageqq);
				listItemView.tag = (TextView) convertView.findViewById(R.id.booktag111qq);
				convertView.setTag(listItemView);
			} 
			else {
				listItemView = (ListItemView) convertView.getTag();
			}
			
			final String title=mList.get(position).getTitle();
			final String people=mList.get(position).getPeople();
			final String comment=mList.get(position).getComment();
			final String location=mList.get(position).getLocation();
			final String date=mList.get(position).getDate();
			
			// The color and icon set by the loader show whether the entry is for today, the future
			// or the past.
			listItemView.textView.setTextColor(mList.get(position).getColor());
			listItemView.location.setTextColor(mList.get(position).getColor());
			
			listItemView.imageView.setImageDrawable(mList.get(position).getImg());
			listItemView.textView.setText(title);
			listItemView.location.setText(date);
			// The introduce line shows people and location joined as people@location, and the tag
			// line shows the comment.
			listItemView.introduce.setText(people+"@"+location);
			listItemView.tag.setText(comment);
			// picView is cleared on every call so that a recycled row never keeps an old image.
			listItemView.picView.setImageDrawable(null);
			return convertView;
		}
	}

	/**
	 * View holder stored as each row's tag by getView.
	 */
	class ListItemView {
		ImageView imageView;
		TextView textView;
		TextView introduce;
		TextView location;
		ImageView picView;
		TextView tag;
	}
}
