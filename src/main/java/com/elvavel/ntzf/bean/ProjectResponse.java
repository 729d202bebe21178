/*
 * Carries a single ProjectBean in data.
 */
package com.elvavel.ntzf.bean;

/**
 * 项目详情回复。
 */
public class ProjectResponse extends BaseResponse {

	private ProjectBean data;

	public ProjectBean getData() {
		return data;
	}
}
