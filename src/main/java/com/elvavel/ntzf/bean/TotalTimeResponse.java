/*
 * Carries a single TotalTimeBean in data.
 */
package com.elvavel.ntzf.bean;

/**
 * 服务时长总计回复。
 */
public class TotalTimeResponse extends BaseResponse {

	private TotalTimeBean data;

	public TotalTimeBean getData() {
		return data;
	}
}
