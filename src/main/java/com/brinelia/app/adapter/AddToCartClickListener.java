/*
 * Handler for taps on a product image, run through DebouncedClickListener's onThrottledClick hook.
 * It picks a cart target point the same way AddToCartButtonListener does. It then flies a copy of
 * the tapped image's drawable there and posts a one-unit add request answered by
 * AddToCartCallback.
 */
package com.brinelia.app.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.home.model.PromotionGoodsInfo;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ShopApi;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.app.weight.DebouncedClickListener;

import java.io.UnsupportedEncodingException;

class AddToCartClickListener extends DebouncedClickListener {
    final ProductAdapter adapter;
    final PromotionGoodsInfo item;

    AddToCartClickListener(ProductAdapter adapter, PromotionGoodsInfo item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    protected void onThrottledClick(final View v) {
        int[] start_location = new int[]{0,0};
        v.getLocationOnScreen(start_location);//一个整型数组，用来存储按钮的在屏幕的X、Y坐标

        WindowManager wm = ActivityStack.getInstance().currentActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Fallback target x is width/2+10, or, when mSubscripts is set and non-empty, width
        // divided by its length plus 10. A 1080-pixel screen with three entries gives 370.
        int mX=dm.widthPixels/2+10;
        if(ConvenienceStoreActivity.mSubscripts !=null){
            mX=  dm.widthPixels/( ConvenienceStoreActivity.mSubscripts.length==0 ? 2 :  ConvenienceStoreActivity.mSubscripts.length)+10;
        }

        int mY=dm.heightPixels-FileUtils.dp2px(Hgj.getInstance(),100);
        LogUtils.debug("cart_add_btn",mX + "_" + dm.heightPixels);

        int[] targetLocation = new int[]{mX, mY};

        // A null mSubscripts, or one with fewer than two views, throws here and is ignored,
        // leaving the fallback. On success the point becomes that view's screen position lifted by
        // 40 pixels.
        try {
            ConvenienceStoreActivity.mSubscripts[1].getLocationOnScreen(targetLocation);
            targetLocation[1]-=40;
        }
        catch (Exception e){
        }
        LogUtils.debug("cart_add_btn",targetLocation[0] + "_" + targetLocation[1]);
        // The clicked view is cast to ImageView, so this listener works only on ImageViews; that
        // view's drawable is what flies and shrinks.
        adapter.flyToCart(start_location, targetLocation, (ImageView) v);

        try {
            ShopApi.addToCart(String.valueOf(adapter.userId), item.getSkuId(), 1,
                    new JsonResponseHandler(new AddToCartCallback(this)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ((BaseActivity)ActivityStack.getInstance().currentActivity()).showToast(e.getMessage());
        }
    }
}
