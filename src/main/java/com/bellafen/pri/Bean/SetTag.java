/*
 * Filled by HttpUtil.getSetTag, whose fill maps the reply keys id, tagid and tagname onto these
 * setters; img is not filled and stays null.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;

// 物品所挂的标签
public class SetTag {
	private int id;// 物品与标签关系的id
	private int tagid;// 标签id
	private String tagname;// 标签名
	private Drawable img;

	public SetTag() {

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTagid() {
		return tagid;
	}

	public void setTagid(int tagid) {
		this.tagid = tagid;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

}
