/*
 * Read-only pair of strings, used as the elements of QuestionnaireBean.hjyh.
 */
package com.elvavel.ntzf.bean;

/**
 * 中奖用户：姓名、手机。
 */
public class PrizeUserBean {

	private String xm;

	private String sjhm;

	public String getXm() {
		return xm;
	}

	public String getSjhm() {
		return sjhm;
	}
}
