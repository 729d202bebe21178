/* Part of the stand-in for the app's backend server: one feature's paths. */
package com.elvavel.ntzf.server;

/**
 * 一个功能的路径。实现类放在本包、类名以 Endpoints 结尾、有无参构造，StubServer 启动时自动登记。
 */
public interface Endpoints {

	void register(StubServer server);
}
