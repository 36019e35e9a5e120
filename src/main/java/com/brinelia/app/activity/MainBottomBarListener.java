/*
 * Bottom tab bar callbacks for NewMainActivity: selecting swaps the visible fragment and runs
 * per-tab checks, reselecting runs a tab-specific action, and checkLogin decides each
 * interception.
 */
package com.brinelia.app.activity;

import cn.jiajixin.nuwa.Hack;

import org.greenrobot.eventbus.EventBus;

import com.brinelia.h.model.MineRefreshEvent;
import com.brinelia.app.model.TextBox;
import com.brinelia.h.weight.bottomBar.OnBottomBarListener;

class MainBottomBarListener implements OnBottomBarListener {
	final NewMainActivity activity;
	
	MainBottomBarListener(NewMainActivity activity){
		this.activity=activity;
		Class<Hack> hackClass = Hack.class; // hotfix class reference
	}
	
	@Override
	public void onTabUnselected(int position) {
	}

	@Override
	public void onTabSelected(int position, int prePosition) {
		// Positions index mFragments directly, so both must lie within the array; the new tab's
		// fragment is shown and the previous one hidden.
		activity.showHideFragment(activity.mFragments[position],
				activity.mFragments[prePosition]);

		NewMainActivity.checkTopAndHeader(position);
		activity.checkEvent(position);

	}

	@Override
	public void onTabReselected(int position) {
		// Reselecting tab 0 also resets the back-press counter, tab 4 posts MineRefreshEvent and
		// tab 3 posts TextBox on the default EventBus; other tabs do nothing.
		if (position == 0) {
			activity.checkAlphaWhenGoHome();
			activity.backClickTimes = 0;
		} else if (position == 4) {
			EventBus.getDefault().post(new MineRefreshEvent());
		} else if (position == 3){
			EventBus.getDefault().post(new TextBox());
		}
	}

	@Override
	public boolean onTabIntercept(int position, int oldPosition) {
		return activity.checkLogin(position);
	}
}
