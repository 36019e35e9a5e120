package com.brinelia.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The app's open activities, newest first: BaseActivity adds itself in onCreate and removes itself
 * in onDestroy. Index 0 is the activity on top.
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final LinkedList<Activity> activities = new LinkedList<Activity>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.addFirst(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity on top, or null when none is open.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.getFirst();
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }

    public Activity getTopActivity() {
        return currentActivity();
    }

    public Activity getTop() {
        return currentActivity();
    }

    /**
     * 0 is the top activity, 1 the one below it, and so on.
     */
    public Activity getActivity(int index) {
        return activities.get(index);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用: finishes every open activity.
     */
    public void exitApp(Context context) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
