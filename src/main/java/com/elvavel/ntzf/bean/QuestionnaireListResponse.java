/*
 * Types data as a list of questionnaires for the list reply.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 问卷列表回复。
 */
public class QuestionnaireListResponse extends BaseResponse {

	private List<QuestionnaireBean> data;

	public List<QuestionnaireBean> getData() {
		return data;
	}
}
