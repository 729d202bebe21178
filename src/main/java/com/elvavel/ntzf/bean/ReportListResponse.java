/*
 * When a single report is viewed, read it as the first element of data.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 上报列表回复；查看一条上报时 data 只有这一条。
 */
public class ReportListResponse extends BaseResponse {

	private List<ReportBean> data;

	public List<ReportBean> getData() {
		return data;
	}
}
