package com.brinelia.app.fragment;

import android.os.Bundle;

/**
 * Base of the main screen's tab fragments. The tabs are loaded together and shown one at a time,
 * so each builds its page in initLazyView, called once when the fragment is first shown.
 */
public abstract class BaseLazyMainFragment extends BaseFragment {

    private boolean lazyViewInited = false;

    private Bundle savedState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        if (!isHidden()) {
            initLazyViewOnce();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            initLazyViewOnce();
        }
    }

    private void initLazyViewOnce() {
        if (!lazyViewInited) {
            lazyViewInited = true;
            initLazyView(savedState);
        }
    }

    /**
     * Builds the fragment's page; runs once, after onCreateView, when the fragment is first shown.
     */
    protected abstract void initLazyView(Bundle savedInstanceState);
}
