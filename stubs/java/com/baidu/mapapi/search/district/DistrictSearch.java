/* Stand-in for the Baidu search SDK's DistrictSearch: only the two fields its DistrictSearchResultListener (src/main/java)
 * reads. Nothing in the app starts a district search. */
package com.baidu.mapapi.search.district;

public class DistrictSearch {

	/** 已销毁 */
	boolean b;

	/** 结果监听 */
	OnGetDistricSearchResultListener c;
}
