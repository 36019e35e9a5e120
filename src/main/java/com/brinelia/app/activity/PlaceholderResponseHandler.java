/*
 * Reads the search box hint for MobilePayActivity from a JSON reply whose data field holds a JSON
 * object with a placeholder string; it stores that string and shows it as the hint.
 */
package com.brinelia.app.activity;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PlaceholderResponseHandler extends ResponseHandler{

	final MobilePayActivity activity;
	
	PlaceholderResponseHandler(MobilePayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		super.onSuccess(statusCode, headers, body);
		try {
			JSONObject jsonObj = new JSONObject(new String(body));
			String data = jsonObj.getString("data");
			if(!StringUtils.isEmpty(data)){
				jsonObj = new JSONObject(data);
				this.activity.placeHolder = jsonObj.getString("placeholder");
				this.activity.viewTitleSearch.setHint(this.activity.placeHolder);
			}
		} catch (JSONException e) {
			// Bad JSON or a missing key only prints the trace and leaves the hint unchanged.
			e.printStackTrace();
		}
	}
	
}
