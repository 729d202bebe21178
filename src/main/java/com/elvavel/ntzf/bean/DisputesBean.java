/*
 * Read-only record for one dispute, used both as a list row and as a detail reply. Every field
 * except tjzt is a String or a list, so values such as ssrs and ssje are kept as text and no
 * arithmetic is done on them here.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 矛盾纠纷：事件名称、时间、地点、类型、等级、调解状态（tjzt 1/2）、当事人列表及各项意见。
 */
public class DisputesBean {

	private String fid;

	private String sjmc;

	private String createdtm;

	/**
	 * The only int field: a missing value reads as 0, which is neither 1 nor 2. tjztmc carries the
	 * matching text.
	 */
	private int tjzt;

	private String sfsj;

	private String fsddmc;

	private String sjdd;

	private String jflxmc;

	private String jfdjmc;

	private String sfzd;

	private String sfjj;

	private String sftjzzjr;

	private String tjztmc;

	private String ssrs;

	private String ssje;

	/**
	 * ClientBean entries; the list may be null when a reply leaves it out.
	 */
	private List<ClientBean> tjdsrlist;

	private String jfssjsqsx;

	private String sqyj;

	private String jdyj;

	private String sgzxyj;

	private String qfgldps;

	private String bmyj;

	public String getFid() {
		return fid;
	}

	public String getSjmc() {
		return sjmc;
	}

	public String getCreatedtm() {
		return createdtm;
	}

	public int getTjzt() {
		return tjzt;
	}

	public String getSfsj() {
		return sfsj;
	}

	public String getFsddmc() {
		return fsddmc;
	}

	public String getSjdd() {
		return sjdd;
	}

	public String getJflxmc() {
		return jflxmc;
	}

	public String getJfdjmc() {
		return jfdjmc;
	}

	public String getSfzd() {
		return sfzd;
	}

	public String getSfjj() {
		return sfjj;
	}

	public String getSftjzzjr() {
		return sftjzzjr;
	}

	public String getTjztmc() {
		return tjztmc;
	}

	public String getSsrs() {
		return ssrs;
	}

	public String getSsje() {
		return ssje;
	}

	public List<ClientBean> getTjdsrlist() {
		return tjdsrlist;
	}

	public String getJfssjsqsx() {
		return jfssjsqsx;
	}

	public String getSqyj() {
		return sqyj;
	}

	public String getJdyj() {
		return jdyj;
	}

	public String getSgzxyj() {
		return sgzxyj;
	}

	public String getQfgldps() {
		return qfgldps;
	}

	public String getBmyj() {
		return bmyj;
	}
}
