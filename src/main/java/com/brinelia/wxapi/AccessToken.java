/*
 * Serializable holder for the OAuth token reply that GetAccessTokenResponse fills by JSON parsing.
 * The snake_case getter and setter names give fastjson property names such as access_token and
 * refresh_token, which it matches to the JSON keys even though the fields are camelCase.
 */
package com.brinelia.wxapi;

import java.io.Serializable;

public class AccessToken implements Serializable{
	/**
	 * Fixed version id, so serialized instances stay readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -4897624151695170796L;
	// accessToken
	private String accessToken;
	// 有效期
	private int expiresIn;
	// 用户授权的唯一标识
	private String openid;
	// 刷新accesstoken
	private String refreshToken;
	// 用户授权的作用域
	private String scope;
	private String unionid;

	public String getAccess_token() {
		return accessToken;
	}

	public int getExpires_in() {
		return expiresIn;
	}

	public String getOpenid() {
		return openid;
	}

	public String getRefresh_token() {
		return refreshToken;
	}

	public String getScope() {
		return scope;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setAccess_token(String access_token) {
		this.accessToken = access_token;
	}

	public void setExpires_in(int expires_in) {
		this.expiresIn = expires_in;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setRefresh_token(String refresh_token) {
		this.refreshToken = refresh_token;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

}
