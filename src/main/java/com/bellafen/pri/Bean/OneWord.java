/*
 * Holds one notebook entry that HttpUtil.getAllOneWord fills from JSON by matching keys to
 * setters. date is text in the yyyy/MM/dd form that DateUtil.isDate accepts.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;

// 记事本的一条
public class OneWord {
	private int id;// 数据库id
	private String title;// 标题
	private String date;// 时间 yyyy/MM/dd
	private String location;// 地点
	private String people;// 人物
	private String comment;// 内容
	/**
	 * Set only if the reply carries a color key or a caller calls setColor; otherwise it stays 0.
	 */
	private int color;// 按日期显示的颜色
	/**
	 * Left null by fill, which ignores Drawable setters.
	 */
	private Drawable img;

	public OneWord() {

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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

}
