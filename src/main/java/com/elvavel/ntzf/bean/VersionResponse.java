/*
 * Gson target for the version check, with one VersionBean under data.
 */
package com.elvavel.ntzf.bean;

/**
 * 检查新版本回复（checkNewVersionUrl）。
 */
public class VersionResponse extends BaseResponse {

	private VersionBean data;

	public VersionBean getData() {
		return data;
	}
}
