/*
 * Unlike most replies, the detail item sits under dtxwBean, not data.
 */
package com.elvavel.ntzf.bean;

/**
 * 新闻详情回复。
 */
public class NewsResponse extends BaseResponse {

	private NewsBean dtxwBean;

	public NewsBean getDtxwBean() {
		return dtxwBean;
	}
}
