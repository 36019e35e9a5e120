/*
 * Reads placeholder text from a successful response and stores it in the static
 * MainActivity.placeHolder, where any MainActivity code can read it. This handler parses with
 * org.json rather than fastjson.
 */
package com.brinelia.app.activity;

import com.brinelia.h.net.ResponseHandler;
import com.brinelia.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MainPlaceholderResponseHandler extends ResponseHandler {

    final MainActivity activity;

    MainPlaceholderResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] val) {
		super.onSuccess(statusCode, headers, val);
		try {
			// Malformed JSON, or a data or placeholder key that is absent, throws JSONException;
			// it is only logged, so placeHolder keeps its previous value.
			String response = new String(val);
			JSONObject jsonObject = new JSONObject(response);
			String data = jsonObject.getString("data");
			if (!StringUtils.isEmpty(data)) {
				jsonObject = new JSONObject(data);
				MainActivity.placeHolder = jsonObject.getString("placeholder");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
