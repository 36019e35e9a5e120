/*
 * Caches one point-of-interest row's icon, title and snippet views for PoiAdapter.
 */
package com.brinelia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PoiHolder {
	public ImageView image;
	public TextView title;
	public TextView snippet;

}
