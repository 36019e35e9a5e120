/*
 * Holds a news row's child views, so NewsAdapter looks them up only once per inflated row.
 */
package com.brinelia.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NewsViewHolder{
	public ImageView image;
	public TextView orderNum;
	public TextView title;
	public TextView date;
	public TextView content;
	public LinearLayout tagLayout;
	
}
