/*
 * Read-only report record. clzt is an int, so a missing value reads 0, and under the rule that 1
 * means handled, that counts as not handled. Images arrive as FileBean entries in attachmentBean,
 * which may be null or empty when nothing is attached.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 上报：编号、标题、内容、上报时间、接收的联盟（组织名称）、负责人姓名、处理状态（1 已处理）、图片。
 */
public class ReportBean {

	private String fid;

	private String sbbt;

	private String sbnr;

	private String sbsjstr;

	private String zzmc;

	private String fzrxm;

	private int clzt;

	private List<FileBean> attachmentBean;

	public String getFid() {
		return fid;
	}

	public String getSbbt() {
		return sbbt;
	}

	public String getSbnr() {
		return sbnr;
	}

	public String getSbsjstr() {
		return sbsjstr;
	}

	public String getZzmc() {
		return zzmc;
	}

	public String getFzrxm() {
		return fzrxm;
	}

	public int getClzt() {
		return clzt;
	}

	public List<FileBean> getAttachmentBean() {
		return attachmentBean;
	}
}
