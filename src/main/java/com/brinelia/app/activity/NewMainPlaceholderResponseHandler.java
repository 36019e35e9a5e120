/*
 * Fetches the main screen's default search text: the response body is read as JSON, and its data
 * field, when not empty, is parsed as JSON in turn; that object's placeholder becomes the static
 * NewMainActivity.placeHolder.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;

class NewMainPlaceholderResponseHandler extends ResponseHandler{
	final NewMainActivity activity;

	NewMainPlaceholderResponseHandler(NewMainActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		// Malformed JSON or a missing key leaves the earlier placeholder as it was.
		try {
			JSONObject json = new JSONObject(new String(responseBody));
			String data = json.getString("data");
			if (!StringUtils.isEmpty(data)) {
				NewMainActivity.placeHolder = new JSONObject(data)
						.getString("placeholder");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
