/* Stand-in for the Baidu search SDK's SearchResult: the base of all search results, carrying the error code. */
package com.baidu.mapapi.search.core;

public class SearchResult {

	/** 检索结果的错误码 */
	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND,
		NETWORK_ERROR,
		NETWORK_TIME_OUT,
		PERMISSION_UNFINISHED,
		KEY_ERROR
	}

	/** 检索结果状态 */
	public ERRORNO error = ERRORNO.NO_ERROR;
}
