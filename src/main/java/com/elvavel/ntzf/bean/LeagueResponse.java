/*
 * Carries a single LeagueBean in data.
 */
package com.elvavel.ntzf.bean;

/**
 * 联盟详情回复。
 */
public class LeagueResponse extends BaseResponse {

	private LeagueBean data;

	public LeagueBean getData() {
		return data;
	}
}
