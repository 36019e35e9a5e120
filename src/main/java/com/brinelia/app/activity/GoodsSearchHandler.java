/*
 * Handles messages for GoodsSearchActivity by editing its shared goodsManagers list, keyed by
 * msg.what. Code 300 removes the PromotionItem carried in msg.obj and lowers the count in the
 * footer text, 301 copies a new price onto items with the same id, and 302 reruns searchGoods.
 * Each list change is followed by notifyDataSetChanged on goodsListAdapter so the list redraws.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brinelia.h.f.item.PromotionItem;
import com.brinelia.utils.LogUtils;

class GoodsSearchHandler extends Handler {


	final GoodsSearchActivity activity;

	GoodsSearchHandler(GoodsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

        switch (msg.what) {
            case 300:
            	// With one item or none left, nothing is removed; a fresh search reloads the list
            	// instead.
            	if (activity.goodsManagers.size() > 1) {
                	if(activity.foot_content.getVisibility() == View.VISIBLE){
                		String vftext = activity.view_footer_text.getText().toString();
            			// The count is the text between the first character and the marker
            			// character; for a footer of 共12款商品，没有更多了, substring(1, indexOf("款"))
            			// yields "12" and the footer is rewritten with 11.
            			String s1 = vftext.substring(1, vftext.indexOf("款"));
                		activity.view_footer_text.setText("共" + (Integer.parseInt(s1) - 1) + "款商品，没有更多了");
                	}
                	PromotionItem Item = (PromotionItem) msg.obj;
                	if(Item != null){
                		// contains depends on PromotionItem equality; when it finds nothing, the
                		// loop below matches by item id, and the last matching index is the one
                		// removed.
                		if (activity.goodsManagers.contains(Item)) {
                			LogUtils.debug(activity.TAG, "匹配到对象");
                			activity.goodsManagers.remove(Item);
                			activity.goodsListAdapter.notifyDataSetChanged();
                    	}else{
                    		LogUtils.debug(activity.TAG, "没有匹配到对象，for 循环删除");
                    		int index = -1;
                    		for (int i = 0; i < activity.goodsManagers.size(); i++) {
                				if(activity.goodsManagers.get(i).getItemId() == Item.getItemId()){
                					index = i;
                				}
            				}
                    		if(index != -1){
                    			activity.goodsManagers.remove(index);
                        		activity.goodsListAdapter.notifyDataSetChanged();
                    		}
                    	}
            		}
            	} else {
            		activity.searchGoods();
            	}
            	break;
            case 301:
            	PromotionItem Item = (PromotionItem) msg.obj;
            	if(Item != null){
            		for(PromotionItem goods : activity.goodsManagers){
            			// Every item with this id gets the new price, and the adapter is notified
            			// once for each match.
            			if(goods.getItemId() == Item.getItemId()){
            				goods.setPrice(Item.getPrice());
            				activity.goodsListAdapter.notifyDataSetChanged();
            			}
            		}
            	}
            	break;
            case 302:
            	activity.searchGoods();
            	break;
        }
	}

}
