/*
 * Holds one total price per item category, each kept as an unparsed String with a plain getter and
 * setter; nothing here adds or converts them.
 */
package com.bellafen.pri.Bean;

/*
 * 类别的总是价格列表
 * */
public class CatPrice {
	/**
	 * Prices are strings, so any numeric check or sum is left to the caller; a category that was
	 * never set returns null.
	 */
	private String appP;// appliance
	private String boop;// book
	private String clop;// cloth
	private String comp;// commodity
	private String cosp;// cosmetic
	private String digp;// digital
	private String foop;// food
	private String infp;// infant

	public String getAppP() {
		return appP;
	}

	public void setAppP(String appP) {
		this.appP = appP;
	}

	public String getBoop() {
		return boop;
	}

	public void setBoop(String boop) {
		this.boop = boop;
	}

	public String getClop() {
		return clop;
	}

	public void setClop(String clop) {
		this.clop = clop;
	}

	public String getComp() {
		return comp;
	}

	public void setComp(String comp) {
		this.comp = comp;
	}

	public String getCosp() {
		return cosp;
	}

	public void setCosp(String cosp) {
		this.cosp = cosp;
	}

	public String getDigp() {
		return digp;
	}

	public void setDigp(String digp) {
		this.digp = digp;
	}

	public String getFoop() {
		return foop;
	}

	public void setFoop(String foop) {
		this.foop = foop;
	}

	public String getInfp() {
		return infp;
	}

	public void setInfp(String infp) {
		this.infp = infp;
	}

}
