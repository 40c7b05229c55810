/*
 * Holds one book or audio-visual record as a mutable bean. HttpUtil.fill populates it from JSON
 * through its setters, and Android can pass it between components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel move the twelve fields in one fixed order, the int id first and the
 * eleven strings after it, so both lists must change together. The owner lives in subCat, which
 * two setters write.
 */
package com.bellafen.pri.Bean;

import android.os.Parcel;
import android.os.Parcelable;

// 图书音像
public class Book implements Parcelable {
	private int id;// 数据库id
	private String name;
	/**
	 * Kept as text because fill passes any JSON value through toString, so a number 12.5 arrives
	 * as "12.5" and nothing here parses it.
	 */
	private String price;// 购买价格
	private String buyDate;// 购买时间
	private String buyLocation;// 购买地点
	private String location;// 放置位置
	private String subCat;// 所有者
	private String publisher;// 出版社
	private String num;// 数量
	private String summary;// 备注
	private String state;// 现有状态
	private String type;// 类型

	public Book() {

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

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public String getBuyLocation() {
		return buyLocation;
	}

	public void setBuyLocation(String buyLocation) {
		this.buyLocation = buyLocation;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSubCat() {
		return subCat;
	}

	public void setSubCat(String subCat) {
		this.subCat = subCat;
	}

	// 表单以 BELONGTO 提交所有者
	public void setBelongto(String belongto) {
		// fill matches setter names without regard to case, so a reply key belongto or BELONGTO
		// lands here. This writes the same field as setSubCat, so whichever of the two runs last
		// decides the owner.
		this.subCat = belongto;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format. A field added, dropped or moved must be mirrored in
		// createFromParcel, or every later read shifts onto the wrong field.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(price);
		dest.writeString(buyDate);
		dest.writeString(buyLocation);
		dest.writeString(location);
		dest.writeString(subCat);
		dest.writeString(publisher);
		dest.writeString(num);
		dest.writeString(summary);
		dest.writeString(state);
		dest.writeString(type);
	}

	public static final Parcelable.Creator<Book> CREATOR = new Parcelable.Creator<Book>() {
		public Book createFromParcel(Parcel in) {
			Book book = new Book();
			book.setId(in.readInt());
			book.setName(in.readString());
			book.setPrice(in.readString());
			book.setBuyDate(in.readString());
			book.setBuyLocation(in.readString());
			book.setLocation(in.readString());
			book.setSubCat(in.readString());
			book.setPublisher(in.readString());
			book.setNum(in.readString());
			book.setSummary(in.readString());
			book.setState(in.readString());
			book.setType(in.readString());
			return book;
		}

		public Book[] newArray(int size) {
			return new Book[size];
		}
	};

}
