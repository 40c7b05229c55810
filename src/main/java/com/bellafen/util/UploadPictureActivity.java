/*
 * Lets the user fill one of three image slots with a photo: tapping a slot records it in iv and
 * opens the selection popup, and its take-photo button creates an empty file on external storage
 * and starts the system camera writing to it. When the camera returns OK, the same file Uri goes
 * to a crop activity that writes back to it. When the crop returns OK, the file is decoded and
 * shown in the recorded slot. The fields photoUri, iv and list carry state across these separate
 * callbacks, so a slot must be tapped before the popup can lead to a result.
 */
package com.bellafen.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellafen.wylj.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UploadPictureActivity extends Activity implements OnClickListener{
	private Context mContext;
	private Button backBtn;
	private Button funBtn;
	private TextView tvTitle;
	private ImageView iv;
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	
	private EditText mTitle;
	private EditText mContent;
	/**
	 * Set by takePhoto and read by both stages of onActivityResult; the camera and then the crop
	 * both write to this same file.
	 */
	private Uri photoUri;
	private int id=0;

	/**
	 * Request code for the camera capture; its result starts the crop.
	 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	/**
	 * Request code for the crop started after a capture; its result is displayed.
	 */
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	
	private SelectPicPopupWindow menuWindow; // 自定义的图片选择弹出框
	private static ProgressDialog pd;
	/**
	 * Gets the Uri string of every capture started, before the camera reports success or cancel;
	 * funBtn prints it.
	 */
	private List<String> list = new ArrayList<String>();
	
	
	// 为弹出窗口实现监听类
	private OnClickListener itemsOnClick = new OnClickListener() {

		// The popup closes on any button, but only takePhotoBtn starts further work.
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn: // 拍照
				takePhoto();
				break;
			default:
				break;
			}

		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView, and its layout can only be set
		// with setFeatureInt after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.uploadpic);
		Window window = getWindow(); 
		window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.uploadpictitlebar); 
		initViews();
	}
	
	/**
	 * Runs from onCreate after setContentView, which findViewById needs; builds the popup once
	 * with itemsOnClick as its button handler.
	 */
	public void initViews(){
		backBtn = (Button) findViewById(R.id.picuploadbackBtn);
		funBtn = (Button) findViewById(R.id.picuploadfunBtn);
		mTitle = (EditText) findViewById(R.id.pictitle);
		mContent = (EditText) findViewById(R.id.piccontent);
		tvTitle = (TextView) findViewById(R.id.picuploadtitleTxt);
		tvTitle.setText("JAVA");
		
		mContext = this;
		backBtn.setOnClickListener(this);
		funBtn.setOnClickListener(this);
		iv1 = (ImageView) findViewById(R.id.picImgone);
		iv2 = (ImageView) findViewById(R.id.picImgtwo);
		iv3 = (ImageView) findViewById(R.id.picImgthree);
		
		iv1.setOnClickListener(this);
		iv2.setOnClickListener(this);
		iv3.setOnClickListener(this);
		
		// 实例化SelectPicPopupWindow
		menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
		
	}

	@Override
	public void onClick(View v) {
		// This local shadows the id field.
		int id = v.getId();
		// Records the tapped slot first so the crop result later lands in it; other buttons leave
		// iv unchanged.
		if(id==R.id.picImgone){
			iv = iv1;
		}else if(id==R.id.picImgtwo){
			iv= iv2;
		}else if(id==R.id.picImgthree){
			iv=iv3;
		}
		// All three slots open the same popup at the bottom center of uploadLayout.
		switch (id) {
		case R.id.picImgone:
			menuWindow.showAtLocation(findViewById(R.id.uploadLayout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.picImgtwo:
			menuWindow.showAtLocation(findViewById(R.id.uploadLayout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.picImgthree:
			menuWindow.showAtLocation(findViewById(R.id.uploadLayout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.picuploadbackBtn:
			finish();
			break;
		case R.id.picuploadfunBtn:
			System.out.println(list);
			break;
		default:
			break;
		}
		
	}
	
	// 拍照
		private void takePhoto() {
			Intent intent;

			// Name is current millis, then a random 0 to 99, then ".jpg"; e.g. millis 123456 and
			// random 7 give "1234567.jpg".
			File outputImage = new File(Environment
					.getExternalStorageDirectory(), String.valueOf(System
					.currentTimeMillis())
					+ new Random().nextInt(100) + ".jpg");
			try {
				// Any existing file of that name is replaced by an empty one; an IOException is
				// only printed and the camera is still started.
				if (outputImage.exists()) {
					outputImage.delete();
				}
				outputImage.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			photoUri = Uri.fromFile(outputImage);

			// Recorded at launch time, so cancelled captures stay in the list too.
			list.add(photoUri.toString());
			// 开启内置相机拍照程序
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);

		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {

			// A cancel from either request returns here, so the later RESULT_OK checks only reject
			// other non-cancel codes.
			if (resultCode == RESULT_CANCELED)
				return;// 取消时返回
			switch (requestCode) {
			case SELECT_PIC_BY_TACK_PHOTO:// 拍照完成后裁剪
				if (resultCode != RESULT_OK)
					return;
				// Input and output of the crop are both photoUri, so the cropped image overwrites
				// the captured one; its result returns with request code 2.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(photoUri, "image/*");
				intent.putExtra("scale", true);
				// 设置裁剪图片的存储路径
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
				break;

			case SELECT_PIC_BY_PICK_PHOTO:// 显示裁剪后的图片
				if (resultCode != RESULT_OK)
					return;
				Bitmap bm = null;
				try {
					// Reads the cropped file through photoUri rather than the returned intent;
					// decodeStream returns null for undecodable data, which setImageBitmap then
					// shows as no image.
					InputStream in = getContentResolver().openInputStream(photoUri);
					bm = BitmapFactory.decodeStream(in);
					in.close();
					iv.setImageBitmap(bm);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
				break;

			default:
				break;
			}

		}

}
