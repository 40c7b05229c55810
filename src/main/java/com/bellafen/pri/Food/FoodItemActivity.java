/*
 * Shows one food record read-only. onCreate takes a Food parcelable stored under "FOOD" and an
 * "index" string from the starting intent, then wires the back and tag buttons. It sets the title
 * to the food's name, and initView fills each EditText from the record and locks it with
 * setReadOnly. The edit button is hidden when index is "0". The tag button opens ObjectTagActivity
 * with the record's id, its name and the type "food".
 */
package com.bellafen.pri.Food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Food;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

public class FoodItemActivity extends Activity{

	private EditText type , belongto , brand , buydate , buylocation , comment ;
	private EditText frequency , location ; 
	private EditText name , packages , price ,weight ;
	private EditText wrranty  ;
	private ImageButton tagButton , backButton , editButton ;
	/**
	 * Caller-supplied flag: "0" hides the edit button, and any other value leaves it visible.
	 */
	private String index ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fooditemlook) ;
		
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// Both extras must be present, because index and d are dereferenced below without a check.
		index = intent.getExtras().getString("index");
		// Declared final so the tag button's listener can read the record's id and name when it is
		// clicked later.
		final Food d = bundle.getParcelable("FOOD");
		
		backButton = (ImageButton)findViewById(R.id.fooditemgoback) ;
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FoodItemActivity.this.finish();
			}
		});
		
		editButton = (ImageButton)findViewById(R.id.fooditemedit) ;
		if(index.equals("0"))
			editButton.setVisibility(View.GONE);
		
		tagButton = (ImageButton)findViewById(R.id.fooditemmore) ;
		tagButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 跳转到tag页面 ， 还要给这个页面传递id 和type
				Intent intent = new Intent(FoodItemActivity.this , ObjectTagActivity.class) ;
				// item的id , type和name ，
				intent.putExtra("id", d.getId()) ;
				// Fixed type string that tells the tag screen which kind of item the id belongs
				// to.
				intent.putExtra("type", "food") ;
				intent.putExtra("name", d.getName()) ;
				
				startActivity(intent);
			}
		});
		
		// 初始化名字
		setTitle(d.getName());
		
		initView(d) ;
	}
	
	/**
	 * Turns an EditText into a display-only field by hiding the cursor and refusing focus in both
	 * touch and non-touch modes, so the field never takes input or opens the keyboard.
	 */
	public void setReadOnly(EditText view){
		
		view.setCursorVisible(false) ;
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
	}
	
	/**
	 * Every field goes through the same three steps: find the view, copy in the value from the
	 * matching getter, and make it read-only. Frequency and type are plain EditTexts here, even
	 * though FoodAddAlertPositive reads them from Spinners.
	 */
	public void initView(Food c){
		
		belongto = (EditText)findViewById(R.id.foodbelongtoladdlookladd) ;
		belongto.setText(c.getBelongto()) ;
		setReadOnly(belongto);
		
		brand = (EditText)findViewById(R.id.foodbrandladdlookladd) ;
		brand.setText(c.getBrand()) ;
		setReadOnly(brand);
		
		buydate = (EditText)findViewById(R.id.foodbuydateladdlookladd) ;
		buydate.setText(c.getBuydate()) ;
		setReadOnly(buydate);
		
		buylocation = (EditText)findViewById(R.id.foodbuylocationladdlookladd) ;
		buylocation.setText(c.getBuylocation()) ;
		setReadOnly(buylocation);
		
		comment = (EditText)findViewById(R.id.foodcommentladdlookladd) ;
		comment.setText(c.getComment()) ;
		setReadOnly(comment);
		
		packages = (EditText)findViewById(R.id.foodpackagelookladdfoodpackagelookladd) ;
		packages.setText(c.getPackages()) ;
		setReadOnly(packages);
		
		frequency = (EditText)findViewById(R.id.foodfrequencyddlookladd) ;
		frequency.setText(c.getFrequency()) ;
		setReadOnly(frequency);
		
		location = (EditText)findViewById(R.id.foodlocationladdlookladd) ;
		location.setText(c.getLocation()) ;
		setReadOnly(location);
		
		name = (EditText)findViewById(R.id.foodnameladdlookladd) ;
		name.setText(c.getName()) ;
		setReadOnly(name);
		
		price = (EditText)findViewById(R.id.foodpriceladdlookladd) ;
		price.setText(c.getPrice()) ;
		setReadOnly(price);
		
		weight = (EditText)findViewById(R.id.foodweightlookladdfoodweightlookladd) ;
		weight.setText(c.getWeight()) ;
		setReadOnly(weight);
		
		type = (EditText)findViewById(R.id.foodtypeladdlookladd) ;
		type.setText(c.getType()) ;
		setReadOnly(type);
		
		wrranty = (EditText)findViewById(R.id.foodwrrantyladdlookladd) ;
		wrranty.setText(c.getWrranty()) ;
		setReadOnly(wrranty);
	}
}
