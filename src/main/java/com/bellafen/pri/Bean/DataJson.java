/*
 * Holds one row of a category's item list as returned by HttpUtil.getDataJson. fill sets id, name,
 * price, location and allContent from same-named JSON keys in any case.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;

// 各类物品列表中的一条记录
public class DataJson {
	private int id;// 数据库id
	private String name;
	private String price;// 购买价格
	private String location;// 放置位置
	private String allContent;// 所有文字内容
	/**
	 * fill only sets String, int and float setters, so this icon stays null until a caller sets
	 * it.
	 */
	private Drawable img;// 列表图标

	public DataJson() {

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAllContent() {
		return allContent;
	}

	public void setAllContent(String allContent) {
		this.allContent = allContent;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

}
