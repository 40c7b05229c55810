/*
 * Holds how many records exist in each item category as plain int counters; any field not passed
 * to a constructor starts at 0. Nothing here computes the counts: callers set them one by one or
 * through the three-argument constructor.
 */
package com.bellafen.pri.Bean;

public class Count {
	private int commodityCount;// 日用品记录的条目数目
	private int sportCount;// 运动器材

	/**
	 * The lowercase c here and in owcount carries into the accessor names getDrugcount and
	 * getOwcount.
	 */
	private int drugcount;// 药品记录的条目数目

	private int foodCount;// 食品记录的条目数目
	private int infantCount;// 婴幼儿产品记录的条目数目
	private int cosmeticCount;// 化妆品和护肤品记录的条目数目
	private int applianceCount;// 家电记录的条目数目
	private int owcount;// 其他记录的条目数目

	private int bookCount;// 书籍图书
    private int digitalCount;// 数码电子产品
    private int clothCount;// 衣服鞋帽

	public int getBookCount() {
		return bookCount;
	}

	public void setBookCount(int bookCount) {
		this.bookCount = bookCount;
	}

	public int getDigitalCount() {
		return digitalCount;
	}

	public void setDigitalCount(int digitalCount) {
		this.digitalCount = digitalCount;
	}

	public int getClothCount() {
		return clothCount;
	}

	public void setClothCount(int clothCount) {
		this.clothCount = clothCount;
	}

	/**
	 * Sets only the book, digital and cloth counts and leaves the other eight at 0, so Count(2, 5,
	 * 1) reports getFoodCount() as 0.
	 */
	public Count(int bookCount, int digitalCount, int clothCount) {
		super();
		this.bookCount = bookCount;
		this.digitalCount = digitalCount;
		this.clothCount = clothCount;
	}

	/**
	 * Leaves every counter at 0.
	 */
	public Count() {

	}

	public int getOwcount() {
		return owcount;
	}

	public void setOwcount(int owcount) {
		this.owcount = owcount;
	}

	public int getCommodityCount() {
		return commodityCount;
	}

	public void setCommodityCount(int commodityCount) {
		this.commodityCount = commodityCount;
	}

	public int getSportCount() {
		return sportCount;
	}

	public void setSportCount(int sportCount) {
		this.sportCount = sportCount;
	}

	public int getDrugcount() {
		return drugcount;
	}

	public void setDrugcount(int drugcount) {
		this.drugcount = drugcount;
	}

	public int getFoodCount() {
		return foodCount;
	}

	public void setFoodCount(int foodCount) {
		this.foodCount = foodCount;
	}

	public int getInfantCount() {
		return infantCount;
	}

	public void setInfantCount(int infantCount) {
		this.infantCount = infantCount;
	}

	public int getCosmeticCount() {
		return cosmeticCount;
	}

	public void setCosmeticCount(int cosmeticCount) {
		this.cosmeticCount = cosmeticCount;
	}

	public int getApplianceCount() {
		return applianceCount;
	}

	public void setApplianceCount(int applianceCount) {
		this.applianceCount = applianceCount;
	}

	/**
	 * Debug text with each value before its label: infant and cosmetic first, then book, cosmetic
	 * again, cloth and digital. Commodity, sport, drug, food, appliance and owcount are not
	 * printed.
	 */
	public String toString() {
		return   infantCount + "=this.infantCount   " + cosmeticCount
				+ "=cosmeticCount  "+bookCount+"=bookCount" + "    " + cosmeticCount + "=cosmeticCount   "
				+ clothCount + "=clothCount   " + digitalCount + "=digitalCount" ;
	}

}
