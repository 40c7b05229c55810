/*
 * Carries one clothing record as a Parcelable. Two constructors fill different subsets of the
 * fields, and CREATOR uses the no-argument one. writeToParcel flattens the record and
 * createFromParcel reads it back through the setters, so the two must keep the same field order.
 * The getters and setters only store and return values.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class Cloth implements Parcelable {
	private int id;// 数据库id
	private String username;// 所属本用户
	/**
	 * Integer owner key, separate from username; the long constructor sets it, but it is not
	 * parcelled, so a received copy has 0.
	 */
	private int userid;
	/**
	 * In-memory image; writeToParcel skips it, so it is null after passing through a parcel.
	 */
	private Drawable img;

	private String belongto;// 家庭成员
	private String name;
	private String price;
	private String buylocation;
	private String brand;
	private String buydate;
	private String num;
	private String type;

	private String state;

	private String material;// 衣服材料
	private String season;// 衣服穿着时节
	private String qjfs;// 穿着场合

	/**
	 * Unlike img, the path string is parcelled.
	 */
	private String imgpath;
	private String location;
	private String allConent;// 所有文字内容
	private String frequency;// 使用频率
	private String comment;// 备注

	public String getBelongto() {
		return belongto;
	}

	public void setBelongto(String belongto) {
		this.belongto = belongto;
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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Debug text with name and price only: name "Coat" and price "99" give "Coat=name   price=99".
	 */
	public String toString() {
		return name + "=name   price=" + price;
	}

	/**
	 * Needed by CREATOR, which fills the fields afterwards through the setters.
	 */
	public Cloth() {

	}

	/**
	 * Short form without identity: id and userid stay 0, and username, num, material, qjfs,
	 * imgpath, belongto, comment, frequency and allConent stay null. Location comes before
	 * buylocation in the parameter list.
	 */
	public Cloth(String name, String price, String location,
			String buylocation, String brand, String buydate, String type,
			String state, String season, Drawable img) {
		this.img = img;
		this.name = name;
		this.price = price;
		this.location = location;
		this.buylocation = buylocation;
		this.brand = brand;
		this.buydate = buydate;
		this.type = type;
		this.state = state;
		this.season = season;
	}

	/**
	 * Full form used with a database id; it still leaves location, belongto, comment, frequency
	 * and allConent null, so those need their setters if they are wanted.
	 */
	public Cloth(int id, String username, Drawable img, int userid,

	String name, String price, String buylocation, String brand,
			String buydate, String num, String type, String state,
			String material, String season, String qjfs, String imgpath) {

		this.id = id;
		this.username = username;
		this.img = img;
		this.userid = userid;
		this.name = name;
		this.price = price;
		this.buylocation = buylocation;
		this.brand = brand;
		this.buydate = buydate;
		this.num = num;
		this.type = type;
		this.state = state;
		this.material = material;
		this.season = season;
		this.qjfs = qjfs;
		this.imgpath = imgpath;

	}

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

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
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

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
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

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getSeason() {
		return season;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	public String getQjfs() {
		return qjfs;
	}

	public void setQjfs(String qjfs) {
		this.qjfs = qjfs;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Returns 0 since only an int and strings are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id as an int, then eighteen strings; userid and img are not written, and flags is
	 * ignored. The order must match createFromParcel call for call: a string added after type only
	 * here would be read as username, and username as comment.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(id);
		dest.writeString(brand);
		dest.writeString(buydate);
		dest.writeString(buylocation);
		dest.writeString(imgpath);
		dest.writeString(location);
		dest.writeString(material);
		dest.writeString(name);
		dest.writeString(num);
		dest.writeString(price);
		dest.writeString(qjfs);
		dest.writeString(season);
		dest.writeString(state);
		dest.writeString(type);
		dest.writeString(username);
		dest.writeString(comment);
		dest.writeString(belongto);
		dest.writeString(frequency);
		dest.writeString(allConent);
	}

	/**
	 * Parcel finds this through the public static field named CREATOR; createFromParcel rebuilds a
	 * Cloth in the same order writeToParcel used.
	 */
	public static final Parcelable.Creator<Cloth> CREATOR = new Parcelable.Creator<Cloth>() {
		public Cloth createFromParcel(Parcel in) {

			Cloth info = new Cloth();
			info.setId(in.readInt());
			info.setBrand(in.readString());
			info.setBuydate(in.readString());
			info.setBuylocation(in.readString());
			info.setImgpath(in.readString());
			info.setLocation(in.readString());
			info.setMaterial(in.readString());
			info.setName(in.readString());
			info.setNum(in.readString());
			info.setPrice(in.readString());
			info.setQjfs(in.readString());
			info.setSeason(in.readString());
			info.setState(in.readString());
			info.setType(in.readString());
			info.setUsername(in.readString());
			info.setComment(in.readString());
			info.setBelongto(in.readString());
			info.setFrequency(in.readString());
			info.setAllConent(in.readString());
			return info;
		}

		// Array factory that Parcel uses for Cloth arrays; every slot starts null.
		public Cloth[] newArray(int size) {
			return new Cloth[size];
		}
	};

}
