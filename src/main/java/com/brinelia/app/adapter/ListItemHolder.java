/*
 * Holds the cached icon and text views of one list row so an adapter can reuse them.
 */
package com.brinelia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
	public ImageView icon;
	public TextView title, subtitle, time, count;
	public ImageView leftIcon,rightIcon;

}
