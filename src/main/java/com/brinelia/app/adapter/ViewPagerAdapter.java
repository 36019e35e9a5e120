/*
 * Pages through a caller-given list of guide views. Each page is added to the pager when shown and
 * removed when dropped, and the view itself serves as the page key. Only the last page wires its
 * skin_btn to a GuideClickListener, which is handed this adapter. The three package-private
 * helpers either record the guide as seen in the activity's sharedPreferences, or start the next
 * screen and finish the activity.
 */
package com.brinelia.app.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.app.Hgj;
import com.brinelia.app.R;
import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.activity.ConvenienceStoreActivity;
import com.brinelia.app.activity.NewMainActivity;

import java.util.List;

/**
 * 引导页适配器: shows the guide pages; the skin_btn button of the last page leaves the guide.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * A page's position is its index in this list, and its view is the same object each time it is
     * shown.
     */
    private final List<View> views;
    private final BaseActivity activity;

    public ViewPagerAdapter(List<View> views, BaseActivity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so a view matches only its own page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view, 0);
        // Only the last position gets the listener; with 3 views that is position 2. A last page
        // without skin_btn makes findViewById return null and throws here.
        if (position == views.size() - 1) {
            view.findViewById(R.id.skin_btn).setOnClickListener(new GuideClickListener(this));
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position; it is the same object that instantiateItem returned as the
        // key.
        container.removeView(views.get(position));
    }

    /**
     * Marks the guide of this version as seen, so SplashActivity skips it from now on.
     */
    void setGuided() {
        // The key carries the version name, so each version has its own flag. commit writes it
        // before returning.
        activity.sharedPreferences.edit()
                .putBoolean("isFirstIn" + Hgj.getInstance().getPackageInfo2().versionName, false)
                .commit();
    }

    void goHome() {
        activity.startActivity(new Intent(activity, NewMainActivity.class));
        // Finishing takes the guide off the back stack, so Back from the next screen does not
        // return to it.
        activity.finish();
    }

    /**
     * Opens the favourite shop's store; its id must be numeric.
     */
    void goHomeToStore() {
        Intent intent = new Intent(activity, ConvenienceStoreActivity.class);
        // A null or non-numeric favourite shop id throws NumberFormatException before any screen
        // starts.
        intent.putExtra("cartShopId", Long.parseLong(Hgj.getInstance().getUserInfo().getFavShopId()));
        activity.startActivity(intent);
        activity.finish();
    }
}
