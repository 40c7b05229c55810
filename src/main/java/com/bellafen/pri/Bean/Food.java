/*
 * Holds one food or local-specialty record as a mutable bean. HttpUtil.fill populates it by
 * matching JSON keys to setter names, and it is carried across Android components as a Parcelable.
 * It is the only item bean here with packages and weight. All values but the int id are strings,
 * and the fourteen fields cross the Parcel in one order that writeToParcel and createFromParcel
 * share.
 */
package com.bellafen.pri.Bean;

import android.os.Parcel;
import android.os.Parcelable;

// 美食特产
public class Food implements Parcelable {
	private int id;// 数据库id
	private String name;
	private String price;// 购买价格
	private String buydate;// 购买时间
	private String buylocation;// 购买地点
	private String location;// 放置位置
	private String belongto;// 家庭成员
	private String brand;// 品牌
	private String type;// 类型
	/**
	 * fill derives the key from the setter, so this is fed by a reply key packages in any case.
	 */
	private String packages;// 包装
	/**
	 * Free text: a value such as 500 or 500g is stored exactly as the reply gives it, with no unit
	 * handling.
	 */
	private String weight;// 重量
	private String frequency;// 使用频率
	private String wrranty;// 保质期
	private String comment;// 备注

	public Food() {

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

	public String getBelongto() {
		return belongto;
	}

	public void setBelongto(String belongto) {
		this.belongto = belongto;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPackages() {
		return packages;
	}

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getWrranty() {
		return wrranty;
	}

	public void setWrranty(String wrranty) {
		this.wrranty = wrranty;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fourteen values go out, the id as an int and then thirteen strings. A new field needs a
		// write here and a read at the same position in createFromParcel.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(price);
		dest.writeString(buydate);
		dest.writeString(buylocation);
		dest.writeString(location);
		dest.writeString(belongto);
		dest.writeString(brand);
		dest.writeString(type);
		dest.writeString(packages);
		dest.writeString(weight);
		dest.writeString(frequency);
		dest.writeString(wrranty);
		dest.writeString(comment);
	}

	public static final Parcelable.Creator<Food> CREATOR = new Parcelable.Creator<Food>() {
		public Food createFromParcel(Parcel in) {
			// Each read below takes the next value written by writeToParcel, so this list and that
			// one stay in the same order.
			Food food = new Food();
			food.setId(in.readInt());
			food.setName(in.readString());
			food.setPrice(in.readString());
			food.setBuydate(in.readString());
			food.setBuylocation(in.readString());
			food.setLocation(in.readString());
			food.setBelongto(in.readString());
			food.setBrand(in.readString());
			food.setType(in.readString());
			food.setPackages(in.readString());
			food.setWeight(in.readString());
			food.setFrequency(in.readString());
			food.setWrranty(in.readString());
			food.setComment(in.readString());
			return food;
		}

		// Lets Parcel build a Food[]; its slots start null.
		public Food[] newArray(int size) {
			return new Food[size];
		}
	};

}
