/*
 * Read-only news item used by both list and detail replies, so a field missing from one reply
 * reads null. Both times are plain strings and are not parsed here.
 */
package com.elvavel.ntzf.bean;

/**
 * 新闻：编号、标题、简介、正文、图片地址、发布时间、创建时间。
 */
public class NewsBean {

	private String fid;

	private String xwbt;

	private String xwjj;

	private String xwnr;

	private String fileUrl;

	private String fbsj;

	private String createdtm;

	public String getFid() {
		return fid;
	}

	public String getXwbt() {
		return xwbt;
	}

	public String getXwjj() {
		return xwjj;
	}

	public String getXwnr() {
		return xwnr;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getFbsj() {
		return fbsj;
	}

	public String getCreatedtm() {
		return createdtm;
	}
}
