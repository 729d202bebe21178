/* Stand-in for the Baidu panorama SDK's MKGeneralListener: told the outcome of the key check BMapManager.init starts. */
package com.baidu.lbsapi;

public interface MKGeneralListener {

	/** iError 为0表示授权成功 */
	void onGetPermissionState(int iError);
}
