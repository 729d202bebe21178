package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 秀：编号、标题、图片、发布者、点赞数、发布时间、地点、头像、姓名、内容、附件。
 */
public class ShowBean {

	private String fid;

	private String title;

	private String photourl;

	private String cjrdmc;

	private int dzcs;

	private String fbsj;

	private String xwdd;

	private String tx;

	private String xm;

	private String nr;

	private List<FileBean> attachmentBean;

	public String getFid() {
		return fid;
	}

	public String getTitle() {
		return title;
	}

	public String getPhotourl() {
		return photourl;
	}

	public String getCjrdmc() {
		return cjrdmc;
	}

	public int getDzcs() {
		return dzcs;
	}

	public String getFbsj() {
		return fbsj;
	}

	public String getXwdd() {
		return xwdd;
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
