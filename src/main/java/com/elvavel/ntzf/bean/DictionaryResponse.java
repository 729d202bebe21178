/*
 * Types data as a list of dictionary entries.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 字典列表回复。
 */
public class DictionaryResponse extends BaseResponse {

	private List<DictionaryBean> data;

	public List<DictionaryBean> getData() {
		return data;
	}
}
