/*
 * Receives the panorama SDK's key check result; any nonzero code is logged as an error, and
 * success logs nothing.
 */
package com.elvavel.ntzf;

import android.util.Log;

import com.baidu.lbsapi.MKGeneralListener;

/**
 * 百度全景SDK授权结果监听（BMapManager.init）
 */
public class BaiduPermissionListener implements MKGeneralListener {

	@Override
	public void onGetPermissionState(int iError) {
		// 非0表示授权Key验证失败
		if (iError != 0) {
			Log.e("BaiduPermission", "key check failed: " + iError);
		}
	}
}
