/*
 * One item listed under a tag, filled by HttpUtil.getTagSubByIdAndName. type holds a category name
 * such as book, which HttpUtil.getImg maps to an icon, and typeid is read with getInt.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;

// 标签下的一件物品
public class TagSub {
	private String type;// 物品类别，如book
	private int typeid;// 物品id
	private String typename;// 物品名
	private Drawable img;

	public TagSub() {

	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

}
