/*
 * Gson target for the showcase list reply; data stays null when the JSON has no data key.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 志愿者风采列表回复。
 */
public class VolunteerFocusListResponse extends BaseResponse {

	private List<VolunteerFocusBean> data;

	public List<VolunteerFocusBean> getData() {
		return data;
	}
}
