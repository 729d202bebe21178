/*
 * Keeps two server path fields because replies spell the key two ways. A reader should check both,
 * since the field for the spelling that was absent stays null.
 */
package com.elvavel.ntzf.bean;

/**
 * 附件：编号 fid、服务器地址 fileServerPath（有的回复写作 fileserverpath）、文件路径 filepath。
 */
public class FileBean {

	private String fid;

	private String fileServerPath;

	private String fileserverpath;

	private String filepath;

	public String getFid() {
		return fid;
	}

	public String getFileServerPath() {
		return fileServerPath;
	}

	public String getFileserverpath() {
		return fileserverpath;
	}

	public String getFilepath() {
		return filepath;
	}
}
