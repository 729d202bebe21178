/*
 * Mutable holder filled through setters. Service count and service time are both strings, so they
 * are shown as given, and nothing here sums or compares them. Fields start as null.
 */
package com.elvavel.ntzf.bean;

/**
 * 志愿者（本地数据）：姓名、所属联盟、服务次数、服务时长。
 */
public class Member {

	private String name;

	private String belongLeague;

	private String serviceCount;

	private String serviceTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBelongLeague() {
		return belongLeague;
	}

	public void setBelongLeague(String belongLeague) {
		this.belongLeague = belongLeague;
	}

	public String getServiceCount() {
		return serviceCount;
	}

	public void setServiceCount(String serviceCount) {
		this.serviceCount = serviceCount;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
}
