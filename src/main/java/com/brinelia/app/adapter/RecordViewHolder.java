/*
 * Caches a record row's tip layout and five text views, filled by RecordAdapter on inflation.
 */
package com.brinelia.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class RecordViewHolder {
	public LinearLayout tipLayout;
	public TextView amountText;
	public TextView createTimeText;
	public TextView countText;
	public TextView getCountText;
	public TextView useCountText;
}
