/*
 * Showcase entry parsed by Gson, used by both the list reply and the detail reply.
 */
package com.elvavel.ntzf.bean;

/**
 * 志愿者风采：编号、标题、所属联盟、上报日期（毫秒）、图片、正文。
 */
public class VolunteerFocusBean {

	private String fid;

	private String name;

	private String sslm;

	/**
	 * Epoch milliseconds; a missing JSON key leaves it 0, and DateFormatter.formatDate takes this
	 * long directly.
	 */
	private long sbrq;

	private String fileUrl;

	private String fwbnr;

	public String getFid() {
		return fid;
	}

	public String getName() {
		return name;
	}

	public String getSslm() {
		return sslm;
	}

	public long getSbrq() {
		return sbrq;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getFwbnr() {
		return fwbnr;
	}
}
