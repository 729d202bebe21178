/*
 * Mutable bean of ten text fields with matching getters and setters and no checks. Every field,
 * age included, is a String, so values pass through as given and no number parsing happens here.
 * Fields that are never set read back as null. This class is the element type of
 * DisputesBean.tjdsrlist.
 */
package com.elvavel.ntzf.bean;

/**
 * 当事人：由表单填写，随调解提交（tjdsrlist）。
 */
public class ClientBean {

	private String xm;

	private String xb;

	private String age;

	private String mz;

	private String sjhm;

	private String sfzh;

	private String dwmc;

	private String jtzz;

	private String ywmdjfs;

	private String ywsfs;

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getMz() {
		return mz;
	}

	public void setMz(String mz) {
		this.mz = mz;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public String getJtzz() {
		return jtzz;
	}

	public void setJtzz(String jtzz) {
		this.jtzz = jtzz;
	}

	public String getYwmdjfs() {
		return ywmdjfs;
	}

	public void setYwmdjfs(String ywmdjfs) {
		this.ywmdjfs = ywmdjfs;
	}

	public String getYwsfs() {
		return ywsfs;
	}

	public void setYwsfs(String ywsfs) {
		this.ywsfs = ywsfs;
	}
}
