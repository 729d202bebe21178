/*
 * A single string value with no setter; it reads null when absent.
 */
package com.elvavel.ntzf.bean;

/**
 * 服务时长总计 fwsczj（显示用文字）。
 */
public class TotalTimeBean {

	private String fwsczj;

	public String getFwsczj() {
		return fwsczj;
	}
}
