/*
 * Serializable user record with a uid, a nickname, an avatar string, an avatar CDN domain and a
 * password string, each read and written through plain accessors with no checks.
 */
package com.brinelia.h.f.message;

import java.io.Serializable;

public class UserProfile implements Serializable{

	private static final long serialVersionUID = 4678963690796837967L;

	private String uid;
	private String nickname;
	private String avatar;
	/**
	 * The field is not transient, so when an instance is serialized the password value is written
	 * along with the other fields.
	 */
	private String password;
	private String avatarCDNDomain;

	public String getAvatar() {
		return avatar;
	}

	public String getAvatarCDNDomain() {
		return avatarCDNDomain;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPassword() {
		return password;
	}

	public String getUid() {
		return uid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAvatarCDNDomain(String avatarCDNDomain) {
		this.avatarCDNDomain = avatarCDNDomain;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
