package com.brinelia.app.bean;

import java.io.Serializable;

/**
 * data is untyped, so callers must cast it. status reads 0 until set.
 */
public class ApiResult implements Serializable {
	private static final long serialVersionUID = 2444420078728498L;
	private Object data;
	private String msg;
	private int status;
	public Object getData() {
		return data;
	}
	public String getMsg() {
		return msg;
	}
	public int getStatus() {
		return status;
	}
	public void setData(Object data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
