/*
 * A Dialog that carries an int type and a string tag, which callers set and read back to tell
 * dialogs apart. type starts at 0 and tag at null.
 */
package com.brinelia.app.weight;

import android.app.Dialog;
import android.content.Context;

/**
 * 带类型的自定义对话框
 */
public class TypedDialog extends Dialog {

	private String tag;

	private int type;

	public TypedDialog(Context context, int theme) {
		super(context, theme);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

}
