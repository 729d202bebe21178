/*
 * Types data as a list of disputes for the list reply.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 矛盾纠纷列表回复。
 */
public class DisputesListResponse extends BaseResponse {

	private List<DisputesBean> data;

	public List<DisputesBean> getData() {
		return data;
	}
}
