/*
 * Holds one mother-and-baby goods record, a mutable bean that HttpUtil.fill populates from JSON
 * and that crosses Android component boundaries as a Parcelable. It carries state and brand but no
 * effect, and its keys are matched to setter names the same way as in the other item beans. The
 * Parcel order is the int id, then twelve strings, identical in writeToParcel and CREATOR.
 */
package com.bellafen.pri.Bean;

import android.os.Parcel;
import android.os.Parcelable;

// 母婴用品
public class Infant implements Parcelable {
	private int id;// 数据库id
	private String name;
	private String price;// 购买价格
	private String buydate;// 购买时间
	private String buylocation;// 购买地点
	private String location;// 放置位置
	/**
	 * Filled from a reply key belongto in any case. Unlike Book, which keeps the owner in subCat,
	 * this bean has its own field.
	 */
	private String belongto;// 家庭成员
	private String brand;// 品牌
	private String type;// 类型
	/**
	 * Whatever text the reply sends; fill calls toString on the JSON value, so true or 3 would
	 * arrive as "true" or "3".
	 */
	private String state;// 现有状态
	private String frequency;// 使用频率
	private String wrranty;// 保修期
	private String comment;// 备注

	public Infant() {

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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads these back by position, with no field names, so both lists must
		// change together.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(price);
		dest.writeString(buydate);
		dest.writeString(buylocation);
		dest.writeString(location);
		dest.writeString(belongto);
		dest.writeString(brand);
		dest.writeString(type);
		dest.writeString(state);
		dest.writeString(frequency);
		dest.writeString(wrranty);
		dest.writeString(comment);
	}

	public static final Parcelable.Creator<Infant> CREATOR = new Parcelable.Creator<Infant>() {
		public Infant createFromParcel(Parcel in) {
			Infant infant = new Infant();
			// id is read first with readInt to match writeInt. Swapping it with a string read
			// would misalign every field after it.
			infant.setId(in.readInt());
			infant.setName(in.readString());
			infant.setPrice(in.readString());
			infant.setBuydate(in.readString());
			infant.setBuylocation(in.readString());
			infant.setLocation(in.readString());
			infant.setBelongto(in.readString());
			infant.setBrand(in.readString());
			infant.setType(in.readString());
			infant.setState(in.readString());
			infant.setFrequency(in.readString());
			infant.setWrranty(in.readString());
			infant.setComment(in.readString());
			return infant;
		}

		public Infant[] newArray(int size) {
			return new Infant[size];
		}
	};

}
