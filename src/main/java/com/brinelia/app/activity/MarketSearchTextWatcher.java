/*
 * Drives the market chooser's live place search from the search box. After each edit, non-empty
 * text shows the clear button and starts searchPoiAround with the trimmed text; empty text hides
 * the clear button and starts no search. The before-change and during-change callbacks are left
 * empty.
 */
package com.brinelia.app.activity;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.utils.StringUtils;

class MarketSearchTextWatcher implements TextWatcher {
    final ChooseMarketActivity activity;

    MarketSearchTextWatcher(ChooseMarketActivity chooseMarketActivity) {
        this.activity = chooseMarketActivity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        if (!StringUtils.isEmpty(editable.toString())) {
            this.activity.btn_search_clean.setVisibility(View.VISIBLE);
            this.activity.searchPoiAround(editable.toString().trim());
            return;
        }
        this.activity.btn_search_clean.setVisibility(View.GONE);
    }

    @Override
    // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
