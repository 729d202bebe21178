/*
 * One questionnaire, used for list rows and for detail or draw replies, so tmlist, kjsj, jpnr and
 * hjyh may be null when a reply leaves them out. wjzt, cyzt and islottery are ints, and a missing
 * value reads 0; for cyzt and islottery that equals already taken part and has a draw. fbsj and
 * kjsj each have a str variant, and both are kept as text.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 问卷：状态 wjzt（1 进行中，2/3 已结束）、参与 cyzt（0 已参与）、抽奖 islottery（0 有抽奖）、题目、开奖与中奖用户。
 */
public class QuestionnaireBean {

	private String fid;

	private String name;

	private String content;

	private String fbsj;

	private String fbsjstr;

	private int wjzt;

	private int cyzt;

	private int islottery;

	private List<ProblemBean> tmlist;

	private String kjsj;

	private String kjsjstr;

	private String jpnr;

	private String ljfs;

	private List<PrizeUserBean> hjyh;

	public String getFid() {
		return fid;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getFbsj() {
		return fbsj;
	}

	public String getFbsjstr() {
		return fbsjstr;
	}

	public int getWjzt() {
		return wjzt;
	}

	public int getCyzt() {
		return cyzt;
	}

	public int getIslottery() {
		return islottery;
	}

	public List<ProblemBean> getTmlist() {
		return tmlist;
	}

	public String getKjsj() {
		return kjsj;
	}

	public String getKjsjstr() {
		return kjsjstr;
	}

	public String getJpnr() {
		return jpnr;
	}

	public String getLjfs() {
		return ljfs;
	}

	public List<PrizeUserBean> getHjyh() {
		return hjyh;
	}
}
