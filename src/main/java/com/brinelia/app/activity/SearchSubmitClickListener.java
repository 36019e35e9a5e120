/*
 * Runs a keyword point-of-interest search with the trimmed search text, or shows a toast asking
 * for a location address when the text is empty or only spaces.
 */
package com.brinelia.app.activity;

import android.view.View;

import com.brinelia.utils.StringUtils;

class SearchSubmitClickListener implements View.OnClickListener{
	final MapSearchActivity activity;
	
	SearchSubmitClickListener(MapSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(this.activity.searchEdt.getText().toString().trim())) {
			this.activity.showToast("请输入定位地址");
		} else {
			this.activity.searchPoiAround(this.activity.searchEdt.getText()
					.toString().trim());
		}
	}
	
}
