package com.brinelia.h.activity;

/**
 * Base of the screens of this package (an older version of the app); they share the app's base
 * screen.
 */
public class BaseActivity extends com.brinelia.app.activity.BaseActivity {
}
