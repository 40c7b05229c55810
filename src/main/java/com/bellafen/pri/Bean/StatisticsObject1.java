/*
 * A slimmer statistics result item with only id, type and name, filled by
 * HttpUtil.getStatisticsObject1. Extra reply keys such as price have no setter and are ignored.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;

// 统计结果中的一件物品（名称与类别）
public class StatisticsObject1 {
	private int id;// 数据库id
	private String type;// 物品类别，如book
	private String name;
	private Drawable img;

	public StatisticsObject1() {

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

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

}
