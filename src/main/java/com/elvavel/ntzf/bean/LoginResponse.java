/*
 * Carries a single LoginBean in data for the login reply.
 */
package com.elvavel.ntzf.bean;

/**
 * 登录回复（checkUserUrl）：data 为登录的用户。
 */
public class LoginResponse extends BaseResponse {

	private LoginBean data;

	public LoginBean getData() {
		return data;
	}
}
