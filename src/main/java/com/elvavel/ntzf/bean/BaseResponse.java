/*
 * Holds the success flag, message and error code shared by every reply. There are no setters, so
 * the fields keep false and null unless they are filled from outside these methods.
 */
package com.elvavel.ntzf.bean;

/**
 * 服务端统一回复：{"success":…, "message":…, "data":…}。data 由各子类按自己的类型声明。
 */
public class BaseResponse {

	private boolean success;

	private String message;

	/** 错误码，如提交问卷时的 "01300002" */
	private String errorcode;

	public boolean getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public String getErrorcode() {
		return errorcode;
	}

	@Override
	public String toString() {
		// errorcode is left out of this text form.
		return "success=" + success + ", message=" + message;
	}
}
