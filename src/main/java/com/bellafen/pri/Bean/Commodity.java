/*
 * Carries one daily-goods record as a Parcelable, with plain getters and setters and only the
 * default constructor. writeToParcel puts id first and then fourteen strings. CREATOR reads them
 * back in the same sequence into a new Commodity, so the two lists must change together.
 */
package com.bellafen.pri.Bean;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

//日用品
@SuppressLint("ParcelCreator")
public class Commodity implements Parcelable {

	private int id;// 数据库id
	private String username;// 所属本用户
	/**
	 * Not parcelled, so a Commodity rebuilt by CREATOR has img null.
	 */
	private Drawable img;// 所用图片
	private String name;// 商品名
	private String price;// 购买价格
	private String location;// 所属位置
	private String buylocation;// 购买地点
	/**
	 * Parcelled second, straight after id, in both the write and the read.
	 */
	private String belongto;
	private String brand;// 品牌
	private String buydate;// 购买时间
	private String type;// 型号
	private String state;// 现有状态
	private String frequency;// 使用频率
	private String wrranty;// 保修期
	private String comment;// 备注
	/**
	 * Parcelled last; nothing in this class fills it from the other fields.
	 */
	private String allConent;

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

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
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

	public String getBelongto() {
		return belongto;
	}

	public void setBelongto(String belongto) {
		this.belongto = belongto;
	}

	public String getBuylocation() {
		return buylocation;
	}

	public void setBuylocation(String buylocation) {
		this.buylocation = buylocation;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBuydate() {
		return buydate;
	}

	public void setBuydate(String buydate) {
		this.buydate = buydate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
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

	public String getAllConent() {
		return allConent;
	}

	public void setAllConent(String allConent) {
		this.allConent = allConent;
	}

	/**
	 * Returns 0 because none of the written values is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The layout differs from Appliance: here frequency is written right after comment, not near
	 * the end, so the two streams are not interchangeable. flags is ignored. A mismatch with
	 * createFromParcel, such as swapping name and price only here, would show the price as the
	 * name.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(belongto);
		dest.writeString(brand);
		dest.writeString(buydate);
		dest.writeString(buylocation);
		dest.writeString(comment);
		dest.writeString(frequency);
		dest.writeString(location);
		dest.writeString(name);
		dest.writeString(price);
		dest.writeString(state);
		dest.writeString(type);
		dest.writeString(username);
		dest.writeString(wrranty);
		dest.writeString(allConent);

	}

	/**
	 * Parcel looks up this public static field by the name CREATOR; it starts from the no-argument
	 * object and fills each field through its setter in write order.
	 */
	public static final Parcelable.Creator<Commodity> CREATOR = new Parcelable.Creator<Commodity>() {
		public Commodity createFromParcel(Parcel in) {

			Commodity info = new Commodity();
			info.setId(in.readInt());
			info.setBelongto(in.readString());
			info.setBrand(in.readString());
			info.setBuydate(in.readString());
			info.setBuylocation(in.readString());
			info.setComment(in.readString());
			info.setFrequency(in.readString());
			info.setLocation(in.readString());
			info.setName(in.readString());
			info.setPrice(in.readString());
			info.setState(in.readString());
			info.setType(in.readString());
			info.setUsername(in.readString());
			info.setWrranty(in.readString());
			info.setAllConent(in.readString());

			return info;
		}

		// Lets Parcel allocate Commodity arrays; every entry starts null.
		public Commodity[] newArray(int size) {
			return new Commodity[size];
		}
	};
}
