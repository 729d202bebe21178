/*
 * Here data is a plain string rather than a bean.
 */
package com.elvavel.ntzf.bean;

/**
 * 下载安装包回复。
 */
public class DownloadApkResponse extends BaseResponse {

	private String data;

	public String getData() {
		return data;
	}
}
