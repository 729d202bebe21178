package com.elvavel.ntzf.bean;

/**
 * 项目：报名开始时间、创建时间、项目状态 xmzt。
 */
public class ProjectBean {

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
}
