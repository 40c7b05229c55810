/*
 * Runs the login screen. On start, a worker thread fetches a notice text from the server and posts
 * it into tv. The login button checks the trimmed name and password, hashes the password with
 * NetUtil.MD5 and queries the server on another worker thread. A numeric reply stores the name and
 * that number in Name's static fields and opens MainTabActivity. The replies "net" and "fail" go
 * to handler, which shows them as toasts on the UI thread. Enter in either field clicks the login
 * button, and a result code of 1 from RegisteredActivity fills both fields from NP.
 */
package com.bellafen.pri.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bellafen.pri.Bean.NP;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.util.NetUtil;
import com.bellafen.wylj.MainTabActivity;
import com.bellafen.wylj.R;

import java.net.URLEncoder;

@SuppressLint("NewApi") public class MainActivity extends Activity {
		
	private EditText userNameEditText;				//登陆
	private EditText passwordRditText;				//密码
	private Button send;
	private TextView tv;
	private TextView pwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState   ) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		userNameEditText = (EditText) findViewById(R.id.userNameText);
		passwordRditText = (EditText) findViewById(R.id.passwdText);
		tv=(TextView)findViewById(R.id.tagna545melooka444dd1111);
		
		// The request runs off the main thread because Android forbids network I/O there, and the
		// result goes back through runOnUiThread because only the UI thread may change tv.
		new Thread(){
			public void run() {
				final String message=queryMessage();
				runOnUiThread(new Runnable(){
					public void run() {
						tv.setText(message);
					}
				});
			}
		}.start();
		
		
		
		
		final Button btnLogin = (Button) findViewById(R.id.bnLogin);
		Button btnRegBtn=(Button)findViewById(R.id.bnReg);
		btnLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final String name=userNameEditText.getText().toString().trim();
				final String password=passwordRditText.getText().toString().trim();
				// The inputs are already trimmed, so a field holding only spaces counts as empty.
				// The name is checked before the password, so each click shows at most one toast.
				if(name==null||name.equals("")){
					Toast toast =Toast.makeText(getApplicationContext(),
						 	 "请填写用户名", Toast.LENGTH_LONG);
						 toast.setGravity(Gravity.CENTER, 0, 0);
			    	   	 toast.show();
				}else{
					if(password==null||password.equals("")){
						Toast toast =Toast.makeText(getApplicationContext(),
							 	 "请填写密码", Toast.LENGTH_LONG);
							 toast.setGravity(Gravity.CENTER, 0, 0);
				    	   	 toast.show();
					}else{
					new Thread(){
						  public void run() {
								// The reply is compared as a string: "net" is treated as a network
								// failure and "fail" as a bad name or password, and any other
								// reply is taken as a number.
								String result=queryUser(name, NetUtil.MD5(password));
								if(result.equals("net")){
									Message msg=new Message();
									msg.what=1;
									msg.obj="网络错误";
									handler.sendMessage(msg);
								}else if(result.equals("fail")){
									Message msg=new Message();
									msg.what=2;
									msg.obj="用户名密码错误";
									handler.sendMessage(msg);
							    }else{
									// On success, for example a reply of "3", Name.name gets the
									// typed name and Name.audi gets 3, both set before
									// MainTabActivity starts.
									Intent intent=new Intent();
									intent.setClass(MainActivity.this, MainTabActivity.class);
									intent.putExtra("name", name);
									Name.name=name;
									Name.audi=Integer.parseInt(result);
									startActivity(intent);
							     }
							}
						}.start();
					}
				}
			}
		});
		btnRegBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				try {
					Intent intent=new Intent();
					intent.setClass(MainActivity.this, RegisteredActivity.class);
					// Request code 1 is the value onActivityResult matches to refill the login
					// fields.
					startActivityForResult(intent, 1);
				} catch (Exception e) {
					Log.e("Exception",e.getMessage());
				}
			}
		});
		
		// Only ACTION_DOWN triggers the click, so one Enter press logs in once rather than once
		// for down and once for up. Returning false lets the key event go on to normal handling.
		passwordRditText.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
					btnLogin.performClick();
				}
				return false;
			}
		});
		
		userNameEditText.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
					btnLogin.performClick();
				}
				return false;
			}
		});
	}
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 with result code 1, which RegisteredActivity sets after a successful
		// registration, copies NP.name and NP.pwd into the fields so the user can log in straight
		// away.
		if(requestCode==1)
		{
			if(resultCode==1)
			{
				userNameEditText.setText(NP.name);
				passwordRditText.setText(NP.pwd);
			}
		}
	}
	
	//登陆访问服务器
	private static String queryUser(String name,String password){
		// The name is URL-encoded so spaces and non-ASCII characters survive the query string. The
		// one-argument URLEncoder.encode uses the platform default charset.
		String queryUrl="http://203.0.113.10:8089/Android/login/login.action?name="+URLEncoder.encode(name)+"&password="+password;
		return HttpUtil.getPDAServerData(queryUrl);
	}
	//从服务器获取提示信息
	private static String queryMessage(){
		String queryUrl="http://203.0.113.10:8089/Android/login/msg.action";
		String str= HttpUtil.getPDAServerData(queryUrl);
		// "net" is replaced with readable text before it reaches tv, and any other reply is shown
		// as it stands.
		if(str.equals("net")){
			str="网络异常";
		}
		return str;
	}
	/**
	 * Created with the activity on the UI thread, so handleMessage runs there and may show toasts.
	 * Codes 0, 1 and 2 all show msg.obj as a centred long toast, and other codes are ignored.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
		//弹出toast显示自动消失
			if(msg.what==0){
				Toast toast =Toast.makeText(getApplicationContext(),
					 	 msg.obj.toString(), Toast.LENGTH_LONG);
					 toast.setGravity(Gravity.CENTER, 0, 0);
		    	   	 toast.show();
			}else if(msg.what==1){
				Toast toast =Toast.makeText(getApplicationContext(),
					 	 msg.obj.toString(), Toast.LENGTH_LONG);
					 toast.setGravity(Gravity.CENTER, 0, 0);
		    	   	 toast.show();
			}else if(msg.what==2){
				Toast toast =Toast.makeText(getApplicationContext(),
					 	 msg.obj.toString(), Toast.LENGTH_LONG);
					 toast.setGravity(Gravity.CENTER, 0, 0);
		    	   	 toast.show();
			}
		}

	};
	
}
