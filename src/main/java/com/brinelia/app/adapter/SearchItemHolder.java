/*
 * Caches one search result row's views for reuse: the icon, the text views, the container,
 * FocusedTextView title and content, tag, time and label.
 */
package com.brinelia.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.app.weight.FocusedTextView;

class SearchItemHolder {
	public ImageView icon;
	public TextView title, subtitle, desc, detail, count;
	public LinearLayout container;
	public FocusedTextView focusedTitle, focusedContent;
	public TextView tag;
	public TextView time;
	public TextView label;
}
