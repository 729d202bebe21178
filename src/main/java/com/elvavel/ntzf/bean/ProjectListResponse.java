/*
 * Types data as a list of projects.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 项目列表回复。
 */
public class ProjectListResponse extends BaseResponse {

	private List<ProjectBean> data;

	public List<ProjectBean> getData() {
		return data;
	}
}
