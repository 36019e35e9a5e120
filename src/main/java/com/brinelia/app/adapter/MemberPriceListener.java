/*
 * Receives the server reply to a member-price request from MemberPriceSubmitter. On status 200 it
 * hides the loading indicator, closes the price-edit dialog and opens a titled message dialog
 * whose button runs MemberConfirmClickListener. That listener reads the price text and restriction
 * stored here, so the item changes only after the user confirms. Other statuses and failures show
 * a toast.
 */
package com.brinelia.app.adapter;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.utils.DialogHelper;
import com.brinelia.utils.ScreenUtils;

class MemberPriceListener implements ResponseCallback {
    final MemberPriceSubmitter submitter;
    /**
     * Comma-free formatted price kept until confirmation, when it is parsed back to a double.
     */
    final String finalProductPriceTemp;
    final int isSpecial;

    MemberPriceListener(MemberPriceSubmitter memberPriceSubmitter, String str, int i) {
        this.submitter = memberPriceSubmitter;
        this.finalProductPriceTemp = str;
        this.isSpecial = i;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void success(ApiResponse apiResponse) {
        if (apiResponse.getStatus() == 200) {
            ScreenUtils.dismissLoading(ActivityStack.getInstance().getTop());
            this.submitter.adapter.priceEditDialog.dismiss();
            // The new dialog replaces the adapter's secondDialog field, which
            // MemberConfirmClickListener later dismisses.
            this.submitter.adapter.secondDialog = DialogHelper.createTitledMessageDialog(false, "您可以在该商品类目下查看会员价商品，\n同时在首页也可以看到该会员价商品哦～", "商品设置成功", ActivityStack.getInstance().getTop(), new MemberConfirmClickListener(this));
            if (!this.submitter.adapter.secondDialog.isShowing()) {
                this.submitter.adapter.secondDialog.show();
            }
        } else {
            ((BaseActivity) ActivityStack.getInstance().getTop()).showToast(apiResponse.getMsg());
        }
    }

    @Override
    public void success(ApiResponse apiResponse, int i) {
    }

    @Override
    public void failed(String str) {
        ((BaseActivity) ActivityStack.getInstance().getTop()).showToast(str);
    }
}
