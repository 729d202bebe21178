/*
 * Gson target for one showcase entry, which is read from a JSON key named bean rather than data.
 */
package com.elvavel.ntzf.bean;

/**
 * 志愿者风采详情回复。
 */
public class VolunteerFocusResponse extends BaseResponse {

	private VolunteerFocusBean bean;

	public VolunteerFocusBean getBean() {
		return bean;
	}
}
