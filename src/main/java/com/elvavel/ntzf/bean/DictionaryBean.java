/*
 * Read-only code and name pair; neither field has a setter or a default value.
 */
package com.elvavel.ntzf.bean;

/**
 * 字典项：代码 code、名称 name。
 */
public class DictionaryBean {

	private String code;

	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
