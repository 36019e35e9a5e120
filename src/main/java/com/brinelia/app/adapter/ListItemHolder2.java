/*
 * Plain holder for a list row's layout, one image and four text views, with public fields and no
 * logic.
 */
package com.brinelia.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ListItemHolder2 {
	public LinearLayout layout;
	public ImageView imageView;
	public TextView titleText;
	public TextView subtitleText;
	public TextView priceText;
	public TextView countText;
}
