/*
 * Holds one tag as filled by HttpUtil.getAllTagByUsername from the reply keys id, name, comment,
 * count and content. count and id are read with getInt, the others as text.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;

// 标签
public class Tag {
	private int id;// 数据库id
	private String name;// 标签名
	private String comment;// 说明
	private String content;// 标签下的物品
	private int count;// 标签下的物品数
	/**
	 * fill never sets a Drawable, so the tag icon stays null until a caller sets it.
	 */
	private Drawable img;

	public Tag() {

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

}
