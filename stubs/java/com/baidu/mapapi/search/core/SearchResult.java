/* Stand-in for the Baidu search SDK's SearchResult: the base of all search results, carrying the error code. */
package com.baidu.mapapi.search.core;

public class SearchResult {

	/**
	 * 使 SearchResult.ERRORNO.NO_ERROR 等写法可用：枚举本身是顶层类 SearchResult$ERRORNO（见其文件），
	 * 经此静态字段访问其常量是静态访问，字段值不被使用。
	 */
	public static final SearchResult$ERRORNO ERRORNO = null;

	/** 检索结果状态 */
	public SearchResult$ERRORNO error = SearchResult$ERRORNO.NO_ERROR;
}
