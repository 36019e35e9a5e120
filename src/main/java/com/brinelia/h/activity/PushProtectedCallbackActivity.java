/*
 * Screen that only inflates its own callback layout on creation and adds no behaviour beyond
 * BaseActivity.
 */
package com.brinelia.h.activity;

import android.os.Bundle;

import com.brinelia.h.R;

public class PushProtectedCallbackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_push_protected_callback);
	}
}
