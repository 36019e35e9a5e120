/*
 * A long press on an address row builds a two-button dialog asking whether to delete that address
 * and keeps it in the activity's dialog field, so both button listeners can dismiss it. The row
 * position goes only to the confirm listener; returning true consumes the long press, so no normal
 * item click follows it.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.ActivityStack;
import com.brinelia.utils.DialogHelper;

class ConsigneeAddressItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ConsigneeAddressActivity activity;

    ConsigneeAddressItemLongClickListener(ConsigneeAddressActivity consigneeAddressActivity) {
        this.activity = consigneeAddressActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.dialog = DialogHelper.createTitledTwoButtonDialog(true, "是否删除该地址", ActivityStack.getInstance().getCurrentActivity(), "否", new DeleteAddressCancelClickListener(this), " 是", new DeleteAddressConfirmClickListener(this, position), "提醒");
        this.activity.dialog.show();
        return true;
    }
}
