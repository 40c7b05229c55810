/*
 * Lists the current user's book and media items fetched from a server, and handles opening,
 * deleting and adding entries. onCreate starts a worker thread that loads mList with
 * HttpUtil.getDataJson, gives each entry a shared icon, and sends message 3. The handler then runs
 * on the main thread, sets the title count and attaches the adapter, so the list only shows new
 * data after that message arrives. A tap fetches the full Book on another thread and opens
 * BooKItemActivity. A long press confirms a delete and then reruns onCreate to reload. The add
 * button opens BookAddActivity and reloads when it returns result 1.
 */
package com.bellafen.pri.frist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.bellafen.pri.Bean.Book;
import com.bellafen.pri.Bean.DataJson;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends Activity{
	private ListView bookListView;
	/**
	 * The loader replaces this list as a whole, and the adapter and click listeners index into it
	 * directly.
	 */
	private List<DataJson> mList=new ArrayList<DataJson>();
	private String count="0";
	private ImageButton bookAdd;
	private MainListViewAdapter adapter=new MainListViewAdapter();	
	/**
	 * The handler is created with the activity on the main thread, so handleMessage runs on the UI
	 * thread. A what of 1 (success) or 0 (failure) shows msg.obj as a centred toast, and 3 means
	 * the load has finished.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				Toast toast=Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(msg.what==0){
				Toast toast=Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(msg.what == 3){
				// count is set by the loader before it sends message 3; with five items the title
				// ends in ":5件".
				setTitle("文化娱乐类:"+count+"件");
				bookListView.setAdapter(adapter);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book);
		bookListView =(ListView)findViewById(R.id.allBookListView);
		// One drawable instance is shared by every row.
		final Drawable img=getResources().getDrawable(R.drawable.wenhuayule); 
		final String name=this.getIntent().getStringExtra("name");
		final Runnable data=new Runnable() {		
			@Override
			public void run() {
				try {
					// The loader waits 100 ms before the request; if interrupted, it prints the
					// trace and continues.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}		
				String url="http://203.0.113.10:8089/Android//book/book.action?userName="+name;
				mList = HttpUtil.getDataJson(url);
				// The size is stored as a string, so three entries give "3".
				count=mList.size()+"";
				for(DataJson d:mList){
					d.setImg(img);
				}
				// Message 3 carries no obj; the handler only updates the title and attaches the
				// adapter.
				handler.sendMessage(handler.obtainMessage(3));
			}
		};
		new Thread(data).start();
		
		bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes mList, which the adapter also reads, so it picks the
				// entry shown in that row. This URL uses Name.name rather than the "name" extra.
				final String url = "http://203.0.113.10:8089/Android/app/onebooka.action?username="+Name.name+"&id="+mList.get(position).getId();
				new Thread(){
					public void run() {
				List<Book> list=HttpUtil.getAllBookByUsername(url);
				// If the list is empty, nothing opens and no message is shown.
				if(list.isEmpty()) return;
				Bundle bundle = new Bundle();
				bundle.putParcelable("BOOK", list.get(0));
				Intent i=new Intent(BookActivity.this, BooKItemActivity.class);
				// Passing "1" keeps the edit button visible in the detail screen.
				i.putExtra("index", "1");
				i.putExtras(bundle);
				startActivity(i);
					}
				}.start();
			}
		});
		
		bookListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The entry is captured before the dialog opens, so the confirmation and the
				// delete refer to the same item even if mList is replaced meanwhile.
				final DataJson li = mList.get(position);
				AlertDialog.Builder builder = new AlertDialog.Builder(BookActivity.this);
				builder.setTitle("删除图书音像").setMessage("确认删除"+li.getName()+"吗？").
						setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final int id=li.getId();
						final String url="http://203.0.113.10:8089/Android//book/deletebook.action?username="+name+"&id="+id;
						new Thread(){
							public void run() {
						final String msg=HttpUtil.get(url);
						Message mg=new Message();
						// Replies of "ok" and "fail" are compared case-insensitively. Any other
						// reply shows no toast, but the reload below still runs.
						if(msg.equalsIgnoreCase("ok")){
							mg.what=1;
							mg.obj="成功删除";
							handler.sendMessage(mg);
						}else if(msg.equalsIgnoreCase("fail")){
							mg.what=0;
							mg.obj="网络错误删除失败";
							handler.sendMessage(mg);
						}
						// reload the list
								runOnUiThread(new Runnable(){
									public void run() {
						// Rerunning onCreate reinflates the layout, starts a new loader thread and
						// rebinds every listener.
						onCreate(null);
									}
								});
							}
						}.start();
					}
				}).setNegativeButton("取消", null);
				builder.show();
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
		
		bookAdd=(ImageButton)findViewById(R.id.bookadd);
		// The add button is hidden when the static Name.count is greater than Name.audi.
		if(Name.count > Name.audi){
			bookAdd.setVisibility(View.GONE);
		}
		bookAdd.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent i=new Intent(BookActivity.this, BookAddActivity.class);
			    // Request code 1 matches the check in onActivityResult.
			    startActivityForResult(i, 1);		
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// BookAddActivity sets result 1 only after a non-empty server reply. Exiting without
		// adding leaves a different result, so no reload happens.
		if(requestCode == 1 && resultCode == 1){
			onCreate(null);
		}
	}
	
	/**
	 * getItemId returns the position, not the server id; the server id comes from DataJson.getId.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ListItemView listItemView;
			// The first inflate caches the row's views in its tag, and recycled rows reuse that
			// holder instead of looking the views up again.
			if(convertView == null){
				convertView=LayoutInflater.from(BookActivity.this).inflate(R.layout.bookitem, null);
				listItemView=new ListItemView();
				listItemView.imageView=(ImageView)convertView.findViewById(R.id.bookimage);
				listItemView.textView=(TextView)convertView.findViewById(R.id.bookname);
				listItemView.introduce=(TextView)convertView.findViewById(R.id.bookintroduce);
				listItemView.location=(TextView)convertView.findViewById(R.id.booklocation);
				listItemView.picView=(ImageView)convertView.findViewById(R.id.picimage);
				listItemView.tag=(TextView)convertView.findViewById(R.id.booktag111);
				convertView.setTag(listItemView);
			}else{
				listItemView=(ListItemView)convertView.getTag();
			}
			Drawable img=mList.get(position).getImg();
			String name=mList.get(position).getName();
			String price=mList.get(position).getPrice();
			String location=mList.get(position).getLocation();
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			// The introduce line shows the item's price.
			listItemView.introduce.setText(price);
			listItemView.tag.setText(mList.get(position).getAllContent());
			return convertView;
		}	
	}
	
	class ListItemView{
		ImageView imageView,picView;
		TextView textView;
		TextView introduce;
		TextView location;
		TextView tag;
	}
	
	
}
