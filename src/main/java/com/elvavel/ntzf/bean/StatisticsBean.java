/*
 * All three values are strings ready to display, so no number formatting happens here.
 */
package com.elvavel.ntzf.bean;

/**
 * 统计数字（显示用文字）：xms、dgcs、wdgcs。
 */
public class StatisticsBean {

	private String xms;

	private String dgcs;

	private String wdgcs;

	public String getXms() {
		return xms;
	}

	public String getDgcs() {
		return dgcs;
	}

	public String getWdgcs() {
		return wdgcs;
	}
}
