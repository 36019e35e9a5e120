/*
 * Shows the goods-edit layout and nothing else; back finishes it with a close animation and
 * consumes the key, while other keys fall through to the superclass.
 */
package com.brinelia.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.brinelia.app.R;

public class ChooseGoodsEditActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_choose_goods_edit);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				finish();
				overridePendingTransition(R.anim.activity_nochange, R.anim.activity_close);
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
