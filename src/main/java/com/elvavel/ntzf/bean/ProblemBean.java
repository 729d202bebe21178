/*
 * tmlx and isbd are ints, so a missing value reads 0: for isbd that means required, and for tmlx
 * it matches none of 1, 2 or 3. dtnr holds an earlier answer as text.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 题目：类型 tmlx（1 单选，2 多选，3 填空）、内容、选项、已答内容、是否必答 isbd（0 必答）。
 */
public class ProblemBean {

	private String fid;

	private int tmlx;

	private String tmnr;

	private List<OptionBean> xxlist;

	private String dtnr;

	private int isbd;

	public String getFid() {
		return fid;
	}

	public int getTmlx() {
		return tmlx;
	}

	public String getTmnr() {
		return tmnr;
	}

	public List<OptionBean> getXxlist() {
		return xxlist;
	}

	public String getDtnr() {
		return dtnr;
	}

	public int getIsbd() {
		return isbd;
	}
}
