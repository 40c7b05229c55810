/*
 * Pairs an item category name with its item count; HttpUtil.getCountList builds one per category
 * from a Count.
 */
package com.bellafen.pri.Bean;

// 某一类别的物品数
public class CountStat {
	private String name;// 类别，如book
	private int count;// 物品数

	public CountStat() {

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
