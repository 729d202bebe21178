/*
 * Carries a single QuestionnaireBean in data.
 */
package com.elvavel.ntzf.bean;

/**
 * 问卷详情 / 开奖信息回复。
 */
public class QuestionnaireResponse extends BaseResponse {

	private QuestionnaireBean data;

	public QuestionnaireBean getData() {
		return data;
	}
}
