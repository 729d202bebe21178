/*
 * Plain record of an available version, filled by Gson from the version-check reply and read only
 * through getters.
 */
package com.elvavel.ntzf.bean;

/**
 * 新版本：文件名 fjm、版本号 bbh、下载地址 wzlj。
 */
public class VersionBean {

	private String fjm;

	private String bbh;

	private String wzlj;

	public String getFjm() {
		return fjm;
	}

	public String getBbh() {
		return bbh;
	}

	public String getWzlj() {
		return wzlj;
	}
}
