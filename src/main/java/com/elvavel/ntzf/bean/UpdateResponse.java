/*
 * Has two fields because the two version endpoints put the bean under different keys; read the one
 * that matches the call.
 */
package com.elvavel.ntzf.bean;

/**
 * 版本检查回复：versionUrl 的最新版本在 data，versionCheckUrl 的在 phoneversionbean。
 */
public class UpdateResponse extends BaseResponse {

	private PhoneVersionBean data;
	private PhoneVersionBean phoneversionbean;

	public PhoneVersionBean getData() {
		return data;
	}

	public PhoneVersionBean getPhoneversionbean() {
		return phoneversionbean;
	}
}
