/*
 * Form for adding a cosmetic. onCreate routes the add, clear and exit buttons to this activity's
 * onClick. It also makes the buy-date and warranty fields open a DatePickerDialog when they gain
 * focus, writing the date as year/MM/DD. Add gathers the text fields and three spinner choices
 * through initView into the shared map, adds Name.name, and posts it on a background thread. A
 * non-empty reply sets result code 1 and finishes, which makes CosmeticActivity reload. Clear
 * empties the text fields but leaves the spinners unchanged, and exit finishes without a result.
 */
package com.bellafen.pri.Cosmetic;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.bellafen.util.HttpUtil;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

//添加功能
public class CosmeticAddActivity extends Activity implements View.OnClickListener
{
	private ImageButton add,clear,exit;
	/**
	 * Snapshot of the form that initView fills. onClick reads name right after initView to decide
	 * whether to submit.
	 */
	private String type,price,wrranty,state,brand,buydate,buylocation,location,belongto,name,comment,frequency,effect;
	/**
	 * One map reused on every add click. The same keys are overwritten each time, so no stale keys
	 * build up.
	 */
	private Map<String,String> map = new HashMap<String,String>();
	/**
	 * Shared by both date listeners; each focus gain replaces the calendar and the dialog.
	 */
	private Calendar calendar;
	private DatePickerDialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.cosmeticaddalert);
		 
		 add = (ImageButton)findViewById(R.id.appliacneitemaddok11fsfsd1);
		 clear = (ImageButton)findViewById(R.id.appliacneiteaddclear1dasd11);
		 exit = (ImageButton)findViewById(R.id.appliacneiteaddexit11fsdfds1);
		 
		 add.setOnClickListener(this);
		 clear.setOnClickListener(this);
		 exit.setOnClickListener(this);
		 
		 final Resources res = getResources();
		 
		final EditText buydate = (EditText)findViewById(R.id.cosmeticbuydateaddlookadd);
		final EditText wrranty = (EditText)findViewById(R.id.cosmeticwrrantyaddlookadd);

		wrranty.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Only gaining focus opens the picker, and it opens on today's date. Losing focus
				// does nothing.
				if(hasFocus)
				{
					calendar = Calendar.getInstance();
					dialog = new DatePickerDialog(CosmeticAddActivity.this, new DatePickerDialog.OnDateSetListener()
					{
						@Override
						public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth)
						{
							// DatePicker months start at 0, so 1 is added and single digits are
							// zero-padded. For example, monthOfYear 2 and dayOfMonth 5 give "03"
							// and "05", producing year/03/05.
							String month = (monthOfYear+1)+"";
							String day = dayOfMonth+"";
							if(monthOfYear+1<10)
							{
								month = "0"+(monthOfYear+1);
							}
							if(dayOfMonth<10)
							{
								day ="0"+dayOfMonth;
							}
							 wrranty.setText(year+"/"+month+"/"+day);
						}
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
					dialog.setIcon(res.getDrawable(R.drawable.hufucaizhuang));
					dialog.show();
				}
			}
		});
	
		buydate.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					if(hasFocus)
					{
						calendar = Calendar.getInstance();
						dialog = new DatePickerDialog(CosmeticAddActivity.this, new DatePickerDialog.OnDateSetListener()
						{
							@Override
							public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) 
							{
								String month = (monthOfYear+1)+"";
								String day = dayOfMonth+"";
								if(monthOfYear+1<10)
								{
									month = "0"+(monthOfYear+1);
								}
								if(dayOfMonth<10)
								{
									day ="0"+dayOfMonth;
								}
								// Same format as the warranty field, so both dates reach the
								// server in one shape.
								buydate.setText(year+"/"+month+"/"+day);
							}
						}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
						dialog.setIcon(res.getDrawable(R.drawable.hufucaizhuang));
						dialog.show();
					}
				}
		});
		
	}

	/**
	 * Reads every field fresh on each call, overwriting the String fields and the map entries. It
	 * returns the same map instance it fills. Each spinner must have an item selected, because
	 * getSelectedItem is dereferenced.
	 */
	public Map<String,String> initView()
	{
		belongto = ((EditText)findViewById(R.id.cosmeticbelongtoaddlookadd)).getText().toString();
		brand = ((EditText)findViewById(R.id.cosmeticbrandaddlookadd)).getText().toString();
		buydate = ((EditText)findViewById(R.id.cosmeticbuydateaddlookadd)).getText().toString();
		buylocation = ((EditText)findViewById(R.id.cosmeticbuylocationaddlookadd)).getText().toString();
		comment = ((EditText)findViewById(R.id.cosmeticcommentaddlookadd)).getText().toString();
		effect = ((EditText)findViewById(R.id.cosmeticeffectaddlookadd)).getText().toString();
		Spinner row4Spinner = (Spinner) findViewById(R.id.cosmeticfrequencyddlookadd);// 获得下拉框对象
		frequency = row4Spinner.getSelectedItem().toString();// 进而或的下拉框所选择的文本
		location = ((EditText)findViewById(R.id.cosmeticlocationaddlookadd)).getText().toString();
		name = ((EditText)findViewById(R.id.cosmeticnameaddlookadd)).getText().toString();
		price = ((EditText)findViewById(R.id.cosmeticpriceaddlookadd)).getText().toString();
		
		Spinner row6Spinner = (Spinner) findViewById(R.id.cosmeticstateaddlookadd);// 获得下拉框对象
		state = row6Spinner.getSelectedItem().toString();// 进而或的下拉框所选择的文本
		Spinner row7Spinner = (Spinner) findViewById(R.id.cosmetictypeaddlookadd);// 获得下拉框对象
		type = row7Spinner.getSelectedItem().toString();// 进而或的下拉框所选择的文本
		
		wrranty = ((EditText)findViewById(R.id.cosmeticwrrantyaddlookadd)).getText().toString();
		
		map.put("belongto", belongto);
		map.put("brand", brand);
		map.put("buydate", buydate);
		map.put("buylocation", buylocation);
		map.put("comment", comment);
		map.put("effect", effect);
		map.put("frequency", frequency);
		map.put("location", location);
		map.put("name", name);
		map.put("price", price);
		map.put("state", state);
		map.put("type", type);
		map.put("wrranty", wrranty);
		// The username comes from Name.name, not from anything on the form.
		map.put("username", Name.name);
		
		return map;
	}
	@Override
	public void onClick(View v)
	{
		int id= v.getId();
		if(id==add.getId())
		{
			map = initView();			
			// A name that is empty or only whitespace blocks the request and shows the prompt
			// below instead.
			if (!(name.trim().equals(""))&&name!=null)
			{
				new Thread()
				{
					public void run()
					{
				URL url = null;
				try
				{
					// A MalformedURLException is only printed; the fixed literal parses.
					url = new URL("http://203.0.113.10:8089/Android/cosmetic/addNewcosmetic.action");
				} catch (MalformedURLException e)
				{
					e.printStackTrace();
				}

						// The network call runs on this worker thread and posts the map as form
						// data.
						final String result = HttpUtil.submitPostData(map, "utf-8",url);
						// The toast, setResult and finish must run on the UI thread.
						runOnUiThread(new Runnable()
						{
							public void run()
							{
				// Any non-empty reply counts as success. An empty reply shows a failure toast and
				// leaves the form open, so the user can retry.
				if(!result.equals(""))
				{
									 Toast toast = Toast.makeText(CosmeticAddActivity.this, "添加成功", Toast.LENGTH_LONG);
								     toast.setGravity(Gravity.CENTER, 0, 0);//设置Toast位置
									 toast.show();
									Intent intent = new Intent();	
									// Result code 1 matches the check in
									// CosmeticActivity.onActivityResult.
									setResult(1, intent); 
									finish();
								}
								else
								{
									 Toast toast = Toast.makeText(CosmeticAddActivity.this, "添加失败", Toast.LENGTH_LONG);
				     toast.setGravity(Gravity.CENTER, 0, 0);//设置Toast位置
					 toast.show();
				}
							}
						});
					}
				}.start();
			}
			else
			{
				 Toast t = Toast.makeText(this, "正确填写名称", Toast.LENGTH_SHORT);
			      t.setGravity(Gravity.CENTER, 0, 0);//设置Toast位置
				 t.show();
			}
		}
		else if(id==clear.getId())
		{
			((EditText)findViewById(R.id.cosmeticbelongtoaddlookadd)).setText("");
			((EditText)findViewById(R.id.cosmeticbrandaddlookadd)).setText("");
			((EditText)findViewById(R.id.cosmeticbuydateaddlookadd)).setText("");
			((EditText)findViewById(R.id.cosmeticbuylocationaddlookadd)).setText("");
			((EditText)findViewById(R.id.cosmeticcommentaddlookadd)).setText("");
			((EditText)findViewById(R.id.cosmeticeffectaddlookadd)).setText("");
			((EditText)findViewById(R.id.cosmeticlocationaddlookadd)).setText("");
			((EditText)findViewById(R.id.cosmeticnameaddlookadd)).setText("");
			((EditText)findViewById(R.id.cosmeticpriceaddlookadd)).setText("");
			((EditText)findViewById(R.id.cosmeticwrrantyaddlookadd)).setText("");
		}
		else if(id==exit.getId())
		{
			// Finishing without setResult returns the default cancelled result, so the list is not
			// reloaded.
			finish();
		}
	}
}
