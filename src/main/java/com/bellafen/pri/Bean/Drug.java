/*
 * Holds one medicine record, a mutable bean filled by HttpUtil.fill from a JSON object and passed
 * between Android components as a Parcelable. Compared with the other item beans it adds taboo and
 * has no brand or state. writeToParcel emits the int id and then twelve strings, and CREATOR reads
 * them back in that same order through the setters.
 */
package com.bellafen.pri.Bean;

import android.os.Parcel;
import android.os.Parcelable;

// 药品
public class Drug implements Parcelable {
	/**
	 * fill reads this with JSONObject.getInt; it stays 0 if the reply omits id or sends null for
	 * it.
	 */
	private int id;// 数据库id
	private String name;
	private String price;// 购买价格
	private String buydate;// 购买时间
	private String buylocation;// 购买地点
	private String location;// 放置位置
	private String belongto;// 家庭成员
	private String type;// 类型
	private String effect;// 功效
	/**
	 * Like the other text fields, this is set only when the reply has a non-null taboo key;
	 * otherwise it stays null and is parcelled as null.
	 */
	private String taboo;// 禁忌
	private String frequency;// 使用频率
	private String wrranty;// 保质期
	private String comment;// 备注

	public Drug() {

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public String getTaboo() {
		return taboo;
	}

	public void setTaboo(String taboo) {
		this.taboo = taboo;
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
		// This order is the contract with createFromParcel. Putting taboo at a different position
		// in only one of the two would hand effect's text to taboo.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(price);
		dest.writeString(buydate);
		dest.writeString(buylocation);
		dest.writeString(location);
		dest.writeString(belongto);
		dest.writeString(type);
		dest.writeString(effect);
		dest.writeString(taboo);
		dest.writeString(frequency);
		dest.writeString(wrranty);
		dest.writeString(comment);
	}

	public static final Parcelable.Creator<Drug> CREATOR = new Parcelable.Creator<Drug>() {
		public Drug createFromParcel(Parcel in) {
			Drug drug = new Drug();
			// Reading must start with readInt for id, matching the writeInt that opens
			// writeToParcel.
			drug.setId(in.readInt());
			drug.setName(in.readString());
			drug.setPrice(in.readString());
			drug.setBuydate(in.readString());
			drug.setBuylocation(in.readString());
			drug.setLocation(in.readString());
			drug.setBelongto(in.readString());
			drug.setType(in.readString());
			drug.setEffect(in.readString());
			drug.setTaboo(in.readString());
			drug.setFrequency(in.readString());
			drug.setWrranty(in.readString());
			drug.setComment(in.readString());
			return drug;
		}

		// Returns an array of nulls of the requested size for Parcel to fill.
		public Drug[] newArray(int size) {
			return new Drug[size];
		}
	};

}
