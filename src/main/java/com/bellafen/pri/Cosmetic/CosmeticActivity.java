/*
 * Lists the user's cosmetics and lets them open, add or delete one. onCreate starts a background
 * thread that fetches DataJson records over HTTP, gives each the same drawable and records the
 * count, then posts message 3. The handler runs on the main thread and sets the title and attaches
 * the adapter. Tapping a row fetches the full Cosmetic on another thread and opens
 * CosmeticItemActivity. Long-pressing a row confirms, then sends a delete request whose outcome
 * the handler shows as a toast. The add button opens CosmeticAddActivity for a result; result code
 * 1 re-runs onCreate to reload. mList is shared by the fetch thread, the adapter and all click
 * listeners.
 */
package com.bellafen.pri.Cosmetic;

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

import com.bellafen.pri.Bean.Cosmetic;
import com.bellafen.pri.Bean.DataJson;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CosmeticActivity extends Activity
{
	private ListView cosmeticListView;
	/**
	 * Replaced as a whole by the fetch thread, not edited in place. Row positions from the
	 * ListView index straight into it.
	 */
	private List<DataJson> mList = new ArrayList<DataJson>();
	/**
	 * List size as text. It is written on the fetch thread and read by the handler when the title
	 * is built.
	 */
	private String count = "";
	private ImageButton btnAdd;
	/**
	 * A single adapter that reads mList on every call. It is attached only after a fetch
	 * completes, so it never shows a half-filled list.
	 */
	private MainListViewAdapter adapter = new MainListViewAdapter();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final Resources res = getResources();
		setContentView(R.layout.book);
		cosmeticListView = (ListView)findViewById(R.id.allBookListView);

		// Loaded once per onCreate and shared by every row as its icon.
		final Drawable img = res.getDrawable(R.drawable.hufucaizhuang);
		
		// The username from the launching intent, used by the list request and the delete request.
		final String name = getIntent().getStringExtra("name");
		
		
		Runnable data = new Runnable()
		{
			@Override
			public void run() {
				try
				{
					// Waits 100 ms before the request. An interruption is only printed, and the
					// fetch goes ahead anyway.
					Thread.sleep(100);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				String url = "http://203.0.113.10:8089/Android/cosmetic/allcosmetic.action?username="+URLEncoder.encode(name);
				mList = HttpUtil.getDataJson(url);
				count = mList.size()+"";
				
				for(int i=0;i<mList.size();i++)
				{
					mList.get(i).setImg(img);
				}
				// The handler was created on the main thread, so message 3 moves the title and
				// adapter work off this worker thread.
				handler.sendMessage(handler.obtainMessage(3));
			}
		};
		new Thread(data).start();
		
		btnAdd = (ImageButton)findViewById(R.id.bookadd);
		cosmeticListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Built with Name.name and the id of the row at the tapped position, not with the
				// intent's username.
				final String url = "http://203.0.113.10:8089/Android/app/onecosa.action?username="+Name.name+"&id="+mList.get(position).getId();
				new Thread()
				{
					public void run()
					{
				List<Cosmetic> list = HttpUtil.getAllCosmeticByUsername(url);
				// If the server returns no matching cosmetic, the tap does nothing.
				if(list.isEmpty()) return;
				
				Bundle bundle = new Bundle();
				bundle.putParcelable("COSMETIC", list.get(0));
				Intent intent = new Intent(CosmeticActivity.this,CosmeticItemActivity.class);
				intent.putExtras(bundle);
				// The detail screen receives index "1" together with the Cosmetic under
				// "COSMETIC".
				intent.putExtra("index", "1");
				startActivity(intent);
					}
				}.start();
			}
		});
		
		
		btnAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String url = "http://203.0.113.10:8089/Android/v/v.action?username="+Name.name;
				// A reply of "excel" means the free quota is used up. The user gets a toast, the
				// add icon switches to the subtract drawable, and no add screen opens.
				if(HttpUtil.testURL(url).equals("excel"))
				{
					Toast toast = Toast.makeText(getApplicationContext(), "您的免费使用量已用完，请购买", Toast.LENGTH_LONG);
			    	toast.setGravity(Gravity.CENTER, 0, 0);//设置Toast位置
					toast.show();
					btnAdd.setImageDrawable(res.getDrawable(R.drawable.subtract));
				}
				else
				{
					Intent i = new Intent(CosmeticActivity.this,CosmeticAddActivity.class);	
					// Request code 1 is checked in onActivityResult.
					startActivityForResult(i, 1);
				}
			}
		});
		
		cosmeticListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The row is captured at the moment of the long press, so the dialog and delete
				// use that row's name and id.
				final DataJson cosmetic =  mList.get(position);

				new AlertDialog.Builder(CosmeticActivity.this)
				.setTitle("删除护肤彩妆")
				.setMessage("确认删除"+cosmetic.getName()+"吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
					@Override
					public void onClick(DialogInterface dialog,int which)
	                {
						int id = cosmetic.getId();
						final String deleteUrl = "http://203.0.113.10:8089/Android/cosmetic/deletecosmetic.action?id="+id+"&username="+name;
						new Thread()
						{
							public void run()
							{
						String msg = HttpUtil.get(deleteUrl);
						Message mg = new Message();
						// Only the exact reply "ok" counts as success. It sends what 1 and reloads
						// the list through onCreate on the UI thread; any other reply sends what
						// 0. The handler toasts the text in obj in either case.
						if(msg.equals("ok"))
						{
							mg.what = 1;
							mg.obj = "删除成功";
									runOnUiThread(new Runnable()
									{
										public void run()
										{
							onCreate(null);
										}
									});
						}
						else
						{
							mg.what = 0;
							mg.obj = "删除失败";
						}
						handler.sendMessage(mg);
							}
						}.start();
	                }
				}).setNegativeButton("取消", null).show();
				
				// Returning true consumes the long press, so the row's normal click does not also
				// fire.
				return true;
			}
		});
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Result code 1 is what CosmeticAddActivity sets after a successful add. Cancelling or
    	// exiting the form leaves the list as it is.
    	if(requestCode == 1 && resultCode == 1)//从添加界面返回
    	{
    		// Re-running onCreate inflates the layout again, rebinds every listener and starts a
    		// new fetch.
    		onCreate(null);
    	}
    }
		
	/**
	 * what 1 and what 0 both show obj as a centred long toast. what 3 finishes a fetch.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what==1)
			{
				  Toast toast = Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG);
			      toast.setGravity(Gravity.CENTER, 0, 0);//设置Toast位置
				  toast.show();
			}
			else if(msg.what==0)
			{
				  Toast toast = Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG);
			      toast.setGravity(Gravity.CENTER, 0, 0);//设置Toast位置
				  toast.show();
			}
			else if(msg.what==3)
			{
				CosmeticActivity.this.setTitle("护肤彩妆："+count+"件");
				// The adapter is set again after every reload, so the ListView re-reads the
				// replaced mList.
				cosmeticListView.setAdapter(adapter);
			}
		};
	};

	// 自定义适配器
	class MainListViewAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return mList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Row ids are just positions; the listeners here look rows up by position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ListItemView listItemView = null;
			
			// A new row view is inflated only when none is recycled. Its child views are cached in
			// a ListItemView through setTag, so reused rows skip findViewById.
			if(convertView==null)
			{
				convertView = LayoutInflater.from(CosmeticActivity.this).inflate(R.layout.bookitem, null);
				listItemView = new ListItemView();
				listItemView.imageView=(ImageView)convertView.findViewById(R.id.bookimage);
				listItemView.textView=(TextView)convertView.findViewById(R.id.bookname);			
				listItemView.introduce=(TextView)convertView.findViewById(R.id.bookintroduce);
				listItemView.location = (TextView)convertView.findViewById(R.id.booklocation);
				listItemView.picView = (ImageView)convertView.findViewById(R.id.picimage);
				listItemView.tag = (TextView)convertView.findViewById(R.id.booktag111);
				convertView.setTag(listItemView);
			}
			else
			{
				listItemView = (ListItemView)convertView.getTag();
			}
			
			Drawable img = mList.get(position).getImg();
			String name = mList.get(position).getName();
			String price = mList.get(position).getPrice();
			String location = mList.get(position).getLocation();
			listItemView.imageView.setImageDrawable(img);
			listItemView.textView.setText(name);
			listItemView.location.setText(location);
			// The price goes into the introduce text view, and getAllContent goes into the tag
			// view.
			listItemView.introduce.setText(price);
			listItemView.tag.setText(mList.get(position).getAllContent());

			
			return convertView;
		}
	}

	/**
	 * Holder for one row's child views, attached to the row view with setTag.
	 */
	class ListItemView
	{
		TextView textView,location,introduce,tag;
		ImageView picView,imageView;
	}
}
