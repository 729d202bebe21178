/*
 * Gson target for an upload reply, adding the stored-file list to BaseResponse's own fields.
 */
package com.elvavel.ntzf.bean;

import java.util.List;

/**
 * 上传文件回复：data 为已存附件，顺序同上传顺序。
 */
public class UploadFileResponse extends BaseResponse {

	private List<FileBean> data;

	public List<FileBean> getData() {
		return data;
	}
}
