/*
 * Opens the tapped consignee address for editing. It marks the row as selected in the activity's
 * addressListAdapter and refreshes the list, then starts AddressDetailActivity with isUpdate set
 * to true and the matching consigneeAddressList entry under consigneeAddress.
 */
package com.brinelia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import java.io.Serializable;

class ConsigneeAddressItemClickListener implements AdapterView.OnItemClickListener {
    final ConsigneeAddressActivity activity;

    ConsigneeAddressItemClickListener(ConsigneeAddressActivity consigneeAddressActivity) {
        this.activity = consigneeAddressActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.addressListAdapter.setSelectedPosition(position);
        this.activity.addressListAdapter.notifyDataSetChanged();
        Intent intent = new Intent(this.activity, AddressDetailActivity.class);
        intent.putExtra("isUpdate", true);
        // The cast means each list element must implement Serializable, or a ClassCastException is
        // thrown when the row is tapped.
        intent.putExtra("consigneeAddress", (Serializable) this.activity.consigneeAddressList.get(position));
        this.activity.startActivitys(intent);
    }
}
