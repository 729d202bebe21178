/*
 * Serialises a client list to a JSON array string with a new Gson instance, so it can be sent as
 * one form field.
 */
package com.elvavel.ntzf.net;

import com.elvavel.ntzf.bean.ClientBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * 列表参数编码：当事人列表转成 JSON 字符串（参数 tjdsrlist）。
 */
public class ListEncoder {

	public static String encode(List<ClientBean> clients) {
		return new Gson().toJson(clients);
	}
}
