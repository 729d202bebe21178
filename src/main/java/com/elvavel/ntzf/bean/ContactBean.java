/*
 * Read-only group; getPostuserdto returns the stored list itself, which may be null.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 通讯录分组：名称、组内人员。
 */
public class ContactBean {

	private String name;

	private List<ContactSubBean> postuserdto;

	public String getName() {
		return name;
	}

	public List<ContactSubBean> getPostuserdto() {
		return postuserdto;
	}
}
