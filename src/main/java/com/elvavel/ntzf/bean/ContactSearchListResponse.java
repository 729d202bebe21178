/*
 * Search results come as a flat list of people, with no grouping.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 通讯录搜索回复。
 */
public class ContactSearchListResponse extends BaseResponse {

	private List<ContactSubBean> data;

	public List<ContactSubBean> getData() {
		return data;
	}
}
