/* Stand-in for the Baidu search SDK's DistrictResult: a district search result (only its error code is used). */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult;

public class DistrictResult extends SearchResult {

	DistrictResult(SearchResult.ERRORNO error) {
		this.error = error;
	}
}
