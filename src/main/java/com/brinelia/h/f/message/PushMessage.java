/*
 * Serializable push message: uid, title, description, icon URL, category, time, icon id, message
 * count and type. Most fields are public and also have accessors, so they can be changed directly
 * or through setters.
 */
package com.brinelia.h.f.message;

import java.io.Serializable;

public class PushMessage implements Serializable {

	private static final long serialVersionUID = -5245476808591642825L;

	public String uid;
	public String message_title;
	public String message_desc;
	public String message_icon_url;
	public String klass;
	public String message_time;
	/**
	 * Private and reached only through getIcon_id and setIcon_id, so bean tools name this property
	 * icon_id, not iconId.
	 */
	private int iconId;
	public int message_no = 0;// 默认0条消息数量
	/**
	 * Starts at -1, so a message whose type was never set can be told apart from one explicitly
	 * set to 0.
	 */
	private int type = -1;

	public int getIcon_id() {
		return iconId;
	}

	public String getKlass() {
		return klass;
	}

	public String getMessage_desc() {
		return message_desc;
	}

	public String getMessage_icon_url() {
		return message_icon_url;
	}

	public int getMessage_no() {
		return message_no;
	}

	public String getMessage_time() {
		return message_time;
	}

	public String getMessage_title() {
		return message_title;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public void setIcon_id(int iconId) {
		this.iconId = iconId;
	}

	public void setKlass(String klass) {
		this.klass = klass;
	}

	public void setMessage_desc(String message_desc) {
		this.message_desc = message_desc;
	}

	public void setMessage_icon_url(String message_icon_url) {
		this.message_icon_url = message_icon_url;
	}

	public void setMessage_no(int message_no) {
		this.message_no = message_no;
	}

	public void setMessage_time(String message_time) {
		this.message_time = message_time;
	}

	public void setMessage_title(String message_title) {
		this.message_title = message_title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
