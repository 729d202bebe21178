/*
 * Read-only project record; both times stay as text, and xmzt is an int, so a missing status reads
 * as 0.
 */
package com.elvavel.ntzf.bean;

/**
 * 项目：编号 xmid、名称 xmmc、报名开始时间、创建时间、项目状态 xmzt。
 */
public class ProjectBean {

	private String xmid;

	private String xmmc;

	private String bmkssj;

	private String createdtm;

	private int xmzt;

	public String getBmkssj() {
		return bmkssj;
	}

	public String getCreatedtm() {
		return createdtm;
	}

	public int getXmzt() {
		return xmzt;
	}

	public String getXmid() {
		return xmid;
	}

	public String getXmmc() {
		return xmmc;
	}
}
