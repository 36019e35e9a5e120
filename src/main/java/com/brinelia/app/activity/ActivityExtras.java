/*
 * On success, reads a placeholder word from the JSON reply, stores it on WebDetailActivity and
 * shows it as the search box hint.
 */
package com.brinelia.app.activity;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityExtras extends ResponseHandler {
	final WebDetailActivity activity;

	ActivityExtras(WebDetailActivity webDetailActivity) {
		activity = webDetailActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		String placeholder;
		try {
			// The "data" field holds JSON text, so it is parsed a second time; a missing field or
			// malformed JSON lands in the catch with the hint unchanged.
			String data = new JSONObject(new String(responseBody))
					.getString("data");
			if (!StringUtils.isEmpty(data)) {
				JSONObject dataObject = new JSONObject(data);
				placeholder = dataObject.getString("placeholder");
				activity.placeHolder = placeholder;
				activity.viewTitleSearch
						.setHint(activity.placeHolder);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
