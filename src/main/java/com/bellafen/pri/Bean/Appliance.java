/*
 * Carries one appliance record between screens as a Parcelable. The getters and setters only store
 * and return fields. writeToParcel flattens the record, and CREATOR rebuilds a fresh Appliance
 * from that stream, so both must list the same fields in the same order.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

//家电项目
public class Appliance implements Parcelable {

	private int id;// 数据库id
	private String username;// 所属本用户
	/**
	 * Held in memory only: writeToParcel skips it, so an Appliance rebuilt by CREATOR has img
	 * null.
	 */
	private Drawable img;// 所用图片
	private String name;// 家电名
	private String price;// 购买价格
	private String buylocation;// 购买地点
	private String buydate;// 购买时间

	private String belongto;// 物种所属归类
	private String brand;// 品牌
	private String type;// 型号

	private String location;// 所属位置
	private String state;// 现有状态

	private String wrranty;// 保修期
	/**
	 * Also skipped by writeToParcel, so it is null after a parcel round trip.
	 */
	private String imagepath;// 存储路径

	private String comment;// 备注

	private String frequency;// 使用频率
	/**
	 * Free-text field carried last in the parcel; nothing in this class builds it from the other
	 * fields, so a caller must set it.
	 */
	private String allConent;// 所有文字内容

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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

	public String getBuylocation() {
		return buylocation;
	}

	public void setBuylocation(String buylocation) {
		this.buylocation = buylocation;
	}

	public String getBuydate() {
		return buydate;
	}

	public void setBuydate(String buydate) {
		this.buydate = buydate;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getWrranty() {
		return wrranty;
	}

	public void setWrranty(String wrranty) {
		this.wrranty = wrranty;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}

	public String getAllConent() {
		return allConent;
	}

	public void setAllConent(String allConent) {
		this.allConent = allConent;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	/**
	 * Returns 0 because the parcel holds only an int and strings, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id as an int, then fourteen strings; flags is ignored. A new field must go at the
	 * same position here and in createFromParcel, otherwise every later field is read into the
	 * wrong setter: one inserted after brand only here would be read as buydate, and buydate as
	 * buylocation.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(belongto);
		dest.writeString(brand);
		dest.writeString(buydate);
		dest.writeString(buylocation);
		dest.writeString(comment);
		dest.writeString(location);
		dest.writeString(name);
		dest.writeString(price);
		dest.writeString(state);
		dest.writeString(type);
		dest.writeString(username);
		dest.writeString(wrranty);
		dest.writeString(frequency);
		dest.writeString(allConent);
	}

	/**
	 * Parcelable requires this field under the exact name CREATOR; createFromParcel starts from
	 * the no-argument Appliance and fills the fields through the setters in write order.
	 */
	public static final Parcelable.Creator<Appliance> CREATOR = new Parcelable.Creator<Appliance>() {
		public Appliance createFromParcel(Parcel in) {

			Appliance info = new Appliance();
			info.setId(in.readInt());
			info.setBelongto(in.readString());
			info.setBrand(in.readString());
			info.setBuydate(in.readString());
			info.setBuylocation(in.readString());
			info.setComment(in.readString());
			info.setLocation(in.readString());
			info.setName(in.readString());
			info.setPrice(in.readString());
			info.setState(in.readString());
			info.setType(in.readString());
			info.setUsername(in.readString());
			info.setWrranty(in.readString());
			info.setFrequency(in.readString());
			info.setAllConent(in.readString());
			return info;
		}

		// Used by Parcel when reading arrays of Appliance; every slot starts null.
		public Appliance[] newArray(int size) {
			return new Appliance[size];
		}
	};

}
