/*
 * Shows a settings-style menu built from a fixed list of labels; both the row drawing and the
 * click handling pick their behaviour by comparing the label text. onCreate fills the label list,
 * installs the click listener, then starts a worker thread that fetches the total amount, the
 * quota and the expired-item count into fields and posts a message. The handler then builds the
 * adapter, so rows appear only after that fetch, and the adapter reads those same fields plus the
 * shared Name values when drawing. The password dialog's listener checks its input, posts the
 * hashed values on another thread, and reports the server's reply through messageHandler on the UI
 * thread.
 */
package com.bellafen.wylj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.CatPrice;
import com.bellafen.pri.Statistics.CatCountActivity;
import com.bellafen.pri.Statistics.CatSumPirceActivity;
import com.bellafen.pri.Statistics.KnowledgeActivity;
import com.bellafen.pri.Tag.YiguobaoActivity;
import com.bellafen.pri.login.MainActivity;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.util.NetUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends Activity {
	private  ListView listView;
	private  String mmoney;
	/**
	 * Quota string from the server; getView passes it to Integer.parseInt, so it has to be a
	 * decimal integer text for the data-usage row to draw.
	 */
	private String vcount;
	/**
	 * Expired-item count as text, written by the worker thread before it posts message 0, so the
	 * adapter built in response already sees it; the click handler compares it with "0".
	 */
	private String guobaoCount;
	/**
	 * Row order follows the add order below; the click handler and the adapter both match on these
	 * exact strings, so a label has to be spelled identically in all three places.
	 */
	private  List<String> list= new ArrayList<String>();
	/**
	 * Assigned after the Runnable is created but before the thread starts, so run() finds it
	 * non-null when it posts.
	 */
	private Handler hanlder = null;
	private CatPrice catPrice=new CatPrice();
	private  Resources res;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 res=getResources();
		setContentView(R.layout.summary);
		listView = (ListView) findViewById(R.id.listView11223344);
		list.add("物品总额");
		list.add("已过保物品");
		list.add("检查更新");
		list.add("使用帮助");
		list.add("退出登录");
		list.add("修改密码");
		list.add("数据使用量");
		list.add("每日两条收纳窍门");
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 响应项目点击事件
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dispatch is by label text, not by position, so reordering the adds does not
				// change what a row does.
				if (list.get(position).equals("物品总额")) {
					Intent i=new Intent(MoreActivity.this,CatSumPirceActivity.class);
					startActivity(i);
					
				}else if(list.get(position).equals("支持开发者")){
					AlertDialog.Builder show=new AlertDialog.Builder(MoreActivity.this);
					show.setTitle("支持开发者").setView(getLayoutInflater().inflate(R.layout.supportme, (ViewGroup) findViewById(R.id.tagitemlookadd111)));
					show.setIcon(res.getDrawable(R.drawable.yuan));
					show.setPositiveButton("确定", null);
					show.setCancelable(false);
					show.setNegativeButton("取消", null).show();
				}
				 else if (list.get(position).equals("退出")) {
					Intent intent = new Intent();
					intent.setClass(MoreActivity.this, MainTabActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}else if(list.get(position).equals("数据使用量")){
					Intent intent = new Intent();
					intent.setClass(MoreActivity.this, CatCountActivity.class);
					startActivity(intent);
				}
				else if(list.get(position).equals("已过保物品")){
					// With a count of "0" the tap does nothing; any other value opens the
					// expired-items screen.
					if(!guobaoCount.equals("0")){
					Intent intent = new Intent();
					intent.setClass(MoreActivity.this, YiguobaoActivity.class);
					startActivity(intent);
				}
				}
				 else if (list.get(position).equals("退出登录")) {
						// Logging out starts the login screen and finishes this one, so Back does
						// not return to the menu.
						Intent intent = new Intent();
						intent.setClass(MoreActivity.this, MainActivity.class);
						startActivity(intent);
						finish();
					}else if(list.get(position).equals("修改密码")){
						LayoutInflater inflater = getLayoutInflater();
						// The inflated layout is kept and handed to DListener, which reads the
						// password fields from it when OK is pressed.
						View layout = inflater.inflate(R.layout.changepassword,
								(ViewGroup) findViewById(R.id.tagitemloo11kadd111));
						AlertDialog.Builder show = new AlertDialog.Builder(MoreActivity.this);
						show.setCancelable(false);
						show.setTitle("修改密码").setView(layout);
						show.setIcon(res.getDrawable(R.drawable.password12));
						show.setPositiveButton("确定", new DListener(
								MoreActivity.this, layout)).setNegativeButton("取消", null)
								.show();
					}
				 else if (list.get(position).equals("使用帮助")) {
					AlertDialog.Builder show = new AlertDialog.Builder(MoreActivity.this);
					View layout= getLayoutInflater().inflate(R.layout.help,(ViewGroup)findViewById(R.id.tagitemlookadd111));
					show.setTitle("使用帮助").setView(layout);
					show.setIcon(res.getDrawable(R.drawable.lighter));
					show.setPositiveButton("确定", null);
					show.setCancelable(false);
					show.setNegativeButton("取消", null).show();
				}
				 else if (list.get(position).equals("每日两条收纳窍门")) {
						Intent intent = new Intent();
						intent.setClass(MoreActivity.this, KnowledgeActivity.class);
						startActivity(intent);
					}
			}
		});
		Runnable data = new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The raw response body is used as the total: it is stored in mmoney and also sent
				// as msg.obj, which the handler gives to the adapter as its money value.
				String url ="http://203.0.113.10:8089/Android/sum/sps.action?username="+Name.name;
				String result = HttpUtil.get(url);
				mmoney=result;
				vcount=HttpUtil.getYGBCouny("http://203.0.113.10:8089/Android/login/gcouuu.action?username="+Name.name);
				guobaoCount=HttpUtil.getYGBCouny("http://203.0.113.10:8089/Android/app/gbc.action?username="+Name.name);
				// 将数据发送到Handler
				hanlder.sendMessage(hanlder.obtainMessage(0,result));
			}
		};
		hanlder = new Handler() {
			// 获取消息并且改变UI
			@Override
			public void handleMessage(Message msg) {
				// 按照消息码判断提交任务并且执行
				if (msg.what == 0) {
					// A new adapter is made per message; its money string ends up inside the red
					// font tag of the first row.
					MainListViewAdapter adapter = new MainListViewAdapter(
							(String) msg.obj);
					// 设置ListView的Adapter
					listView.setAdapter(adapter);
				}
			}
		};
		// 开启线程执行任务
		new Thread(data).start();
	}

	/**
	 * Holds the row's child views and is stored as the row's tag.
	 */
	class ListItemView {
		ImageView icon;
		TextView title;
		TextView subtitle;
		ImageView arrowIcon;
	}
	class MainListViewAdapter extends BaseAdapter {
		String money;

		public MainListViewAdapter(String money) {
			this.money = money;
		}

		// 获取Adapter数据的条目数
		@Override
		public int getCount() {
			return list.size();
		}

		// 获取Adapter数据项
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		// ListView每个条目ID
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		// ListView每一项视图，多次调用
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 实例一个容器
			View view = LayoutInflater.from(MoreActivity.this).inflate(R.layout.summary_item, null);
			ListItemView listItemView = new ListItemView();
			// 获取各个元素
			listItemView.icon = (ImageView)view.findViewById(R.id.abc111);
			listItemView.title = (TextView)view.findViewById(R.id.abc121);
			listItemView.arrowIcon = (ImageView)view.findViewById(R.id.abc131);
			view.setTag(listItemView);
			// 获取List中对应位置的条目
			String item = list.get(position);
			String introduce = list.get(position);
			// The plain label is the default title; the branches below replace the title and set
			// the icon for known labels.
			listItemView.title.setText(introduce);
			if (introduce.equals("物品总额")) {
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.money));
				// Html.fromHtml renders the font tag, so the amount text appears in red between
				// brackets.
				listItemView.title.setText(Html.fromHtml("物品总额:[ <font color='red'>"+money+"</font> ]"));
			}else if(introduce.equals("物品数目")){
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.goumaidi));
				listItemView.title.setText(Html.fromHtml("物品数目:[ <font color='red'>"+Name.count+"</font> ]"));
			}
			else if (introduce.equals("关于作者")) {
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.pinpai));
			}
			else if (introduce.equals("检查更新")) {
				listItemView.title.setText(Html.fromHtml("当前版本:[ <font color='red'>V1.0</font> ]"));
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.shipingpinlv));
			}
			else if (introduce.equals("使用帮助")) {
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.lighter));
			}else if(introduce.equals("支持开发者")){
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.yuan));
			}else if(introduce.equals("每日两条收纳窍门")){
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.knowledge));
			}else if (introduce.equals("退出登录")) {
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.exit));
			}else if(introduce.equals("已过保物品")){
				listItemView.title.setText(Html.fromHtml("已过保物品:[ <font color='red'>"+guobaoCount+"</font> ]"));
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.umbrellat));
			}
			else if(introduce.equals("修改密码")){
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.password11));
			}else if(introduce.equals("数据使用量")){
				// Example: Name.count 95 and vcount "100" give abs(-5)=5, below 10, so the row
				// reads remaining 5; Name.count 20 with vcount "100" gives 80, so it reads used 20
				// of 100.
				if(Math.abs(Name.count-Integer.parseInt(vcount))<10){
					listItemView.title.setText(Html.fromHtml("剩余<font color='red'>"+-(Name.count-Integer.parseInt(vcount))+"</font>条，请去购买"));
				}else{
					listItemView.title.setText(Html.fromHtml("已使用:<font color='red'>"
							+Name.count+"</font>/共有<font color='red'>"+vcount+"</font>条"));
				}
				listItemView.icon.setImageDrawable(res.getDrawable(R.drawable.datausage));
			}
			// Every row gets the arrow regardless of label.
			listItemView.arrowIcon.setImageDrawable(res.getDrawable(R.drawable.arrow));
			return view;
		}
	}
	// 监听类
	class DListener implements DialogInterface.OnClickListener{
		private Context con=null;
		private View layout=null;
		public DListener(Context con,View layout){
			this.con=con;
			this.layout=layout;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// All five inputs are trimmed, so input made only of spaces counts as empty in the
			// check below.
			final String old = ((EditText) layout.findViewById(R.id.tagnam1121eaddlookadd1111))
					.getText().toString().trim();
			final String news = ((EditText) layout.findViewById(R.id.tagpriceaddlooka11dd1))
					.getText().toString().trim();
			final String news2 = ((EditText) layout.findViewById(R.id.tagprice3213addlooka11dd1))
					.getText().toString().trim();
			final String question=(((EditText) layout.findViewById(R.id.tag1price3213addlooka11dd1))
					.getText().toString().trim());
			final String answer=(((EditText) layout.findViewById(R.id.tagpr32ice3213addlooka11dd1))
					.getText().toString().trim());
			// The AlertDialog button closes the dialog after this callback, so on a validation
			// error the user has to open the form again.
			if (old.equals("") || news.equals("") || news2.equals("")||question.equals("")||answer.equals("")) {
				Toast toast = Toast.makeText(con,
						"不允许为空", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (!news.equals(news2)) {
				Toast toast = Toast.makeText(con,
						"新密码两次不符合，请重新输入", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				final Map<String, String> map = new HashMap<String, String>();
				// The old and both new passwords go through NetUtil.MD5 before sending; the
				// question and answer are sent as typed, along with Name.name.
				map.put("a", NetUtil.MD5(old));
				map.put("b", NetUtil.MD5(news));
				map.put("c", NetUtil.MD5(news2));
				map.put("d", question);
				map.put("e", answer);
				map.put("name", Name.name);
				Runnable change = new Runnable() {
					@Override
					public void run() {
						URL url = null;
						// If the URL fails to parse, url stays null and is still passed to
						// submitPostData.
						try {
							url = new URL(
									"http://203.0.113.10:8089/Android/login/cpw.action");
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
						String result = HttpUtil.submitPostData(map, "utf-8",
								url);
						// The server reply is mapped to message codes: "1" to 1, "ok" to 2, "fail"
						// to 3; any other reply posts nothing, so the user sees no feedback.
						if (result.equals("1")) {
							messageHandler
									.sendMessage(messageHandler.obtainMessage(1));
						} else if (result.equals("ok")) {
							messageHandler
									.sendMessage(messageHandler.obtainMessage(2));
						}else if (result.equals("fail")) {
							messageHandler
									.sendMessage(messageHandler.obtainMessage(3));
						}
					}
				};
				// The network call runs on its own thread; results come back only through
				// messageHandler.
				new Thread(change).start();
			}
		}
	}
	// 处理修改密码的Handler
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast toast = Toast.makeText(MoreActivity.this,
						"信息填写错误", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (msg.what == 2) {
				Toast toast = Toast.makeText(MoreActivity.this, 
						"密码修改成功", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// After a successful change the login screen is opened, while this activity is
				// left running beneath it.
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, MainActivity.class);
				startActivity(intent);
			}else if (msg.what == 3) {
				Toast toast = Toast.makeText(MoreActivity.this, 
						"不能正确修改密码", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	};
}
