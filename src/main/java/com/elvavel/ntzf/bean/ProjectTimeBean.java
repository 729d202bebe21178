/*
 * Read-only row for one activity's service time. The star level and duration are strings, and this
 * class does no arithmetic on them. Any field may be null.
 */
package com.elvavel.ntzf.bean;

/**
 * 项目服务时长：活动编号、名称、星级、时长、开始时间、创建时间。
 */
public class ProjectTimeBean {

	private String hdid;

	private String hdmc;

	private String fdj;

	private String fwsc;

	private String hdkssj;

	private String createdtm;

	public String getHdid() {
		return hdid;
	}

	public String getHdmc() {
		return hdmc;
	}

	public String getFdj() {
		return fdj;
	}

	public String getFwsc() {
		return fwsc;
	}

	public String getHdkssj() {
		return hdkssj;
	}

	public String getCreatedtm() {
		return createdtm;
	}
}
