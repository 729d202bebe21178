/*
 * Types data as a list of posts.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 秀列表回复。
 */
public class ShowListResponse extends BaseResponse {

	private List<ShowBean> data;

	public List<ShowBean> getData() {
		return data;
	}
}
