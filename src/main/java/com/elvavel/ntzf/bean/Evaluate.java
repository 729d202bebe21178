/*
 * Plain mutable holder filled through setters. The date is kept as text, so this class does no
 * parsing or ordering by date.
 */
package com.elvavel.ntzf.bean;

/**
 * 评价（本地数据）：用户、日期、内容。
 */
public class Evaluate {

	private String username;

	private String date;

	private String content;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
