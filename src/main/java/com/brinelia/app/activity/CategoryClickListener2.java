/*
 * Click handler for a group of category views: it leaves only the clicked view checked, then
 * reloads the goods list for the activity's current category selection.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.widget.CheckedTextView;

import java.util.Iterator;
import java.util.List;

class CategoryClickListener2 implements View.OnClickListener {
    final GoodsManagerActivity activity;
    final List categoryViews;

    CategoryClickListener2(GoodsManagerActivity activity, List list) {
        this.activity = activity;
        categoryViews = list;
    }

    @Override
    public void onClick(View view) {
        // Unchecks every view in the group first, so the clicked one is the single checked view.
        for (Iterator iterator = categoryViews.iterator(); iterator.hasNext(); ((CheckedTextView) iterator.next()).setChecked(false)) ;
        ((CheckedTextView) view).setChecked(true);

        activity.loadGoodsList(activity.catsNow, "0");
    }
}
