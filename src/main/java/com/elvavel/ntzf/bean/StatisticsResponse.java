/*
 * Carries a single StatisticsBean in data.
 */
package com.elvavel.ntzf.bean;

/**
 * 统计回复。
 */
public class StatisticsResponse extends BaseResponse {

	private StatisticsBean data;

	public StatisticsBean getData() {
		return data;
	}
}
