/*
 * Finishes a promotion-price request started by PromotionPriceSubmitter. On status 200 it hides
 * the loading indicator. It then either updates the item at once with a toast or, when the reply
 * reports a promotionCount of 2 or less, opens a dialog whose button makes the update through
 * PromotionConfirmClickListener. Other statuses and failures show a toast.
 */
package com.brinelia.app.adapter;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.h.net.ResponseCallback;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.utils.DialogHelper;
import com.brinelia.utils.ScreenUtils;
import com.brinelia.utils.StringUtils;

class PromotionSubmitListener implements ResponseCallback {
    final String finalProductPriceTemp;
    final boolean isMember;
    final int isSpecial;
    final PromotionPriceSubmitter submitter;

    PromotionSubmitListener(PromotionPriceSubmitter promotionPriceSubmitter, boolean z, String str, int i) {
        this.submitter = promotionPriceSubmitter;
        this.isMember = z;
        this.finalProductPriceTemp = str;
        this.isSpecial = i;
        // Nuwa hotfix hook
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void success(ApiResponse apiResponse) {
        if (apiResponse.getStatus() == 200) {
            ScreenUtils.dismissLoading(ActivityStack.getInstance().getTop());
            // The direct path runs in memberMode, when isMember was passed, when data is empty, or
            // when the data text lacks "promotionCount". That last check is a substring test, not
            // JSON parsing.
            if (this.submitter.adapter.memberMode || this.isMember || StringUtils.isEmpty(apiResponse.getData()) || !apiResponse.getData().contains("promotionCount")) {
                ((BaseActivity) ActivityStack.getInstance().getTop()).showToast("修改成功");
                this.submitter.adapter.priceEditDialog.dismiss();
                // Price and restriction change, but the item keeps its current promotion type,
                // unlike the confirm path, which sets "PROMOTION_TYPE".
                this.submitter.item.setPromotionPrice(Double.parseDouble(this.finalProductPriceTemp));
                this.submitter.item.setSalesRestriction(this.isSpecial);
                Message message = new Message();
                message.what = 301;
                message.obj = this.submitter.item;
                this.submitter.adapter.handler.sendMessage(message);
            } else if (JSONObject.parseObject(apiResponse.getData()).getInteger("promotionCount").intValue() > 2) {
                ((BaseActivity) ActivityStack.getInstance().getTop()).showToast("设置成功");
                // Reached only for a promotionCount above 2, such as 3: same updates as the first
                // branch, different toast.
                this.submitter.adapter.priceEditDialog.dismiss();
                this.submitter.item.setPromotionPrice(Double.parseDouble(this.finalProductPriceTemp));
                this.submitter.item.setSalesRestriction(this.isSpecial);
                Message message = new Message();
                message.what = 301;
                message.obj = this.submitter.item;
                this.submitter.adapter.handler.sendMessage(message);
            } else {
                // Counts of 2 or less end here, and the item stays unchanged until the dialog's
                // button is pressed.
                this.submitter.adapter.priceEditDialog.dismiss();
                this.submitter.adapter.secondDialog = DialogHelper.createTitledMessageDialog(false, "你可以在“促销商品”栏目中查看促销商\n品，再添加一款促销商品即可在首页展现\n热销商品专区哦～", "商品设置成功", ActivityStack.getInstance().getTop(), new PromotionConfirmClickListener(this));
                if (!this.submitter.adapter.secondDialog.isShowing()) {
                    this.submitter.adapter.secondDialog.show();
                }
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
