/* Stand-in for the Baidu search SDK's PoiIndoorResult (a type only: this stand-in never searches indoors). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
