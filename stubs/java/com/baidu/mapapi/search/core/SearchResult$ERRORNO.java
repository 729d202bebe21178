/* Stand-in for the Baidu search SDK's SearchResult.ERRORNO (the error code of a search result). It is a top-level enum
 * named SearchResult$ERRORNO because the SDK's own DistrictSearchResultListener (in src/main/java) imports it under that
 * binary name; SearchResult.ERRORNO reaches the same constants through a static field (see SearchResult). */
package com.baidu.mapapi.search.core;

public enum SearchResult$ERRORNO {
	NO_ERROR,
	RESULT_NOT_FOUND,
	NETWORK_ERROR,
	NETWORK_TIME_OUT,
	PERMISSION_UNFINISHED,
	KEY_ERROR
}
