/* Stand-in for the Baidu search SDK's obfuscated class com.baidu.mapapi.search.district.a, which turns the engine's
 * reply (JSON) into a DistrictResult: a reply that names a district ("district_name") is a result without error, any
 * other reply is RESULT_NOT_FOUND. */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONException;
import org.json.JSONObject;

public class a {

	static DistrictResult a(String reply) {
		try {
			if (new JSONObject(reply).optString("district_name").length() > 0) {
				return new DistrictResult(SearchResult.ERRORNO.NO_ERROR);
			}
		} catch (JSONException e) {
			// 不是 JSON：没有区域
		}
		return new DistrictResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
	}
}
