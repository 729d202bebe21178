/*
 * Types data as a list of news items.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 新闻列表回复。
 */
public class NewsListResponse extends BaseResponse {

	private List<NewsBean> data;

	public List<NewsBean> getData() {
		return data;
	}
}
