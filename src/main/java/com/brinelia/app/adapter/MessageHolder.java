/*
 * Caches a message row's icon and text views so its adapter can reuse them.
 */
package com.brinelia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageHolder {
	public ImageView icon;
	public TextView title, desc, time, count;

}
