/*
 * Handles a tap on a product image. It flies a copy of the tapped image from its screen position
 * toward a target near the bottom of the screen, or toward the second mSubscripts view. It then
 * requests one unit of the product's SKU for the adapter's store, and ImageAddCartCallback
 * receives the reply.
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
import com.brinelia.home.model.GoodsInfo;
import com.brinelia.h.net.JsonResponseHandler;
import com.brinelia.app.api.address.ShopApi;
import com.brinelia.utils.FileUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.app.weight.DebouncedClickListener;

import java.io.UnsupportedEncodingException;

class ProductImageClickListener extends DebouncedClickListener {
		
		final GoodsInfo product;
		final ProductAdapter2 adapter;
		
		ProductImageClickListener(ProductAdapter2 adapter,GoodsInfo product) {
			this.adapter = adapter;
			this.product = product;
		}
		
		@Override
		protected void onThrottledClick(View v) {
			int[] start = {0,0};
			v.getLocationOnScreen(start);
			WindowManager wm = ActivityStack.getInstance().currentActivity().getWindowManager();
		    DisplayMetrics outMetrics = new DisplayMetrics();
		    wm.getDefaultDisplay().getMetrics(outMetrics);
		    int x = outMetrics.widthPixels/2+10;
		    if(ConvenienceStoreActivity.mSubscripts!=null){
		    	// An empty mSubscripts array counts as 2, so x becomes half the width plus 10
		    	// instead of a division by zero.
		    	int length = ConvenienceStoreActivity.mSubscripts.length==0?2:ConvenienceStoreActivity.mSubscripts.length;
			    x = outMetrics.widthPixels/length+10;
		    }
			int y = outMetrics.heightPixels- FileUtils.dp2px(Hgj.getInstance(), 100);
			LogUtils.debug("cart_add_btn", x+"_"+outMetrics.heightPixels);
			int[] end = {x,y};
			try{
				// Any exception here, such as a null array or fewer than two entries, keeps the
				// computed default point.
				ConvenienceStoreActivity.mSubscripts[1].getLocationOnScreen(end);
				end[1] = end[1]-40;
			}catch(Exception e){
				
			}
			LogUtils.debug("cart_add_btn", end[0]+"_"+end[1]);
			// The tapped view must be an ImageView. Its drawable becomes the flying view, which is
			// centred on the path and shrinks as it moves.
			adapter.flyToCart(start,end,(ImageView)v);
			try{
				 ShopApi.addToCart(String.valueOf(adapter.storeId),product.getSkuId(), 1,  new JsonResponseHandler(new ImageAddCartCallback(this)));
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
				((BaseActivity) ActivityStack.getInstance().currentActivity()).showToast(e.getMessage());
			}
		}
	}
