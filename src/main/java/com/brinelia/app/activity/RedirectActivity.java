/*
 * Starts the activity whose class name arrives in the "class" extra, passes on the "url" extra and
 * sets newIntent to true, then finishes itself. If the class cannot be found, it only finishes.
 */
package com.brinelia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.R;

public class RedirectActivity extends Activity {

	public RedirectActivity() {
		// Reference to the Nuwa hot-fix Hack class
		Class<Hack> hackClass = Hack.class;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redirect_layout);
		Class newClass = null;
		try {
			newClass = Class.forName(getIntent().getStringExtra("class"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			finish();
			return;
		}
		String url = getIntent().getStringExtra("url");
		Intent i = new Intent(this, newClass);
		// setFlags replaces any existing flags on the new intent with
		// FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY alone.
		i.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		i.putExtra("url", url);
		i.putExtra("newIntent", true);
		startActivity(i);
		finish();
	}
}
