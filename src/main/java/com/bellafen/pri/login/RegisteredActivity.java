/*
 * Runs the registration form. It checks the inputs locally, asks the server whether the login name
 * is taken and, if it is not, posts the details in a second network step. Every click calls
 * initview to copy the current inputs into fields, which the worker threads later read. On
 * success, NP receives the name and password, and handler h shows a toast, sets result code 1 and
 * finishes so the login screen can fill its fields. A failed post shows a network-error toast,
 * clear empties the text fields and exit finishes without a result.
 */
package com.bellafen.pri.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bellafen.pri.Bean.NP;
import com.bellafen.util.HttpUtil;
import com.bellafen.util.NetUtil;
import com.bellafen.wylj.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RegisteredActivity extends Activity implements View.OnClickListener{
	private ImageButton add;
	private ImageButton clear;
	private ImageButton exit;
	private String username;
	private String name;
	private String pwd1;
	private String pwd2;
	private String sex;
	private EditText nameText;
	private ImageView iv;
	private String question;
	private String answer;
	private String phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		this.setTitle("物以类聚注册");
		iv=(ImageView)findViewById(R.id.pici2123112312132mage21212);
		nameText=(EditText)findViewById(R.id.denglu3ming111);
		// Focusing the login-name field hides iv, the warning image that the checks in onClick
		// show for login-name errors.
		nameText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					iv.setVisibility(View.GONE);
				}
			}
		});
		add=(ImageButton)findViewById(R.id.app2123liac312neitemaddok);
		clear=(ImageButton)findViewById(R.id.aeqwp3123pliacn22eiteaddclear);
		exit=(ImageButton)findViewById(R.id.appeqwel31231iacnei11teaddexit);
		add.setOnClickListener(this);
		clear.setOnClickListener(this);
		exit.setOnClickListener(this);
		
	}
	
	/**
	 * Reads fresh, trimmed values from every input on each call. It must run before onClick
	 * inspects the fields, and it also fills them for the clear and exit buttons, where they go
	 * unused.
	 */
	public void initview()
	{
		username=((EditText) findViewById(R.id.denglu3ming111)).getText().toString().trim();//登陆名称
		name=((EditText) findViewById(R.id.digit2al323131eqew222priceadd)).getText().toString().trim();//姓名 
		pwd1=((EditText) findViewById(R.id.digit2al323131priceadd)).getText().toString().trim();//密码
		pwd2=((EditText) findViewById(R.id.digit2al323131priceadd3w)).getText().toString().trim();//确认密码
		sex=((Spinner) findViewById(R.id.digitalty212pe11ad211)).getSelectedItem().toString().trim();//性别
		question=((EditText) findViewById(R.id.digitalw111rrantyadd232)).getText().toString().trim();//问题
		answer=((EditText) findViewById(R.id.digitalbu11yloc31223ationadd)).getText().toString().trim();//答案
		phone=((EditText) findViewById(R.id.digitalbu11yl22313oc31223ati31onadd)).getText().toString().trim();//电话
	}
	
	
	public void onClick(View v) {
		initview();
		switch(v.getId())
		{
			case R.id.app2123liac312neitemaddok:
				// Checks run in order (empty login name, empty real name, login name shorter than
				// four characters, passwords that differ), and the first one that fails shows a
				// toast and stops. Two empty passwords are equal, so they pass the last check.
				if(username.trim().equals(""))
				{
					iv.setImageDrawable(getResources().getDrawable(R.drawable.signerror));
					iv.setVisibility(View.VISIBLE);
					Toast t=Toast.makeText(this, "登录名不能为空", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
					
				}
				else if(name.trim().equals(""))
				{
					Toast t=Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}
				else if(username.length()<4)
				{
					iv.setImageDrawable(getResources().getDrawable(R.drawable.signerror));
					iv.setVisibility(View.VISIBLE);
					Toast t=Toast.makeText(this, "登录名不能小于四个字符", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}
				else if(!pwd1.equals(pwd2))
				{
					Toast t=Toast.makeText(this, "确认密码不符，请重新输入", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}
				else
				{
					final String url="http://203.0.113.10:8089/Android/login/iue.action?username="+URLEncoder.encode(username.trim());
					new Thread(){
						public void run() {
					// The name check runs on a worker thread, and a reply of "1" is treated as
					// "name taken". The warning and toast go through runOnUiThread because they
					// touch views.
					if(HttpUtil.get(url).equals("1"))
					{
						runOnUiThread(new Runnable(){
							public void run() {
						iv.setImageDrawable(getResources().getDrawable(R.drawable.signerror));
						iv.setVisibility(View.VISIBLE);
						Toast t=Toast.makeText(RegisteredActivity.this, "该登录名被占用", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
							}
						});
					}
					else
					{
						// The map is built from the values initview captured. Its keys are the
						// form field names posted to the server, and the password is sent as its
						// NetUtil.MD5 hash.
						final Map<String, String > map=new HashMap<String, String>();
						map.put("username", username);
						map.put("password", NetUtil.MD5(pwd1));
						map.put("question", question);
						map.put("answer", answer);
						map.put("realname", name);
						map.put("sex", sex);
						map.put("phone", phone);
						
						// The post runs on yet another new thread started from the check thread,
						// and its outcome reaches the UI only through h.
						Runnable data=new Runnable() {
							
							public void run() {
								try {
									// A reply of "1" counts as success. NP is written before the
									// message is sent, so the values are in place when this
									// activity finishes and the login screen reads them.
									if(HttpUtil.submitPostData(map, "utf-8", new URL("http://203.0.113.10:8089/Android/login/anu.action")).equals("1"))
									{
										NP.name=username;
										NP.pwd=pwd1;
										h.sendMessage(h.obtainMessage(1));
									}else
									{
										h.sendMessage(h.obtainMessage(2));
									}
								} catch (MalformedURLException e) {
									e.printStackTrace();
								}
							}
						};
						new Thread(data).start();
					}
						}
					}.start();
				}
				break;
				
			// Empties the seven text fields but leaves the sex Spinner unchanged.
			case R.id.aeqwp3123pliacn22eiteaddclear:   //重置
				iv.setVisibility(View.GONE);//隐藏警告图标
				((EditText) findViewById(R.id.digit2al323131eqew222priceadd)).setText("");
				((EditText) findViewById(R.id.denglu3ming111)).setText("");
				((EditText) findViewById(R.id.digit2al323131priceadd)).setText("");
				((EditText) findViewById(R.id.digit2al323131priceadd3w)).setText("");
				((EditText) findViewById(R.id.digitalw111rrantyadd232)).setText("");
				((EditText) findViewById(R.id.digitalbu11yloc31223ationadd)).setText("");
				((EditText) findViewById(R.id.digitalbu11yl22313oc31223ati31onadd)).setText("");
				break;
			case R.id.appeqwel31231iacnei11teaddexit:  //退出
				// No result is set, so the login screen does not get result code 1 and leaves its
				// fields unchanged.
				finish();
				break;
		}
	}
	
	/**
	 * Created with the activity on the UI thread, so toasts and finish run there. Code 1 means the
	 * registration was accepted and code 2 means it failed.
	 */
	private Handler h=new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			if(msg.what==1)
			{
				Toast t=Toast.makeText(RegisteredActivity.this, "成功注册", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				Intent intent=new Intent();
				// Result code 1 is what MainActivity.onActivityResult waits for. The intent
				// carries no extras because the name and password are passed through NP.
				RegisteredActivity.this.setResult(1,intent);
				RegisteredActivity.this.finish();
			}
			else if(msg.what==2)
			{
				Toast t=Toast.makeText(RegisteredActivity.this, "网络错误", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
		};
	};
}
