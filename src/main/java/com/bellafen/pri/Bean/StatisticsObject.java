/*
 * Holds one item of a statistics or search result, filled by HttpUtil.getAllStatObject. Keys such
 * as buydate and buylocation match the setters regardless of case.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;

// 统计与搜索结果中的一件物品
public class StatisticsObject {
	private int id;// 数据库id
	/**
	 * HttpUtil.getImg turns this into an icon: the ten known names get their own drawable, and any
	 * other value or null gets the default one.
	 */
	private String type;// 物品类别，如book
	private String name;
	private String price;// 购买价格
	private String buydate;// 购买时间
	private String buylocation;// 购买地点
	private String location;// 放置位置
	/**
	 * Not set by fill; stays null until assigned.
	 */
	private Drawable img;

	public StatisticsObject() {

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getBuydate() {
		return buydate;
	}

	public void setBuydate(String buydate) {
		this.buydate = buydate;
	}

	public String getBuylocation() {
		return buylocation;
	}

	public void setBuylocation(String buylocation) {
		this.buylocation = buylocation;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

}
