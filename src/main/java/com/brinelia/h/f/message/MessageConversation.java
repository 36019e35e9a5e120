/*
 * Serializable summary of one message conversation for display: a name, a category, an unread
 * count, an icon address, and the title and time of the latest message. Every accessor stores or
 * returns one field as it is.
 */
package com.brinelia.h.f.message;

import java.io.Serializable;

public class MessageConversation implements Serializable{

	private static final long serialVersionUID = -4819815264053631556L;
	//名称
	private String name;
	//消息分类
	private String klass;
	//没有读的条数
	private int unreaded;
	//消息相应的图标地址
	private String logo;
	//最后一条消息
	private String lastMsgTitle;
	//最后一条消息时间
	private String lastMsgDate;
	
	public String getKlass() {
		return klass;
	}
	/**
	 * The date is kept as a String, so its format is whatever the caller supplied; nothing here
	 * parses or orders it.
	 */
	public String getLastMsgDate() {
		return lastMsgDate;
	}
	public String getLastMsgTitle() {
		return lastMsgTitle;
	}
	public String getLogo() {
		return logo;
	}
	public String getName() {
		return name;
	}
	/**
	 * A plain int with no lower-bound check; it reads 0 until set.
	 */
	public int getUnreaded() {
		return unreaded;
	}
	public void setKlass(String klass) {
		this.klass = klass;
	}
	public void setLastMsgDate(String lastMsgDate) {
		this.lastMsgDate = lastMsgDate;
	}
	public void setLastMsgTitle(String lastMsgTitle) {
		this.lastMsgTitle = lastMsgTitle;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUnreaded(int unreaded) {
		this.unreaded = unreaded;
	}
	
	
}
