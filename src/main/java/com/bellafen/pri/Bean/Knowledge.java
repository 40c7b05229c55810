/*
 * Holds one daily storage-tip entry, filled by HttpUtil.fill from the v/k.action reply keys id,
 * title, date and content.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;

// 每日收纳知识
public class Knowledge {
	private int id;// 数据库id
	private String title;// 标题
	private String date;// 日期
	private String content;// 内容
	/**
	 * fill skips Drawable setters, so this is null until a caller assigns an image.
	 */
	private Drawable img;

	public Knowledge() {

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

}
