/*
 * Holds one item's record as a mutable bean: an int ID, a Drawable and eighteen strings, filled by
 * the full constructor, the short eight-field constructor or setters. writeToParcel and
 * CREATOR.createFromParcel carry the record between components as a Parcel. ID goes first, then
 * the strings in one fixed order that both sides must share. IMG is never written, so a copy read
 * back from a Parcel has a null image until a caller sets it again.
 */
package com.bellafen.pri.Bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Nothing here checks for null or parses values: PRICE, BUYDATE and the other strings keep
 * whatever text callers pass.
 */
public class Digital implements Parcelable,Comparable<Book> {
	private int ID;
	/**
	 * Kept only in memory; the Parcel code skips it.
	 */
	private Drawable IMG;
	private String USERNAME;
	private String NAME;
	private String PRICE;
	private String BUYLOCATION;
	private String BUYDATE;
	private String TYPE;
	private String BRAND;
	private String NUM;
	private String STATE;
	private String PRODUCER;
	private String FREQUENCY;
	private String PRODUCTIONPLACE;
	private String LOCATION;
	private String IMGPATH;
	private String COMMENT;
	private String BELONGTO;
	private String WRRANTY;
	/**
	 * No constructor takes this value; it is set only through setAllContent or when read back from
	 * a Parcel.
	 */
	private String allContent;
	
	/**
	 * Returns NAME, so a list that renders items through toString shows the name, or null when
	 * NAME was never set.
	 */
	public String toString(){
		return this.NAME;
	}
	
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getBUYLOCATION() {
		return BUYLOCATION;
	}
	public void setBUYLOCATION(String bUYLOCATION) {
		BUYLOCATION = bUYLOCATION;
	}
	public String getBUYDATE() {
		return BUYDATE;
	}
	public void setBUYDATE(String bUYDATE) {
		BUYDATE = bUYDATE;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getPRODUCER() {
		return PRODUCER;
	}
	public void setPRODUCER(String pRODUCER) {
		PRODUCER = pRODUCER;
	}
	public String getPRODUCTIONPLACE() {
		return PRODUCTIONPLACE;
	}
	public void setPRODUCTIONPLACE(String pRODUCTIONPLACE) {
		PRODUCTIONPLACE = pRODUCTIONPLACE;
	}
	public String getLOCATION() {
		return LOCATION;
	}
	public void setLOCATION(String lOCATION) {
		LOCATION = lOCATION;
	}
	public String getIMGPATH() {
		return IMGPATH;
	}
	public void setIMGPATH(String iMGPATH) {
		IMGPATH = iMGPATH;
	}
	public String getCOMMENT() {
		return COMMENT;
	}
	public void setCOMMENT(String cOMMENT) {
		COMMENT = cOMMENT;
	}
	public String getAllContent() {
		return allContent;
	}
	public void setAllContent(String allContent) {
		this.allContent=allContent;
	}
	public String getWRRANTY() {
		return WRRANTY;
	}
	public void setWRRANTY(String wRRANTY) {
		WRRANTY = wRRANTY;
	}
	
	public String getBELONGTO() {
		return BELONGTO;
	}
	public void setBELONGTO(String bELONGTO) {
		BELONGTO = bELONGTO;
	}
	/**
	 * Leaves ID at 0 and every other field null; createFromParcel starts here and fills the fields
	 * through setters.
	 */
	public Digital() {
		super();
	}
	/**
	 * Sets every field except WRRANTY and allContent, which stay null until their setters run.
	 */
	public Digital(int iD, String uSERNAME, Drawable iMG, String nAME, String pRICE, String bUYLOCATION, String bUYDATE,
			String tYPE, String bRAND, String nUM, String sTATE, String pRODUCER, String fREQUENCY,
			String pRODUCTIONPLACE, String lOCATION, String iMGPATH, String cOMMENT,String belongto) {
		super();
		ID = iD;
		USERNAME = uSERNAME;
		IMG = iMG;
		NAME = nAME;
		PRICE = pRICE;
		BUYLOCATION = bUYLOCATION;
		BUYDATE = bUYDATE;
		TYPE = tYPE;
		BRAND = bRAND;
		NUM = nUM;
		STATE = sTATE;
		PRODUCER = pRODUCER;
		FREQUENCY = fREQUENCY;
		PRODUCTIONPLACE = pRODUCTIONPLACE;
		LOCATION = lOCATION;
		IMGPATH = iMGPATH;
		COMMENT = cOMMENT;
		this.BELONGTO=belongto;
	}

	/**
	 * Sets only eight fields; ID stays 0 and the rest stay null.
	 */
	public Digital(String nAME,String pRICE,String bUYLOCATION,String bRAND,String sTATE,String fREQUENCY,String lOCATION,Drawable iMG) {
		super();
		NAME = nAME;
		PRICE = pRICE;
		BUYLOCATION = bUYLOCATION;
		BRAND = bRAND;
		STATE = sTATE;
		FREQUENCY = fREQUENCY;
		LOCATION = lOCATION;
		IMG = iMG;
	}

	public Drawable getIMG() {
		return IMG;
	}
	public void setIMG(Drawable iMG) {
		IMG = iMG;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public String getBRAND() {
		return BRAND;
	}
	public void setBRAND(String bRAND) {
		BRAND = bRAND;
	}
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String nUM) {
		NUM = nUM;
	}
	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	public String getFREQUENCY() {
		return FREQUENCY;
	}
	public void setFREQUENCY(String fREQUENCY) {
		FREQUENCY = fREQUENCY;
	}

	@Override
	public int compareTo(Book another) {
		return 0;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ID);
		dest.writeString(BRAND);
		dest.writeString(BUYDATE);
		dest.writeString(BUYLOCATION);
		dest.writeString(COMMENT);
		dest.writeString(FREQUENCY);
		dest.writeString(IMGPATH);
		dest.writeString(LOCATION);
		dest.writeString(NAME);
		dest.writeString(NUM);
		dest.writeString(PRICE);
		dest.writeString(PRODUCER);
		dest.writeString(PRODUCTIONPLACE);
		dest.writeString(STATE);
		dest.writeString(TYPE);
		dest.writeString(USERNAME);
		// BELONGTO, WRRANTY and allContent come last; a new field has to be added at the same
		// position here and in createFromParcel.
		dest.writeString(BELONGTO);
		dest.writeString(WRRANTY);
		dest.writeString(allContent);
		
	}
	/**
	 * Android looks up this public static field by the name CREATOR when it unparcels a Digital.
	 */
	public static final Creator<Digital> CREATOR=new Creator() {

		@Override
		public Digital createFromParcel(Parcel source) {
			// Builds the object with the empty constructor, then reads in writeToParcel's order;
			// IMG is never set, so it stays null.
			Digital digital=new Digital();
			digital.setID(source.readInt());
			digital.setBRAND(source.readString());
			digital.setBUYDATE(source.readString());
			digital.setBUYLOCATION(source.readString());
			digital.setCOMMENT(source.readString());
			digital.setFREQUENCY(source.readString());
			digital.setIMGPATH(source.readString());
			digital.setLOCATION(source.readString());
			digital.setNAME(source.readString());
			digital.setNUM(source.readString());
			digital.setPRICE(source.readString());
			digital.setPRODUCER(source.readString());
			digital.setPRODUCTIONPLACE(source.readString());
			digital.setSTATE(source.readString());
			digital.setTYPE(source.readString());
			digital.setUSERNAME(source.readString());
			digital.setBELONGTO(source.readString());
			digital.setWRRANTY(source.readString());
			digital.setAllContent(source.readString());
			return digital;
		}

		@Override
		public Digital[] newArray(int size) {
			return new Digital[size];
		}
	};

}
