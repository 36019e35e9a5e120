package com.brinelia.app.bean;

import java.io.Serializable;

/**
 * data holds the JSON text of the answer's "data" value, which callers parse again. status reads 0
 * until set.
 */
public class ApiResponse implements Serializable {
	private static final long serialVersionUID = 2444420078728498L;
	private String data;
	private String msg;
	private int status;
	public String getData() {
		return data;
	}
	public String getMsg() {
		return msg;
	}
	public int getStatus() {
		return status;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
