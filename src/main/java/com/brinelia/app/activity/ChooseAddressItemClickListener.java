/*
 * Returns the tapped consignee address to the caller. It highlights the row, puts the list entry
 * into the result intent as a Serializable extra named "address", sets RESULT_OK (-1) and closes
 * the chooser. No coordinate or delivery-range checks are made here.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ChooseAddressItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseAddressActivity activity;

	ChooseAddressItemClickListener(ChooseAddressActivity paramChooseAddressActivity) {
		this.activity = paramChooseAddressActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int position, long paramLong)
	{
		activity.addressListAdapter.setSelectedPosition(position);
		activity.addressListAdapter.notifyDataSetChanged();
		Intent localIntent = new Intent();
		localIntent.putExtra("address",
				(Serializable) activity.consigneeAddressList.get(position));
		activity.setResult(-1, localIntent);
		activity.finishs();
	}
}
