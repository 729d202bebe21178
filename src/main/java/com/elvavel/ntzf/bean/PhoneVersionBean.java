/*
 * The version number is kept as a string; this class does no parsing or comparison.
 */
package com.elvavel.ntzf.bean;

/**
 * 最新版本：下载地址 versionurl、版本号 versionnumber。
 */
public class PhoneVersionBean {

	private String versionurl;

	private String versionnumber;

	public String getVersionurl() {
		return versionurl;
	}

	public String getVersionnumber() {
		return versionnumber;
	}
}
