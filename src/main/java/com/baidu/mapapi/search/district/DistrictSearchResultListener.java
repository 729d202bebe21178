package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult$ERRORNO;
import com.baidu.platform.comapi.search.b;

/**
 * Relays outcomes to one DistrictSearch: a(int) maps error codes and o(String) passes a payload
 * on, while every other callback is ignored.
 */
class DistrictSearchResultListener implements b {
    final DistrictSearch districtSearch;

    DistrictSearchResultListener(DistrictSearch districtSearch) {
        this.districtSearch = districtSearch;
    }

    @Override
    public void a(int i) {
        // Both paths stay silent while districtSearch.b is true or c is null.
        if (!this.districtSearch.b && this.districtSearch.c != null) {
            SearchResult$ERRORNO errorno = null;
            // Codes outside these five leave errorno null, so the listener is never called for
            // them.
            switch (i) {
                case 2:
                    errorno = SearchResult$ERRORNO.NETWORK_ERROR;
                    break;
                case 8:
                    errorno = SearchResult$ERRORNO.NETWORK_TIME_OUT;
                    break;
                case 11:
                    errorno = SearchResult$ERRORNO.RESULT_NOT_FOUND;
                    break;
                case 107:
                    errorno = SearchResult$ERRORNO.PERMISSION_UNFINISHED;
                    break;
                case 500:
                    errorno = SearchResult$ERRORNO.KEY_ERROR;
                    break;
            }
            if (errorno != null) {
                this.districtSearch.c.onGetDistrictResult(new DistrictResult(errorno));
            }
        }
    }

    @Override
    public void a(String str) {
    }

    @Override
    public void b(String str) {
    }

    @Override
    public void c(String str) {
    }

    @Override
    public void d(String str) {
    }

    @Override
    public void e(String str) {
    }

    @Override
    public void f(String str) {
    }

    @Override
    public void g(String str) {
    }

    @Override
    public void h(String str) {
    }

    @Override
    public void i(String str) {
    }

    @Override
    public void j(String str) {
    }

    @Override
    public void k(String str) {
    }

    @Override
    public void l(String str) {
    }

    @Override
    public void m(String str) {
    }

    @Override
    public void n(String str) {
    }

    @Override
    public void o(String str) {
        // A null or empty payload is dropped with no callback at all, so the caller gets neither a
        // result nor an error.
        if (!this.districtSearch.b && str != null && str.length() > 0 && this.districtSearch.c != null) {
            this.districtSearch.c.onGetDistrictResult(a.a(str));
        }
    }

    @Override
    public void p(String str) {
    }
}
