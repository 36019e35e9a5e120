/*
 * Turns location results posted to this Handler into app state and user feedback. Code 200 reads
 * the latest AMap fix from the app's shared location info, then either toasts the error or stores
 * coordinates and a place description on the application object. Code 500 toasts a failure. Every
 * branch dismisses the current activity's loading dialog when an activity is present.
 */
package com.brinelia.h.handler;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.location.LocationInfo;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

public class LocationHandler extends Handler {
	private String TAG = "LocationHandler";

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each branch casts the current activity to BaseActivity, so any activity on the stack
		// must extend it.
		switch (msg.what) {
		// Success code: the loading dialog goes first, before the result is inspected.
		case 200:
			if(ActivityStack.getInstance().getCurrentActivity()!=null){
				((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).dismissLoadingDialog();
			}
			LocationInfo appState = Hgj.getInstance().getAppStateHolder();
			// With no location state, or no fix stored in it, nothing is saved and no toast
			// appears.
			if (appState != null) {
				if (appState.getaMapLocation() != null) {
					AMapLocation location = appState.getaMapLocation();
					// Collects only the error text, so its emptiness decides between showing a
					// toast and saving the fix.
					StringBuffer sb = new StringBuffer();
					if (location.getErrorCode() == 0) {
						LogUtils.debug(TAG, "定位成功");
					} else {
						LogUtils.debug(TAG, location.getErrorInfo() + "");
						sb.append(location.getErrorInfo());

					}
					// A non-empty error message is toasted and the earlier coordinates and
					// description are kept.
					if (!StringUtils.isEmpty(sb.toString())) {
						if(ActivityStack.getInstance().getCurrentActivity()!=null){
							((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).showLongToast(sb.toString());
						}
					} else {
						// Description priority: neighborhood, then the first POI, then the
						// formatted address, otherwise the raw address. With an empty neighborhood
						// and POIs [A, B], the first POI, A, is used.
						String locationDesc = location.getAddress();
						if(!TextUtils.isEmpty(appState.getNeighborhood())){//小区
							locationDesc=appState.getNeighborhood();
						}else if(appState.getPois()!=null&&appState.getPois().size()>0){//POI
							locationDesc = appState.getPois().get(0).toString();
						}else if(!TextUtils.isEmpty(appState.getFormatAddress())){
							locationDesc = appState.getFormatAddress();
						}
						// Coordinates are kept as strings, so a longitude of 116.4 is stored as
						// "116.4".
						Hgj.getInstance().setLongitude(String.valueOf(location.getLongitude()));
						Hgj.getInstance().setLatitude(String.valueOf(location.getLatitude()));

						Hgj.getInstance().setLocationDesc(locationDesc);
					}
				}
			}
			break;
		case 500:
			if(ActivityStack.getInstance().getCurrentActivity()!=null) {
				((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).dismissLoadingDialog();
				((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).showToast("定位失败");
			}

			break;
		default:
			// Unknown codes only close the dialog and show nothing.
			if(ActivityStack.getInstance().getCurrentActivity()!=null){
				((BaseActivity) ActivityStack.getInstance().getCurrentActivity()).dismissLoadingDialog();
			}
			break;
		}
	}

}
