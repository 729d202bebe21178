/*
 * Types data as a list of per-activity service time rows.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 项目服务时长列表回复。
 */
public class ProjectTimeResponse extends BaseResponse {

	private List<ProjectTimeBean> data;

	public List<ProjectTimeBean> getData() {
		return data;
	}
}
