package com.brinelia.h;

import android.app.Application;

/**
 * Base of the application class Hgj; Hgj only overrides the Application lifecycle.
 */
public class BaseApplication extends Application {
}
