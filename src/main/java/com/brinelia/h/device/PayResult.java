package com.brinelia.h.device;

import android.text.TextUtils;

/**
 * Reads the Alipay result string, e.g. "resultStatus={9000};memo={};result={...}". The status
 * stays null when the string has none.
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String prefix = "resultStatus={";
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith(prefix) && resultParam.endsWith("}")) {
				resultStatus = resultParam.substring(prefix.length(), resultParam.length() - 1);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
