package com.bellafen.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.bellafen.wylj.R;

/**
 * 选择图片的弹出框：拍照按钮交给传入的监听器，取消按钮关闭弹出框。
 * 内部持有一个PopupWindow：PopupWindow另有showAtLocation(IBinder, ...)，
 * 对 findViewById(...) 的结果调用会产生二义性，这里只提供View版本。
 */
public class SelectPicPopupWindow {
	private PopupWindow window;

	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pic, null);
		Button takePhotoBtn = (Button) view.findViewById(R.id.takePhotoBtn);
		Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
		takePhotoBtn.setOnClickListener(itemsOnClick);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 有背景时点击弹出框外部可关闭
		window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		window.showAtLocation(parent, gravity, x, y);
	}

	public void dismiss() {
		window.dismiss();
	}
}
