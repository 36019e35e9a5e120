package com.brinelia.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 本地配置存储: string values in the app's default shared preferences. A key never stored reads
 * as "".
 */
public class SpHelper {

    private static SpHelper instance;

    private final Context context;
    private final SharedPreferences preferences;

    private SpHelper(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Kept while the same context asks; a new application instance gets a new helper.
     */
    public static synchronized SpHelper getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new SpHelper(context);
        }
        return instance;
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void remove(String... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
