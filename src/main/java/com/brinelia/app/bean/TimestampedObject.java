/*
 * Pairs any object with a Date, holding both by reference. Serializing it requires the held object
 * to be Serializable too.
 */
package com.brinelia.app.bean;

import java.io.Serializable;
import java.util.Date;

public class TimestampedObject implements Serializable {
	private static final long serialVersionUID = -5545102302016316924L;
	private Date timestamp;
	private Object object;
	
	public Object getObject() {
		return object;
	}
	public Date getTimestamp() {
		return timestamp;
	}
	public void setObject(Object object) {
		this.object = object;
	}
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
}
