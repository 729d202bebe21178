/*
 * Gson target for the user-card reply, carrying a single UserInfoBean under data.
 */
package com.elvavel.ntzf.bean;

/**
 * 用户名片回复（yhmpUrl）。
 */
public class UserInfoResponse extends BaseResponse {

	private UserInfoBean data;

	public UserInfoBean getData() {
		return data;
	}
}
