/*
 * Carries a single DisputesBean in data instead of a list.
 */
package com.elvavel.ntzf.bean;

/**
 * 矛盾纠纷详情回复。
 */
public class DisputesResponse extends BaseResponse {

	private DisputesBean data;

	public DisputesBean getData() {
		return data;
	}
}
