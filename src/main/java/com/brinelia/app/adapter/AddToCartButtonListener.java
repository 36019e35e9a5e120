/*
 * Click handler for a product row's add button. It works out a screen point for the cart and
 * starts ProductAdapter's fly-to-cart animation from the button's position using the default icon.
 * It then posts a one-unit add request whose reply goes to AddToCartButtonCallback. The animation
 * starts before the request is sent, so it plays whatever the server answers.
 */
package com.brinelia.app.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.home.model.PromotionGoodsInfo;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ShopApi;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;

import java.io.UnsupportedEncodingException;

class AddToCartButtonListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final PromotionGoodsInfo item;

    AddToCartButtonListener(ProductAdapter adapter, PromotionGoodsInfo item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        int[] start_location = new int[]{0,0};
        final View parent = (View) v.getParent();
        v.getLocationOnScreen(start_location);//一个整型数组，用来存储按钮的在屏幕的X、Y坐标

        WindowManager wm = ActivityStack.getInstance().currentActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Fallback target x. A 1080-pixel-wide screen with no mSubscripts gives 1080/2+10 = 550.
        // With four entries it gives 1080/4+10 = 280. An empty array is divided as if it had two
        // entries.
        int mX=dm.widthPixels/2+10;
        if(ConvenienceStoreActivity.mSubscripts !=null){
            mX=  dm.widthPixels/( ConvenienceStoreActivity.mSubscripts.length==0?2: ConvenienceStoreActivity.mSubscripts.length)+10;
        }
        int mY=dm.heightPixels-FileUtils.dp2px(Hgj.getInstance(),100);
        LogUtils.debug("cart_add_btn",mX + "_" + dm.heightPixels);
        int[] targetLocation = new int[]{mX, mY};

        // A null mSubscripts, or one with fewer than two views, throws here; the exception is
        // swallowed and the fallback point stays. Otherwise the second view's screen position
        // overwrites the point and is raised 40 pixels.
        try {
            ConvenienceStoreActivity.mSubscripts[1].getLocationOnScreen(targetLocation);
            targetLocation[1]-=40;
        }
        catch (Exception e){
        }

        LogUtils.debug("cart_add_btn",targetLocation[0] + "_" + targetLocation[1]);
        // Passing null makes flyToCart fly the default cart icon instead of a product image.
        adapter.flyToCart(start_location, targetLocation, null);

        try {
            ShopApi.addToCart(String.valueOf(adapter.userId), item.getSkuId(), 1,
                    new JsonResponseHandler(new AddToCartButtonCallback(this)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ((BaseActivity)ActivityStack.getInstance().currentActivity()).showToast(e.getMessage());
        }
    }
}
