/*
 * One value of a statistics dimension, built by HttpUtil.getStatBeanBy from a name and an integer
 * count stored as a float; HttpUtil.sum adds up the index values.
 */
package com.bellafen.pri.Bean;

// 统计维度下的一项
public class StatBean {
	private String name;// 项名
	private float index;// 该项的物品数
	private String ss;// 物品数的文字形式

	public StatBean() {

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getIndex() {
		return index;
	}

	public void setIndex(float index) {
		this.index = index;
	}

	public String getSs() {
		return ss;
	}

	public void setSs(String ss) {
		this.ss = ss;
	}

}
