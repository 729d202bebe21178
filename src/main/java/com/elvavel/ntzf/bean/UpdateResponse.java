package com.elvavel.ntzf.bean;

/**
 * 版本检查回复（versionUrl / versionCheckUrl）：data 为最新版本。
 */
public class UpdateResponse extends BaseResponse {

	private PhoneVersionBean data;

	public PhoneVersionBean getData() {
		return data;
	}
}
