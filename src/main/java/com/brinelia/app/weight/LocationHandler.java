/*
 * Turns location outcomes into calls back to a web page. msg.what 200 means a location is already
 * stored in the Hgj state holder: the handler reads it, shows a toast on error, and otherwise
 * builds an AddressInfo2 and passes it as code-200 JSON to the named JavaScript function. 500
 * sends a code-300 failure JSON, or a toast when no callback is set. Every branch first dismisses
 * the loading dialog, casting the top activity to BaseActivity. The WebView and callback name must
 * be set before messages arrive.
 */
package com.brinelia.app.weight;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.brinelia.app.ActivityStack;
import com.brinelia.app.Hgj;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.bean.AddressInfo2;
import com.brinelia.app.location.LocationInfo;
import com.brinelia.utils.JsonUtils;
import com.brinelia.utils.LogUtils;
import com.brinelia.utils.StringUtils;

/**
 * java回调js控件的handler
 * 
 */
public class LocationHandler extends Handler {

	final WebViewBridgeClient history;
	private WebView webView;
	private String callbackName;

	public LocationHandler(WebViewBridgeClient history) {
		this.history = history;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}
	
	public void setCallbackName(String callbackName) {
		this.callbackName = callbackName;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		double[] locationArray;
		
		// The message carries only a status; the location data itself comes from the shared state
		// holder.
		switch (msg.what) {
		// 定位完成
		case 200:
			((BaseActivity) ActivityStack.getInstance().getTopActivity()).dismissLoadingDialog();
			LocationInfo locationInfo = Hgj.getInstance().getAppStateHolder();
			// If the holder or its AMapLocation is null, nothing is sent and no toast appears,
			// though the dialog is already gone.
			if (locationInfo != null && locationInfo.getaMapLocation() != null) {
				AMapLocation aMapLocation = locationInfo.getaMapLocation(); // 获取定位信息
				// sb collects only error text, so it is non-empty exactly when errorCode is not 0.
				StringBuffer sb = new StringBuffer();
				//errCode等于0代表定位成功，其他的为定位失败
				if (aMapLocation.getErrorCode() == 0) {
					LogUtils.debug(history.logTag, "定位成功 ");
				} else {
					//定位失败
					LogUtils.debug(history.logTag, "" + aMapLocation.getErrorInfo());
					sb.append(aMapLocation.getErrorInfo());
				}
		
				// On a failed location the page callback is never called; the user sees only a
				// long toast.
				if (!StringUtils.isEmpty(sb.toString())) {
					((BaseActivity) ActivityStack.getInstance().getTopActivity()).showLongToast(sb.toString());
					return;
				}
				
				AddressInfo2 addressInfo = new AddressInfo2();
				// 更加典型的地点描述，例如“路边”、“近旁”等。
				String locationDescribe = aMapLocation.getAddress();
				// The description prefers the neighbourhood, then the first POI's toString, then
				// the formatted address, and otherwise keeps the raw address. For example, with no
				// neighbourhood and two POIs, the first POI is used.
				if (!TextUtils.isEmpty(locationInfo.getNeighborhood())) {
					locationDescribe = locationInfo.getNeighborhood();
				} else if (locationInfo.getPois() != null && locationInfo.getPois().size() > 0) {
					locationDescribe = locationInfo.getPois().get(0).toString();
				} else if (!TextUtils.isEmpty(locationInfo.getFormatAddress())) {
					locationDescribe = locationInfo.getFormatAddress();
				}
				
				// The array is ordered longitude first, then latitude.
				locationArray = new double[]{aMapLocation.getLongitude(), aMapLocation.getLatitude()};
				addressInfo.setLocation(locationArray);
				addressInfo.setAddress(aMapLocation.getAddress());
				addressInfo.setCity(aMapLocation.getCity());
				addressInfo.setDistrict(aMapLocation.getDistrict());
				addressInfo.setProvince(aMapLocation.getProvince());
				addressInfo.setStreet(aMapLocation.getStreet());
				addressInfo.setLocationDesc(locationDescribe);
				LogUtils.debug("test", "{"+"\"location\":[" + aMapLocation.getLongitude() + "," 
									   + aMapLocation.getLatitude() + "],"+"\"address\":\"" 
									   + aMapLocation.getAddress() + "\"," + "\"street\":\""
									   + aMapLocation.getStreet() + "\"," + "\"district\":\""
									   + aMapLocation.getDistrict() + "\"," + "\"city\":\""
									   + aMapLocation.getCity() + "\"," + "\"LocationDescribe\":\""
									   + locationDescribe+ "\"," + "\"province\":\""
									   + aMapLocation.getProvince() + "\"}");
				// Without a callback name or a WebView, the result is only logged.
				if(!StringUtils.isEmpty(callbackName) && webView!=null){
					String jsCode = "javascript:"+callbackName+"('"+JsonUtils.buildJsonResult(200, addressInfo)+"');";
					webView.loadUrl(jsCode);
				}
			}
			break;
		// A 500 message is reported to the page as code 300.
		case 500:
			((BaseActivity) ActivityStack.getInstance().getTopActivity()).dismissLoadingDialog();
			if(!StringUtils.isEmpty(callbackName) && webView!=null){
				String jsCode = "javascript:"+callbackName+"('"+JsonUtils.buildJsonResult(300, "定位失败")+"');";
				webView.loadUrl(jsCode);
			}else{
				((BaseActivity) ActivityStack.getInstance().getTopActivity()).showToast("定位失败");
			}
			break;
		// Any other code only dismisses the dialog.
		default:
			((BaseActivity) ActivityStack.getInstance().getTopActivity()).dismissLoadingDialog();
			break;
		}
	}
}
