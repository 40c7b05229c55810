/*
 * Shows one book's details read-only. onCreate reads a Book parcelable under "BOOK" and a string
 * under "index" from the launching intent, puts each book value into its EditText, and locks every
 * field with setReadOnly. The edit button is hidden when index is "0". The back button finishes
 * the screen, and the more button opens ObjectTagActivity for this book.
 */
package com.bellafen.pri.frist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bellafen.pri.Bean.Book;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

public class BooKItemActivity extends Activity{
	private ImageButton backButton,editButton,tagButton;
	private EditText nameText,numText,priceText,noText,locationText,buyDateText,buyLocationText,commentText,publisherText,belongtoText,state,type;
	private String name,price,buyDate,buyLocation,location,belongto,publisher,no,num,comment,index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookitemlook);
		Intent i = getIntent();
		// Both extras must be present: a missing "BOOK" makes getName below throw, and a missing
		// "index" makes the equals check throw.
		final Book book=i.getExtras().getParcelable("BOOK");
		index=i.getExtras().getString("index");
		setTitle(book.getName());
				
		nameText=(EditText)findViewById(R.id.booknameaddlook);
		nameText.setText(book.getName());
		setReadOnly(nameText);
		
		priceText=(EditText)findViewById(R.id.bookpriceaddlook);
		priceText.setText(book.getPrice());
		setReadOnly(priceText);
		
		
		buyDateText=(EditText)findViewById(R.id.bookbuydateaddlook);
		buyDateText.setText(book.getBuyDate());
		setReadOnly(buyDateText);
		
		locationText=(EditText)findViewById(R.id.booklocationaddlook);
		locationText.setText(book.getLocation());
		setReadOnly(locationText);	
		
		belongtoText=(EditText)findViewById(R.id.bookbelongtoaddlook);
		// The belongto field shows the book's sub-category from getSubCat.
		belongtoText.setText(book.getSubCat());
		setReadOnly(belongtoText);	
		
		publisherText=(EditText)findViewById(R.id.bookpublisheraddlook);
		publisherText.setText(book.getPublisher());
		setReadOnly(publisherText);	
		
		numText=(EditText)findViewById(R.id.booknumaddlook);
		numText.setText(book.getNum());
		setReadOnly(numText);	

		commentText=(EditText)findViewById(R.id.bookcommentaddlook);
		// The comment box shows the book's summary.
		commentText.setText(book.getSummary());
		setReadOnly(commentText);	
		
		buyLocationText=(EditText)findViewById(R.id.bookbuylocationaddlook);
		buyLocationText.setText(book.getBuyLocation());
		setReadOnly(buyLocationText);	
		
		state=(EditText)findViewById(R.id.bookstateadditemlook);
		state.setText(book.getState());
		setReadOnly(state);	
		
		type=(EditText)findViewById(R.id.booktypeaddlook);
		type.setText(book.getType());
		setReadOnly(type);	
		
		editButton=(ImageButton)findViewById(R.id.bookitemedit);
		// Only the exact string "0" hides the edit button; BookActivity passes "1", which leaves
		// it visible.
		if(index.equals("0")){
			editButton.setVisibility(View.GONE);
		}
		
		backButton=(ImageButton)findViewById(R.id.bookitemgoback);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tagButton=(ImageButton)findViewById(R.id.bookitemmore);
		tagButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(BooKItemActivity.this,ObjectTagActivity.class);
				// The listener uses the final book captured from onCreate and sends a fixed type
				// of "book" with the id and name.
				i.putExtra("id", book.getId());
				i.putExtra("type", "book");
				i.putExtra("name", book.getName());
				startActivity(i);
			}
		});
	}

	/**
	 * Turning off focus both normally and in touch mode, and hiding the cursor, keeps the text
	 * visible while preventing the field from being focused for editing.
	 */
	public void setReadOnly(EditText view) {
		view.setCursorVisible(false);
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
	}


}
