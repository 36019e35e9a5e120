package cn.feng.skin.manager.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.feng.skin.manager.listener.ILoaderListener;
import cn.feng.skin.manager.listener.ISkinUpdate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Stand-in for Android-Skin-Loader's SkinManager (b(int), the text of a resource, is the name the
 * old TopBarFragment calls). A skin file loads if it is a readable skin package (a zip); its path is saved and the observers
 * are told. A skin's own resources cannot be opened here, so resources always come from the app.
 */
public class SkinManager {
    private static final String TAG = "SkinManager";
    private static SkinManager instance;

    private Context context;
    private boolean external;
    private final List<ISkinUpdate> observers = new ArrayList<ISkinUpdate>();

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        external = false;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("skin_manager", Context.MODE_PRIVATE);
    }

    /** Loads the skin saved last, if any. */
    public void load() {
        String path = prefs().getString("skin_path", null);
        if (path != null) {
            load(path, null);
        }
    }

    /** Calls onStart at once; the result, and the observers, follow on the main Looper. */
    public void load(final String skinPath, final ILoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    new ZipFile(skinPath).close();
                } catch (IOException e) {
                    Log.w(TAG, "skin not loaded: " + skinPath, e);
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                }
                external = true;
                prefs().edit().putString("skin_path", skinPath).commit();
                notifyObservers();
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public void restoreDefaultTheme() {
        external = false;
        prefs().edit().remove("skin_path").commit();
        notifyObservers();
    }

    public void attach(ISkinUpdate observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(ISkinUpdate observer) {
        observers.remove(observer);
    }

    private void notifyObservers() {
        for (ISkinUpdate observer : new ArrayList<ISkinUpdate>(observers)) {
            observer.onThemeUpdate();
        }
    }

    public boolean isExternalSkin() {
        return external;
    }

    public int getColor(int resId) {
        return context.getResources().getColor(resId, null);
    }

    public Drawable getDrawable(int resId) {
        return context.getResources().getDrawable(resId, null);
    }

    public String b(int resId) {
        return context.getResources().getString(resId);
    }
}
