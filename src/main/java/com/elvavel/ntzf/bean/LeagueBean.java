/*
 * League record whose status and two counts are ints, so missing numbers read as 0. Only the name
 * and the two counts can be changed through the class's own methods.
 */
package com.elvavel.ntzf.bean;

/**
 * 联盟：编号、名称、图标、审核状态 shStatus（-1/0/1/2）、成员数 cys、项目数 xms。
 */
public class LeagueBean {

	private String fid;

	private String lmmc;

	private String lmtp;

	private int shStatus;

	private int cys;

	private int xms;

	public String getFid() {
		return fid;
	}

	public String getLmmc() {
		return lmmc;
	}

	public void setLmmc(String lmmc) {
		this.lmmc = lmmc;
	}

	public String getLmtp() {
		return lmtp;
	}

	public int getShStatus() {
		return shStatus;
	}

	public int getCys() {
		return cys;
	}

	public void setCys(int cys) {
		this.cys = cys;
	}

	public int getXms() {
		return xms;
	}

	public void setXms(int xms) {
		this.xms = xms;
	}
}
