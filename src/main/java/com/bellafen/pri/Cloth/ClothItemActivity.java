/*
 * Displays one cloth record, passed in as a Parcelable, in read-only text fields. onCreate reads
 * the record and an index string from the intent extras, sets the title to the record's name, and
 * wires the back and tag buttons before initViews fills and locks every field. The tag button
 * forwards the record's id and name, with type "cloth", to ObjectTagActivity. An index of "0"
 * hides the edit button.
 */
package com.bellafen.pri.Cloth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Cloth;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

public class ClothItemActivity extends Activity {
	
	private EditText name;
	private EditText price;
	private EditText buydate;
	private EditText buylocation;
	private EditText location;
	private EditText belongto;
	private EditText frequency;
	private EditText type;
	private EditText brand;
	private EditText qjfs;
	private EditText season;
	private EditText state;
	private EditText comment;
	/**
	 * Index string from the extras; only its "0" value is checked, to hide the edit button.
	 */
	private String index;
	
	private ImageButton backButton;
	private ImageButton tagButton;
	private ImageButton editButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clothitemlook);
		
		// The starting intent must carry both the "CLOTH" Parcelable and an "index" string; c is
		// final so the tag listener can read its id and name.
		final Cloth c = this.getIntent().getExtras().getParcelable("CLOTH");
		index = this.getIntent().getExtras().getString("index");
		this.setTitle(c.getName()); 
		
		backButton = (ImageButton) this.findViewById(R.id.clothitemgoback);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ClothItemActivity.this.finish();
			}
		});
		
		editButton = (ImageButton) this.findViewById(R.id.clothitemedit);
		// The comparison is on the string "0", not a number, so "00" would leave the button
		// visible.
		if(index.equals("0")){
			editButton.setVisibility(View.GONE);
		}
		
		tagButton = (ImageButton) this.findViewById(R.id.clothitemmore);
		tagButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The "type" extra names the kind of record, letting ObjectTagActivity tell a
				// cloth id apart from ids of other kinds.
				Intent intent = new Intent(ClothItemActivity.this,ObjectTagActivity.class);
				intent.putExtra("id", c.getId());
				intent.putExtra("type", "cloth");
				intent.putExtra("name", c.getName());
				
				ClothItemActivity.this.startActivity(intent);
			}
		});
		
		initViews(c);
	}

	/**
	 * Each of the thirteen fields is looked up, filled from the matching getter and passed to
	 * setReadOnly; type, frequency, season and state, picked from spinners in the add form, are
	 * shown here as plain text.
	 */
	public void initViews(Cloth cloth) {
		name = (EditText) this.findViewById(R.id.clothnameaddlook);
		name.setText(cloth.getName());
		setReadOnly(name);
		price = (EditText) findViewById(R.id.clothpriceaddlook);
		price.setText(cloth.getPrice());
		setReadOnly(price);
		buydate = (EditText) findViewById(R.id.clothbuydateaddlook);
		buydate.setText(cloth.getBuydate());
	    setReadOnly(buydate);
		buylocation = (EditText) findViewById(R.id.clothbuylocationaddlook);
		buylocation.setText(cloth.getBuylocation());
		setReadOnly(buylocation);
		location = (EditText) findViewById(R.id.clothlocationaddlook);
		location.setText(cloth.getLocation());
		setReadOnly(location);
		belongto = (EditText) findViewById(R.id.clothbelongtoaddlook);
		belongto.setText(cloth.getBelongto());
		setReadOnly(belongto);
		type = (EditText) findViewById(R.id.clothtypeaddlook);
		type.setText(cloth.getType());
		setReadOnly(type);
		frequency = (EditText) findViewById(R.id.clothfrequencyddlook);
		frequency.setText(cloth.getFrequency());
		setReadOnly(frequency);
		brand = (EditText) findViewById(R.id.clothbrandaddlook);
		brand.setText(cloth.getBrand());
		setReadOnly(brand);
		qjfs = (EditText) findViewById(R.id.clothqjfsaddlook);
		qjfs.setText(cloth.getQjfs());
		setReadOnly(qjfs);
		season = (EditText) findViewById(R.id.clothseasonaddlook);
		season.setText(cloth.getSeason());
		setReadOnly(season);
		state = (EditText) findViewById(R.id.clothstateaddlook);
		state.setText(cloth.getState());
		setReadOnly(state);
		comment = (EditText) findViewById(R.id.clothcommentaddlook);
		comment.setText(cloth.getComment());
		setReadOnly(comment);
	}
	
	/**
	 * Turning off the cursor and both kinds of focus stops the keyboard from opening, so the text
	 * can be seen but not edited.
	 */
	public void setReadOnly(EditText view){
		view.setCursorVisible(false);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
	}
}
