/*
 * Holds an item's record as a mutable bean and carries it between components as a Parcel.
 * writeToParcel writes id, then fourteen strings in a fixed order. createFromParcel reads them
 * back in that order through setters on a fresh Sport, so the two sequences must stay in step. img
 * is not parcelled, so a copy read back always has a null image.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class Sport implements Parcelable{
private int id;
private String username;
private String name;
private String price;
private String location;
private String belongto;
private String buylocation;
private String brand;
private String buydate;
private String type;
private String state;
private String frequency;
private String wrranty;
private String comment;
private String allConent;
/**
 * Kept only in memory; writeToParcel skips it.
 */
private Drawable img;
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

@Override
public int describeContents() {
	return 0;
}
@Override
public void writeToParcel(Parcel d, int flags) {
	d.writeInt(id);
	d.writeString(belongto);
	d.writeString(brand);
	d.writeString(buydate);
	d.writeString(buylocation);
	d.writeString(comment);
	d.writeString(frequency);
	d.writeString(location);
	d.writeString(name);
	d.writeString(price);
	d.writeString(state);
	d.writeString(type);
	d.writeString(username);
	d.writeString(wrranty);
	d.writeString(allConent);
}
/**
 * Android looks up this field by the name CREATOR when it unparcels a Sport.
 */
public static final Parcelable.Creator<Sport> CREATOR=new Parcelable.Creator() {

	@Override
	public Object createFromParcel(Parcel p) {
		// Starts from the implicit no-argument constructor, so img, which is not read below, stays
		// null.
		Sport s=new Sport();
		s.setId(p.readInt());
		s.setBelongto(p.readString());
		s.setBrand(p.readString());
		s.setBuydate(p.readString());
		s.setBuylocation(p.readString());
		s.setComment(p.readString());
		s.setFrequency(p.readString());
		s.setLocation(p.readString());
		s.setName(p.readString());
		s.setPrice(p.readString());
		s.setState(p.readString());
		s.setType(p.readString());
		s.setUsername(p.readString());
		s.setWrranty(p.readString());
		s.setAllConent(p.readString());
		return s;
	}

	@Override
	public Sport[] newArray(int size) {
		return new Sport[size];
	}
}; 

}
