/*
 * Caches a red-packet row's five text views and use button, filled by RedPacketAdapter on
 * inflation.
 */
package com.brinelia.app.adapter;

import android.widget.Button;
import android.widget.TextView;

class RedPacketViewHolder {
	public TextView amountText;
	public TextView rangeText;
	public TextView contentText;
	public TextView periodText;
	public TextView statusText;
	public Button useButton;
}
