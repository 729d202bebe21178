/*
 * sfbx is an int, so an absent value reads 0, which is the same as selected.
 */
package com.elvavel.ntzf.bean;

/**
 * 选项：编号、内容、是否选中 sfbx（0 选中）。
 */
public class OptionBean {

	private String fid;

	private String xxnr;

	private int sfbx;

	public String getFid() {
		return fid;
	}

	public String getXxnr() {
		return xxnr;
	}

	public int getSfbx() {
		return sfbx;
	}
}
