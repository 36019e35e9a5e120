package com.brinelia.h.net;

import org.json.JSONObject;

/**
 * Receives an answer as a parsed JSON object.
 */
public interface JsonResponseCallback {
	void onSuccess(JSONObject response);

	void onFailure(JSONObject response);
}
