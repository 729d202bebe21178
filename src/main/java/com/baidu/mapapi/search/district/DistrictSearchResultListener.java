/*
 * Turns callbacks from the platform search layer into results for the owning district search's
 * listener. Error codes become DistrictResult error objects, and a non-empty reply passed to o is
 * converted by a.a into a result. Every other reply callback ignores its argument. Both delivery
 * paths run only while the search's b flag is false and its c listener is non-null.
 */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.platform.comapi.search.b;

class DistrictSearchResultListener implements b {
    final DistrictSearch districtSearch;

    /**
     * Keeps the owning search so each callback reads its current b flag and c listener at delivery
     * time.
     */
    DistrictSearchResultListener(DistrictSearch districtSearch) {
        this.districtSearch = districtSearch;
    }

    @Override
    public void a(int error) {
        if (!this.districtSearch.b && this.districtSearch.c != null) {
            SearchResult.ERRORNO errorno = null;
            // Codes outside the five cases leave errorno null, so nothing is delivered. For
            // example, 8 becomes NETWORK_TIME_OUT, while 3 is silently dropped.
            switch (error) {
                case 2:
                    errorno = SearchResult.ERRORNO.NETWORK_ERROR;
                    break;
                case 8:
                    errorno = SearchResult.ERRORNO.NETWORK_TIME_OUT;
                    break;
                case 11:
                    errorno = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    break;
                case 107:
                    errorno = SearchResult.ERRORNO.PERMISSION_UNFINISHED;
                    break;
                case 500:
                    errorno = SearchResult.ERRORNO.KEY_ERROR;
                    break;
            }
            if (errorno != null) {
                this.districtSearch.c.onGetDistrictResult(new DistrictResult(errorno));
            }
        }
    }

    @Override
    public void a(String reply) {
    }

    /**
     * Replies arriving through this and the other empty callbacks never reach the listener.
     */
    @Override
    public void b(String reply) {
    }

    @Override
    public void c(String reply) {
    }

    @Override
    public void d(String reply) {
    }

    @Override
    public void e(String reply) {
    }

    @Override
    public void f(String reply) {
    }

    @Override
    public void g(String reply) {
    }

    @Override
    public void h(String reply) {
    }

    @Override
    public void i(String reply) {
    }

    @Override
    public void j(String reply) {
    }

    @Override
    public void k(String reply) {
    }

    @Override
    public void l(String reply) {
    }

    @Override
    public void m(String reply) {
    }

    @Override
    public void n(String reply) {
    }

    @Override
    public void o(String reply) {
        // Null or empty replies are skipped rather than handed to a.a.
        if (!this.districtSearch.b && reply != null && reply.length() > 0 && this.districtSearch.c != null) {
            this.districtSearch.c.onGetDistrictResult(a.a(reply));
        }
    }

    @Override
    public void p(String reply) {
    }
}
