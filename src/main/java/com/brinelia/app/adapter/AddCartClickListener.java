/*
 * Handles a tap on a product row's add button. It works out a target point, either near the bottom
 * of the screen or at the second ConvenienceStoreActivity.mSubscripts view, and starts the
 * adapter's fly-to-cart animation from the button to that point. It then requests one unit of the
 * product's SKU for the adapter's store, and AddCartCallback receives the reply.
 */
package com.brinelia.app.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.home.model.GoodsInfo;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ShopApi;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;

import java.io.UnsupportedEncodingException;

class AddCartClickListener implements View.OnClickListener {
		final GoodsInfo product;
		final ProductAdapter2 adapter;
		
		AddCartClickListener(ProductAdapter2 adapter,GoodsInfo product) {
			this.adapter = adapter;
			this.product = product;
		}
		@Override
		public void onClick(View v) {
			int[] start = {0,0};
			View parent = (View)v.getParent().getParent();
			v.getLocationOnScreen(start);
			WindowManager wm = ActivityStack.getInstance().currentActivity().getWindowManager();
		    DisplayMetrics outMetrics = new DisplayMetrics();
		    wm.getDefaultDisplay().getMetrics(outMetrics);
		    // The default target x is half the screen width plus 10, or the width divided by the
		    // number of mSubscripts entries plus 10, with an empty array counted as 2. For a 1080
		    // px screen and four entries, x is 280.
		    int x = outMetrics.widthPixels/2+10;
		    if(ConvenienceStoreActivity.mSubscripts!=null){
		    	int length = ConvenienceStoreActivity.mSubscripts.length==0?2:ConvenienceStoreActivity.mSubscripts.length;
			    x = outMetrics.widthPixels/length+10;
		    }
			int y = outMetrics.heightPixels- FileUtils.dp2px(Hgj.getInstance(), 100);
			LogUtils.debug("cart_add_btn", x+"_"+outMetrics.heightPixels);
			int[] end = {x,y};
			try{
				// This overwrites end with the second mSubscripts view's screen position, lifted
				// by 40 px. A null array, fewer than two entries or a null view throws before end
				// is written, and the catch keeps the default point.
				ConvenienceStoreActivity.mSubscripts[1].getLocationOnScreen(end);
				end[1] = end[1]-40;
			}catch(Exception e){
				
			}
			LogUtils.debug("cart_add_btn", end[0]+"_"+end[1]);
			// A null image makes flyToCart use the yellow dot drawable, which follows the path
			// without shrinking.
			adapter.flyToCart(start,end,null);
			try{
				 ShopApi.addToCart(String.valueOf(adapter.storeId),product.getSkuId(), 1,  new JsonResponseHandler(new AddCartCallback(this)));
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
				((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast(e.getMessage());
			}
		}
	}
