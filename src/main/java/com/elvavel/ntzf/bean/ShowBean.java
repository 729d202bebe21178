/*
 * Read-only post record; images are FileBean entries in attachmentBean, which can be null or
 * empty, and the publish time stays as text.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 秀：编号、发布时间、头像、姓名、内容、附件。
 */
public class ShowBean {

	private String fid;

	private String fbsj;

	private String tx;

	private String xm;

	private String nr;

	private List<FileBean> attachmentBean;

	public String getFid() {
		return fid;
	}

	public String getFbsj() {
		return fbsj;
	}

	public String getTx() {
		return tx;
	}

	public String getXm() {
		return xm;
	}

	public String getNr() {
		return nr;
	}

	public List<FileBean> getAttachmentBean() {
		return attachmentBean;
	}
}
