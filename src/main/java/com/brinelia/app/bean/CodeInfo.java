/*
 * Wraps a single code string, which is null until setCode runs, as a serializable value.
 */
package com.brinelia.app.bean;

import java.io.Serializable;

public class CodeInfo implements Serializable {
	private static final long serialVersionUID = 7684382116986933400L;
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
