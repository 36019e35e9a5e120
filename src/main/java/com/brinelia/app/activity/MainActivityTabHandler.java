/*
 * Dispatches integer codes sent to MainActivity. Codes up to 4 pick a tab through setMainTap, 8
 * and 9 reset or reapply the tab highlight, 7 and 16 open the user page, 12 to 15 select top and
 * foot sections, and any other code picks tab what minus 5. The handler keeps no state of its own
 * and only reads or changes the activity's fields.
 */
package com.brinelia.app.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.brinelia.app.fragment.CartFragment;

import java.util.List;

/**
 * 主页面控制器
 */
class MainActivityTabHandler extends Handler {

	final MainActivity activity;
	
	MainActivityTabHandler(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg != null) {
			if (msg.what <= 4) {
				if(msg.what == 3){
					// Code 3 selects tab 3 and, when obj is set, passes its string form as a
					// what-0 message to the changeContentHandler of every CartFragment the
					// fragment manager holds.
					this.activity.setMainTap(3, null);
					if(msg.obj != null){
						List<Fragment> fragments = this.activity.getSupportFragmentManager().getFragments();
						for (Fragment fragment : fragments) {
							if (fragment instanceof CartFragment) {
								Handler handler = ((CartFragment)fragment).changeContentHandler;
								Message handmsg = new Message();
								handmsg.obj = String.valueOf(msg.obj);
								handmsg.what = 0;
								handler.sendMessage(handmsg);
							}
						}
					}
				}else{
					// Here obj must be a String or null, because it is cast rather than converted
					// as in code 3.
					if(msg.obj!=null)
						this.activity.setMainTap(msg.what, (String)msg.obj);
					else
						this.activity.setMainTap(msg.what, null);
				}
			} else if(msg.what == 8){
				for (Button btn : this.activity.mTabs) {
					btn.setSelected(false);
				}

				this.activity.mTabs[0].setSelected(true);
			}else if(msg.what == 9){
				// The loop keeps the last selected index it finds; -1 means no tab is selected,
				// and then nothing is reapplied.
				int tabIndex = -1;
				for (int index = 0; index < this.activity.mTabs.length; index++) {
					if (this.activity.mTabs[index].isSelected()) {
						tabIndex = index;
					}
				}
				if (tabIndex != -1) {
					this.activity.selectTopAndFoot(tabIndex);
					MainActivity.checkTopAndHeader(tabIndex);
				}
			} else if (msg.what == 7) {
				this.activity.redirectToUserPage(false,null);
			} else if (msg.what >= 12 && msg.what <= 15) {
				// Codes 12, 13, 14 and 15 map to indices 0, 1, 3 and 4.
				switch (msg.what) {
			        case 12:
			        	this.activity.selectTopAndFoot(0);
			        	MainActivity.checkTopAndHeader(0);
				        break;
					case 13:
						this.activity.selectTopAndFoot(1);
						MainActivity.checkTopAndHeader(1);
						break;
					case 14:
						this.activity.selectTopAndFoot(3);
						MainActivity.checkTopAndHeader(3);
						break;
					case 15:
						this.activity.selectTopAndFoot(4);
						MainActivity.checkTopAndHeader(4);
						break;
					case 16:
						this.activity.selectTopAndFoot(2);
						MainActivity.checkTopAndHeader(2);
						break;
					default:
						break;
	            }
			} else if (msg.what == 16) {
				this.activity.redirectToUserPage(true,null);
			} else {
				// Reached by 5, 6, 10, 11 and codes above 16, so 5 selects tab 0 and 6 selects tab
				// 1.
				this.activity.setMainTap(msg.what - 5, null);
			}
		}
	}
		
}
