/*
 * Runnable that builds one tab button's icon and posts it to the convenience store screen's static
 * handler. It sizes the icon to one fifteenth of the screen width, fetches the normal and selected
 * images with Picasso's blocking get(), and joins them with BitmapUtils.createSelector. If a
 * download or the selector fails, a bundled drawable chosen by the NavItem's bottom icon type is
 * used instead, or no icon at all for type "1". The drawable is then wrapped in a TabButton with
 * the button and index and sent as message 240 for the handler to apply.
 */
package com.brinelia.app.activity;

import com.brinelia.app.R;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.Hgj;
import com.brinelia.app.bean.TabButton;
import com.brinelia.home.model.NavItem;
import com.brinelia.utils.BitmapUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

class ConvenienceStoreIconLoader implements Runnable {
    final ConvenienceStoreActivity activity;
    final String iconUrl;
    final String selectedIconUrl;
    /**
     * Holds NavItem entries; index picks this tab's entry and is also the tab position sent along
     * with the finished icon.
     */
    final List items;
    final int index;
    final Button button;

    ConvenienceStoreIconLoader(ConvenienceStoreActivity convenienceStoreActivity, String str, String str2, List list, int index, Button button) {
        this.activity = convenienceStoreActivity;
        this.iconUrl = str;
        this.selectedIconUrl = str2;
        this.items = list;
        this.index = index;
        this.button = button;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        try {
            WindowManager wm = this.activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Example: a display 1080 pixels wide gives 1080 / 15 = 72, so both images are resized
            // to 72 by 72 and the final bounds are the same.
            int h = dm.widthPixels / 15;
            Drawable icon;
            try {
                // Picasso's get() blocks and throws if called on the main thread, so run() has to
                // execute off the UI thread; any failure here drops into the fallback below.
                icon = BitmapUtils.createSelector(new BitmapDrawable(Picasso.with(Hgj.getInstance()).load(this.iconUrl).resize(h, h).get()),
                        new BitmapDrawable(Picasso.with(Hgj.getInstance()).load(this.selectedIconUrl).resize(h, h).get()));
            } catch (Exception e) {
                // fall back to a bundled icon chosen by the item's bottom icon type
                if (((NavItem) this.items.get(this.index)).getBottomIconType().equals("1")) {
                    // With no icon nothing is posted, and the button is not touched by this
                    // loader.
                    icon = null;
                } else if (((NavItem) this.items.get(this.index)).getBottomIconType().equals("2")) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Context.getDrawable(int) exists from API 21; older versions go through
                        // Resources.getDrawable.
                        icon = this.activity.getDrawable(R.drawable.but_main_cart);
                    } else {
                        icon = this.activity.getResources().getDrawable(R.drawable.but_main_cart);
                    }
                    // These bounds come from the drawable's minimum size but are replaced with h
                    // by h before the icon is posted.
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                } else if (((NavItem) this.items.get(this.index)).getBottomIconType().equals("3")) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        icon = this.activity.getDrawable(R.drawable.but_main_order);
                    } else {
                        icon = this.activity.getResources().getDrawable(R.drawable.but_main_order);
                    }
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        icon = this.activity.getDrawable(R.drawable.but_main_default);
                    } else {
                        icon = this.activity.getResources().getDrawable(R.drawable.but_main_default);
                    }
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                }
            }
            if (icon != null) {
                icon.setBounds(0, 0, h, h);
                Message message = new Message();
                TabButton tabButton = new TabButton();
                tabButton.setBtn(this.button);
                tabButton.setIndex(this.index);
                tabButton.setDrawable(icon);
                message.obj = tabButton;
                message.what = 240;
                // mHandler is a static field of the activity; the message carries the TabButton in
                // obj and 240 in what, and the handler must match on that number.
                ConvenienceStoreActivity.mHandler.sendMessage(message);
            }
        } catch (Exception e) {
            // Any other failure ends here, for example a null bottom icon type or an index outside
            // items, and the tab then gets no icon update.
            e.printStackTrace();
        }
    }
}
