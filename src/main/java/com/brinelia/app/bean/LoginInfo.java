/*
 * Carries the fields of a login answer as plain strings, including status, which is text here
 * rather than a number. Nothing is parsed or checked, and every field is null until it is set.
 */
package com.brinelia.app.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {
	private static final long serialVersionUID = 4501285071172463223L;
	private String status;
	private String data;
	private String userId;
	private String token;
	private String uname;
	private String uidb;
	private String sign;
	private String hgj;

	public String getData() {
		return data;
	}

	public String getHgj() {
		return hgj;
	}

	/**
	 * The sign field is reached only through getS and setS, so code that looks for an accessor
	 * named after sign will not find one.
	 */
	public String getS() {
		return sign;
	}

	public String getStatus() {
		return status;
	}

	public String getToken() {
		return token;
	}

	public String getUIDB() {
		return uidb;
	}

	public String getUNAME() {
		return uname;
	}

	public String getUserId() {
		return userId;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setHgj(String hgj) {
		this.hgj = hgj;
	}

	public void setS(String sign) {
		this.sign = sign;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUIDB(String uidb) {
		this.uidb = uidb;
	}

	public void setUNAME(String uname) {
		this.uname = uname;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
