/* Stand-in for the Baidu search SDK's DistrictSearch: holds the two fields its DistrictSearchResultListener
 * (src/main/java) reads, and makes that listener its engine callback, as the SDK does. Nothing in the app starts a
 * district search. */
package com.baidu.mapapi.search.district;

import com.baidu.platform.comapi.search.b;

public class DistrictSearch {

	/** 已销毁 */
	boolean b;

	/** 结果监听 */
	OnGetDistricSearchResultListener c;

	/** 检索引擎的回调：错误码和回复交给 c */
	final b callback = new DistrictSearchResultListener(this);
}
