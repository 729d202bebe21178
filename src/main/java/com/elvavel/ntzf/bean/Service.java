/*
 * Mutable holder filled through setters; score is an int that starts at 0, while name and date
 * start null, and the date is text that is not parsed.
 */
package com.elvavel.ntzf.bean;

/**
 * 服务记录（本地数据）：名称、分数、日期。
 */
public class Service {

	private String serviceName;

	private int score;

	private String serviceDate;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getServiceDate() {
		return serviceDate;
	}

	public void setServiceDate(String serviceDate) {
		this.serviceDate = serviceDate;
	}
}
