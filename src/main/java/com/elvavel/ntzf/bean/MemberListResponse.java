/*
 * Types data as a list of league members.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 成员列表回复。
 */
public class MemberListResponse extends BaseResponse {

	private List<MemberBean> data;

	public List<MemberBean> getData() {
		return data;
	}
}
