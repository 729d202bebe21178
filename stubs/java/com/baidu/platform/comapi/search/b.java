/* Stand-in for the Baidu search SDK's obfuscated engine callback interface com.baidu.platform.comapi.search.b, as
 * implemented by DistrictSearchResultListener (src/main/java): an error code and sixteen kinds of reply text. */
package com.baidu.platform.comapi.search;

public interface b {

	void a(int error);

	void a(String reply);

	void b(String reply);

	void c(String reply);

	void d(String reply);

	void e(String reply);

	void f(String reply);

	void g(String reply);

	void h(String reply);

	void i(String reply);

	void j(String reply);

	void k(String reply);

	void l(String reply);

	void m(String reply);

	void n(String reply);

	void o(String reply);

	void p(String reply);
}
