/* Stand-in for the Baidu search SDK's obfuscated class com.baidu.mapapi.search.district.a, which turns the engine's reply
 * into a DistrictResult. There is no engine here and no caller reads a district result's contents, so a reply that
 * arrives is a result without error. */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult$ERRORNO;

public class a {

	static DistrictResult a(String reply) {
		return new DistrictResult(SearchResult$ERRORNO.NO_ERROR);
	}
}
