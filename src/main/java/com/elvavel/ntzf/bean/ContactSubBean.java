/*
 * Read-only person record of five text fields and no setters; any field left unfilled reads back
 * as null.
 */
package com.elvavel.ntzf.bean;

/**
 * 通讯录人员：姓名、单位、手机、电话、头像。
 */
public class ContactSubBean {

	private String username;

	private String dw;

	private String mobilephone;

	private String telephone;

	private String tx;

	public String getUsername() {
		return username;
	}

	public String getDw() {
		return dw;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getTx() {
		return tx;
	}
}
