/*
 * Holds a user's identity and request strings, an int status, a favourite shop id and an IM
 * profile, with no logic beyond accessors. status is an int here, while LoginInfo keeps it as a
 * string, so copying between the two needs a conversion.
 */
package com.brinelia.app.bean;

import com.brinelia.h.f.message.UserProfile;

import java.io.Serializable;

public class UserDetail implements Serializable {
	private static final long serialVersionUID = -6016981756148391673L;
	private String userId;
	private String uidb;
	private String uname;
	private String sign;
	private String requestSign;
	private String token;
	private String hgj;
	private int status;
	private String favShopId;
	private UserProfile imUser;// IM用户信息

	public String getFavShopId() {
		return favShopId;
	}

	public String getHgj() {
		return hgj;
	}

	public UserProfile getIMUser() {
		return imUser;
	}

	/**
	 * The requestSign field is read and written only through getRj329jd988h834hf43 and
	 * setRj329jd988h834hf43, and sign only through getS and setS, so searching for the field names
	 * will not find these accessors.
	 */
	public String getRj329jd988h834hf43() {
		return requestSign;
	}

	public String getS() {
		return sign;
	}

	public int getStatus() {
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

	public void setFavShopId(String favShopId) {
		this.favShopId = favShopId;
	}

	public void setHgj(String hgj) {
		this.hgj = hgj;
	}

	public void setIMUser(UserProfile imUser) {
		this.imUser = imUser;
	}

	public void setRj329jd988h834hf43(String requestSign) {
		this.requestSign = requestSign;
	}

	public void setS(String sign) {
		this.sign = sign;
	}

	public void setStatus(int status) {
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
