/*
 * Copies the main screen's views into NewMainActivity's fields and later clears them. bind looks
 * up each view id in source through the Finder, then casts the view to the field's declared type.
 * The field description passed with each id ends up in the error the Finder reports when a view is
 * missing. unbind sets the same seventeen fields to null. The two methods must cover the same
 * fields so that no view reference is left behind after unbinding.
 */
package com.brinelia.app.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.app.R;

/**
 * T is bounded by NewMainActivity, so this binder also serves subclasses, because it only writes
 * fields declared in NewMainActivity.
 */
public class NewMainActivity$$ViewBinder<T extends NewMainActivity> implements ViewBinder<T> {
    public NewMainActivity$$ViewBinder() {
        // Nuwa 补丁加载所需的 Hack 类引用
        Class<Hack> hackClass = Hack.class;
    }


    /**
     * Each field follows the same two steps: findRequiredView fails at once when the id is absent
     * from source, and castView converts the found view to the field's type. A layout that lacks
     * any of these ids therefore stops binding before later fields are set.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav_scan, "field 'navScan'");
        target.navScan = finder.castView(view, R.id.nav_scan, "field 'navScan'");
        // The field name and the id differ here (navBack and nav_prev), so the view is looked up
        // by the id and the description carries the field name.
        view = finder.findRequiredView(source, R.id.nav_prev, "field 'navBack'");
        target.navBack = finder.castView(view, R.id.nav_prev, "field 'navBack'");
        view = finder.findRequiredView(source, R.id.nav_setting, "field 'navSetting'");
        target.navSetting = finder.castView(view, R.id.nav_setting, "field 'navSetting'");
        view = finder.findRequiredView(source, R.id.nav_title_image, "field 'navTitleImage'");
        target.navTitleImage = finder.castView(view, R.id.nav_title_image, "field 'navTitleImage'");
        view = finder.findRequiredView(source, R.id.nav_title_text, "field 'navTitle'");
        target.navTitle = finder.castView(view, R.id.nav_title_text, "field 'navTitle'");
        view = finder.findRequiredView(source, R.id.nav_market_title, "field 'navMarketTitle'");
        target.navMarketTitle = finder.castView(view, R.id.nav_market_title, "field 'navMarketTitle'");
        view = finder.findRequiredView(source, R.id.nav_market_title_arrow, "field 'navMarketTitleArrow'");
        target.navMarketTitleArrow = finder.castView(view, R.id.nav_market_title_arrow, "field 'navMarketTitleArrow'");
        view = finder.findRequiredView(source, R.id.nav_market_title_layout, "field 'navMarketTitleLayout'");
        target.navMarketTitleLayout = finder.castView(view, R.id.nav_market_title_layout, "field 'navMarketTitleLayout'");
        view = finder.findRequiredView(source, R.id.nav_app_icon, "field 'navAppIcon'");
        target.navAppIcon = finder.castView(view, R.id.nav_app_icon, "field 'navAppIcon'");
        view = finder.findRequiredView(source, R.id.nav_share, "field 'navShare'");
        target.navShare = finder.castView(view, R.id.nav_share, "field 'navShare'");
        view = finder.findRequiredView(source, R.id.nav_cart, "field 'navCart'");
        target.navCart = finder.castView(view, R.id.nav_cart, "field 'navCart'");
        view = finder.findRequiredView(source, R.id.right_text, "field 'rightEdit'");
        target.rightEdit = finder.castView(view, R.id.right_text, "field 'rightEdit'");
        view = finder.findRequiredView(source, R.id.view_foot_line, "field 'viewFootLine'");
        target.viewFootLine = finder.castView(view, R.id.view_foot_line, "field 'viewFootLine'");
        view = finder.findRequiredView(source, R.id.home_header, "field 'homeHeader'");
        target.homeHeader = finder.castView(view, R.id.home_header, "field 'homeHeader'");
        view = finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.header_view, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.main_bottom, "field 'mainBottom'");
        target.mainBottom = finder.castView(view, R.id.main_bottom, "field 'mainBottom'");
        // The field keeps its spelling MianLayout while its id is main_layout.
        view = finder.findRequiredView(source, R.id.main_layout, "field 'MianLayout'");
        target.MianLayout = finder.castView(view, R.id.main_layout, "field 'MianLayout'");
    }

    /**
     * After this runs, the activity's view fields are null, and any code that touches them before
     * the next bind gets a NullPointerException.
     */
    @Override public void unbind(T target) {
        target.navScan = null;
        target.navBack = null;
        target.navSetting = null;
        target.navTitleImage = null;
        target.navTitle = null;
        target.navMarketTitle = null;
        target.navMarketTitleArrow = null;
        target.navMarketTitleLayout = null;
        target.navAppIcon = null;
        target.navShare = null;
        target.navCart = null;
        target.rightEdit = null;
        target.viewFootLine = null;
        target.homeHeader = null;
        target.headerView = null;
        target.mainBottom = null;
        target.MianLayout = null;
    }
}
