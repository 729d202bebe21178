/*
 * Read-only login result. Its fields line up with MyApplication's userNo, loginName, userName,
 * headUrl, menuids and iswh setters, and iswh, an int, reads 0 when missing.
 */
package com.elvavel.ntzf.bean;

/**
 * 登录的用户：用户编号 fid、登录名、姓名 xm、头像 tx、有权限的菜单 menuids、是否已完善信息 iswh。
 */
public class LoginBean {

	private String fid;

	private String loginname;

	private String xm;

	private String tx;

	private String menuids;

	private int iswh;

	public String getFid() {
		return fid;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getXm() {
		return xm;
	}

	public String getTx() {
		return tx;
	}

	public String getMenuids() {
		return menuids;
	}

	public int getIswh() {
		return iswh;
	}
}
