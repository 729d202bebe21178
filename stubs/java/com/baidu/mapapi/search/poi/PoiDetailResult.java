/* Stand-in for the Baidu search SDK's PoiDetailResult (a type only: this stand-in never searches details). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
