/*
 * Ties a Button to a Drawable and an int index so that one object carries all three. No method
 * links them, and index starts at 0 until setIndex runs, so an unset object looks like index 0.
 */
package com.brinelia.app.bean;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import java.io.Serializable;

public class TabButton implements Serializable {
	private static final long serialVersionUID = 5665695900523449656L;
	private Drawable drawable;
	private Button btn;
	private int index;
	public Button getBtn() {
		return btn;
	}
	public Drawable getDrawable() {
		return drawable;
	}
	public int getIndex() {
		return index;
	}
	public void setBtn(Button btn) {
		this.btn = btn;
	}
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
	public void setIndex(int index) {
		this.index = index;
	}
}
