/*
 * Mutable holder for a place: name and address as text, plus a map SDK LatLng whose reference is
 * stored as given.
 */
package com.elvavel.ntzf.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图位置（本地数据）：名称、地址、坐标。
 */
public class LocationBean {

	private String name;

	private String address;

	private LatLng ll;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public LatLng getLl() {
		return ll;
	}

	public void setLl(LatLng ll) {
		this.ll = ll;
	}
}
