/*
 * Narrows BaseResponse by typing data as a list of contact groups.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 通讯录回复：按部门分组。
 */
public class ContactListResponse extends BaseResponse {

	private List<ContactBean> data;

	public List<ContactBean> getData() {
		return data;
	}
}
