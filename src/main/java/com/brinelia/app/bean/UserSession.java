/*
 * Keeps the identity fields of a signed-in session plus a favourite shop id, all null until set,
 * and renders most of them as one semicolon-separated string.
 */
package com.brinelia.app.bean;

import java.io.Serializable;

public class UserSession implements Serializable {
	private static final long serialVersionUID = 4905999649338502409L;
	private String userId;
	private String uidb;
	private String uname;
	private String sign;
	private String token;
	private String favShopId;

	public String getFavShopId() {
		return favShopId;
	}

	public String getS() {
		return sign;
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

	public void setFavShopId(String favShopId) {
		this.favShopId = favShopId;
	}

	public void setS(String sign) {
		this.sign = sign;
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

	@Override
	public String toString() {
		// Builds key=value pairs, each ended by a semicolon, and leaves out favShopId. Null fields
		// print as null, so with only userId set to 7 the result is
		// userId=7;UIDB=null;UNAME=null;S=null;token=null;.
		return "userId=" + this.getUserId() + ";" + "UIDB="
				+ this.getUIDB() + ";" + "UNAME=" + this.getUNAME() + ";" + "S="
				+ this.getS() + ";" + "token=" + this.getToken() + ";";
	}
}
