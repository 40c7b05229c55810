/*
 * Shows one Infant record as a read-only detail screen. onCreate takes the record from the
 * Parcelable extra "INFANT" and a string extra "index". It wires the back and tag buttons and
 * hides the edit button when index is "0". initView then copies each field of the record into its
 * EditText and locks it with setReadOnly. The tag button opens ObjectTagActivity for this record.
 */
package com.bellafen.pri.Infant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Infant;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

public class InfantItemActivity extends Activity{
	private EditText belongto;
	private EditText brand;
	private EditText buydate;
	private EditText buylocation;
	private EditText comment;
	private EditText frequency;
	private EditText location;
	private EditText name;
	private EditText price;
	private EditText state;
	private EditText type;
	private EditText wrranty;
	
	private ImageButton backButton;
	private ImageButton editButton;
	private ImageButton tagButton;
	private String index;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infantitemlook);
		// The launching Intent must carry a Parcelable under "INFANT" and a String under "index".
		// infant is final so that the tag listener below can capture it.
		final Infant infant=getIntent().getExtras().getParcelable("INFANT");
		index=getIntent().getExtras().getString("index");
		setTitle(infant.getName());
		backButton = (ImageButton)findViewById(R.id.infantitemgoback);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InfantItemActivity.this.finish();
			}
		});
		editButton = (ImageButton)findViewById(R.id.infantitemedit);
		// An index of "0" removes the edit button with GONE, so it also takes no layout space; any
		// other value leaves it visible. No click listener is attached to it here.
		if(index.equals("0")){
			editButton.setVisibility(View.GONE);
		}
		tagButton = (ImageButton)findViewById(R.id.infantitemmore);
		tagButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the record's id and name, plus the fixed type string "infant", as extras.
				Intent intent = new Intent(InfantItemActivity.this,ObjectTagActivity.class);
				intent.putExtra("id", infant.getId());
				intent.putExtra("type", "infant");
				intent.putExtra("name", infant.getName());
				startActivity(intent);
			}
		});
		
		// Runs last, after setContentView, so every findViewById in initView resolves against the
		// inflated layout.
		initView(infant);
	}
	
	/**
	 * 
	 * 初始化视图方法
	 * @param infant Infant对象
	 */
	public void initView(Infant infant){
		// Every field follows the same three steps: look up the EditText by id, set the record's
		// value, then lock it. Frequency, state and type are plain text here, while the add form
		// picks them with Spinners.
		name = (EditText)findViewById(R.id.infantnameaddlook);
		name.setText(infant.getName());
		setReadOnly(name);
		price = (EditText)findViewById(R.id.infantpriceaddlook);
		price.setText(infant.getPrice());
		setReadOnly(price);
		buydate = (EditText)findViewById(R.id.infantbuydateaddlook);
		buydate.setText(infant.getBuydate());
		setReadOnly(buydate);
		buylocation = (EditText)findViewById(R.id.infantbuylocationaddlook);
		buylocation.setText(infant.getBuylocation());
		setReadOnly(buylocation);
		location = (EditText)findViewById(R.id.infantlocationaddlook);
		location.setText(infant.getLocation());
		setReadOnly(location);
		belongto = (EditText)findViewById(R.id.infantbelongtoaddlook);
		belongto.setText(infant.getBelongto());
		setReadOnly(belongto);
		type = (EditText)findViewById(R.id.infanttypeaddlook);
		type.setText(infant.getType());
		setReadOnly(type);
		frequency = (EditText)findViewById(R.id.infantfrequencyddlook);
		frequency.setText(infant.getFrequency());
		setReadOnly(frequency);
		brand = (EditText)findViewById(R.id.infantbrandaddlook);
		brand.setText(infant.getBrand());
		setReadOnly(brand);
		comment = (EditText)findViewById(R.id.infantcommentaddlook);
		comment.setText(infant.getComment());
		setReadOnly(comment);
		wrranty = (EditText)findViewById(R.id.infantwrrantyaddlook);
		wrranty.setText(infant.getWrranty());
		setReadOnly(wrranty);
		state = (EditText)findViewById(R.id.infantstateaddlook);
		state.setText(infant.getState());
		setReadOnly(state);
	}
	
	/**
	 * 
	 * 设置指定EditText为只读方法
	 * @param editText 指定EditText对象
	 */
	public void setReadOnly(EditText editText){
		// Turning off focus in both normal and touch mode stops the keyboard and editing, but the
		// text still shows. Hiding the cursor removes the caret.
		editText.setCursorVisible(false);
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
	}
}
