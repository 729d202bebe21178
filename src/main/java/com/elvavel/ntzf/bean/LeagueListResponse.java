/*
 * Types data as a list of leagues.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 联盟列表回复。
 */
public class LeagueListResponse extends BaseResponse {

	private List<LeagueBean> data;

	public List<LeagueBean> getData() {
		return data;
	}
}
