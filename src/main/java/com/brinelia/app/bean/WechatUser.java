/*
 * Holds an openid and a nickname, both null until set. The fields have no access modifier, so
 * other classes in this package can read and write them without the accessors.
 */
package com.brinelia.app.bean;

import java.io.Serializable;

public class WechatUser implements Serializable {
	private static final long serialVersionUID = 1137165959317767640L;
	String openid;
	String nickname;

	public String getNickname() {
		return nickname;
	}

	public String getOpenid() {
		return openid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
