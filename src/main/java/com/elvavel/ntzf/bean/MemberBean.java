/*
 * Read-only member row; the join date and post stay as text, and any field absent from the reply
 * reads null.
 */
package com.elvavel.ntzf.bean;

/**
 * 联盟成员：编号（用户的）、姓名、头像 tx、联盟职务、加入日期。
 */
public class MemberBean {

	private String fid;

	private String xm;

	private String tx;

	private String lmzw;

	private String jrrq;

	public String getFid() {
		return fid;
	}

	public String getXm() {
		return xm;
	}

	public String getTx() {
		return tx;
	}

	public String getLmzw() {
		return lmzw;
	}

	public String getJrrq() {
		return jrrq;
	}
}
