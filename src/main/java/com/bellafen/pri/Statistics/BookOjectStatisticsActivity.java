/*
 * Shows one book record in a read-only form. onCreate pulls the Book parceled under "BOOK" from
 * the Intent extras and uses its name as the window title. It then fills each EditText from a
 * getter and locks it with setReadOnly. A back button closes the screen, and the book is never
 * modified here.
 */
package com.bellafen.pri.Statistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.EditText;

import com.bellafen.pri.Bean.Book;
import com.bellafen.wylj.R;

public class BookOjectStatisticsActivity extends Activity{
	private EditText nameText;
	private EditText priceText;
	private EditText buyDateText;
	private EditText locationText;
	private EditText belongtoText;
	private EditText publisherText;
	private EditText numText;
	private EditText commentText;
	private EditText buyLocationText;
	private ImageButton backButton;
	private ImageButton moreButton;
	private EditText noText;
	private EditText state;
	private EditText type;
	
	private String name;
	private String price;
	private String buyDate;
	private String location;
	private String belongto;
	private String publisher;
	private String num;
	private String comment;
	private String buyLocation;
	private String no;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookitemlook);
		Intent intent = getIntent();
		// getExtras() is read directly, so the launching Intent must carry extras with a "BOOK"
		// entry; the title and every field below depend on it.
		Book book = intent.getExtras().getParcelable("BOOK");
		setTitle(book.getName());
		
		nameText = (EditText) findViewById(R.id.booknameaddlook);
		nameText.setText(book.getName());
		setReadOnly(nameText);
		
		priceText = (EditText) findViewById(R.id.bookpriceaddlook);
		priceText.setText(book.getPrice());
		setReadOnly(priceText);
		
		buyDateText = (EditText) findViewById(R.id.bookbuydateaddlook);
		buyDateText.setText(book.getBuyDate());
		setReadOnly(buyDateText);
		
		locationText = (EditText) findViewById(R.id.booklocationaddlook);
		locationText.setText(book.getLocation());
		setReadOnly(locationText);
		
		// The ownership field is filled from the book's sub-category rather than from a separate
		// owner property.
		belongtoText = (EditText) findViewById(R.id.bookbelongtoaddlook);
		belongtoText.setText(book.getSubCat());
		setReadOnly(belongtoText);
		
		publisherText= (EditText) findViewById(R.id.bookpublisheraddlook);
		publisherText.setText(book.getPublisher());		
		setReadOnly(publisherText);
		
		
		numText = (EditText) findViewById(R.id.booknumaddlook);
		numText.setText(book.getNum());
		setReadOnly(numText);
		
		// The comment field shows the book's summary text.
		commentText = (EditText) findViewById(R.id.bookcommentaddlook);
		commentText.setText(book.getSummary());
		setReadOnly(commentText);
		
		buyLocationText = (EditText) findViewById(R.id.bookbuylocationaddlook);
		buyLocationText.setText(book.getBuyLocation());
		setReadOnly(buyLocationText);
		
		state = (EditText) findViewById(R.id.bookstateadditemlook);
		state.setText(book.getState());
		setReadOnly(state);
		
		type=(EditText)findViewById(R.id.booktypeaddlook);
		type.setText(book.getType());
		setReadOnly(type);
		
		// finish() closes this screen and returns to whichever screen started it.
		backButton = (ImageButton) findViewById(R.id.bookitemgoback);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				finish();
			}
		});
		
		moreButton = (ImageButton) findViewById(R.id.bookitemmore);
		moreButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
			}
		});
		
		
		
		

	}
	/**
	 * Hides the cursor and clears focusability for both key and touch input. The fields still
	 * display their text but cannot be edited or raise the keyboard.
	 */
	public void setReadOnly(EditText view){
		view.setCursorVisible(false);      //隐藏光标
		view.setFocusable(false);          //设置失去焦点
		view.setFocusableInTouchMode(false);
	}	
	
	

}
