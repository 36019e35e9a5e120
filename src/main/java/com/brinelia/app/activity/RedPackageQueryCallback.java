/*
 * Handles the red packet list query for RedPackageActivity: it ends the pull-to-refresh, parses
 * the data into pageQueryVO, replaces the list on page 1 or appends on later pages, then sets the
 * footer from loaded items versus the total. On failure it shows the message and steps curPage
 * back.
 */
package com.brinelia.app.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.brinelia.app.bean.ApiResponse;
import com.brinelia.h.bean.redpacket.ActivityPage;
import com.brinelia.h.net.ResponseCallback;

class RedPackageQueryCallback implements ResponseCallback {
	final RedPackageActivity activity;
	
	RedPackageQueryCallback(RedPackageActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void failed(String msg) {
		activity.showToast(msg);
		activity.mPtrFrame.refreshComplete();
		activity.foot_loading.setVisibility(View.GONE);
		// Stepping back keeps paging in line: if loading page 3 fails, curPage returns to 2 and
		// the next scroll to the end asks for page 3 again. Page 1 is never decremented.
		if(activity.curPage > 1){
			activity.curPage--;
		}
	}

	@Override
	public void success(ApiResponse apiResponse) {
	    activity.mPtrFrame.refreshComplete();
		
		// A non-200 status only shows the server message; curPage, the list and the footer are
		// left as they are.
		if(apiResponse.getStatus() != 200){
				activity.showToast(apiResponse.getMsg());
		}else{
			try {
				// Data that cannot be read is a failed load.
				activity.pageQueryVO = JSONObject.parseObject(apiResponse.getData(), ActivityPage.class);
			} catch (Exception e) {
			    e.printStackTrace();
			    failed("请求出现错误 : 数据异常");
			    return;
			}
			
			// Page 1 replaces the whole list (removeAll on itself empties it) or shows the empty
			// layout; later pages change the list only when they bring data.
			if(activity.curPage == 1){
			    if(activity.pageQueryVO.getTotalNum()>0 && activity.pageQueryVO.getData().size()>0){
			    	activity.no_result_layout.setVisibility(View.GONE);
			        activity.list.setVisibility(View.VISIBLE);
			        activity.redPacketAddeds.removeAll(activity.redPacketAddeds);
			        activity.redPacketAddeds.addAll(activity.pageQueryVO.getData());
			        activity.redPackageListAdapter.notifyDataSetChanged();
			    }else{
			    	activity.no_result_layout.setVisibility(View.VISIBLE);
			    	activity.list.setVisibility(View.GONE);
			        
			    }
			}else{
				if(activity.pageQueryVO.getTotalNum()>0 && activity.pageQueryVO.getData().size()>0){
					activity.no_result_layout.setVisibility(View.GONE);
			        activity.list.setVisibility(View.VISIBLE);
			        activity.redPacketAddeds.addAll(activity.pageQueryVO.getData());
			        activity.redPackageListAdapter.notifyDataSetChanged();
			    }
			}
			activity.foot_loading.setVisibility(View.GONE);
	        // Example: totalNum 25 with 20 items loaded shows "加载完成"; once 25 are loaded it shows
	        // "没有更多了".
	        if(activity.redPacketAddeds.size()>= activity.pageQueryVO.getTotalNum()){
	        	activity.view_goods_footer.setVisibility(View.VISIBLE);
	        	activity.view_footer_text.setVisibility(View.VISIBLE);
	        	activity.view_footer_text.setText("没有更多了");
	        }else{
	        	activity.view_goods_footer.setVisibility(View.VISIBLE);
	        	activity.view_footer_text.setText("加载完成");
	        }
		}
	}

	@Override
	public void success(ApiResponse apiResponse, int no) {
		activity.mPtrFrame.refreshComplete();
	}
}
