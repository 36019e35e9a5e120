package cn.feng.skin.manager.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Stand-in for Android-Skin-Loader's SkinManager (obfuscated name): b() = getInstance,
 * a(Context) = init, d() = load the saved skin, a(String, c.b) = load(path, listener),
 * c() = restoreDefaultTheme, a(c.c)/b(c.c) = attach/detach, a() = isExternalSkin,
 * a(int)/c(int)/b(int) = colour, drawable and text of a resource.
 * A skin file loads if it is a readable skin package (a zip); its path is saved and the observers
 * are told. A skin's own resources cannot be opened here, so resources always come from the app.
 */
public class b {
    private static final String TAG = "SkinManager";
    private static b instance;

    private Context context;
    private boolean external;
    private final List<cn.feng.skin.manager.c.c> observers = new ArrayList<cn.feng.skin.manager.c.c>();

    public static synchronized b b() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
        external = false;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("skin_manager", Context.MODE_PRIVATE);
    }

    /** Loads the skin saved last, if any. */
    public void d() {
        String path = prefs().getString("skin_path", null);
        if (path != null) {
            a(path, null);
        }
    }

    /** Calls onStart at once; the result, and the observers, follow on the main Looper. */
    public void a(final String skinPath, final cn.feng.skin.manager.c.b listener) {
        if (listener != null) {
            listener.a();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    new ZipFile(skinPath).close();
                } catch (IOException e) {
                    Log.w(TAG, "skin not loaded: " + skinPath, e);
                    if (listener != null) {
                        listener.c();
                    }
                    return;
                }
                external = true;
                prefs().edit().putString("skin_path", skinPath).commit();
                notifyObservers();
                if (listener != null) {
                    listener.b();
                }
            }
        });
    }

    public void c() {
        external = false;
        prefs().edit().remove("skin_path").commit();
        notifyObservers();
    }

    public void a(cn.feng.skin.manager.c.c observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void b(cn.feng.skin.manager.c.c observer) {
        observers.remove(observer);
    }

    private void notifyObservers() {
        for (cn.feng.skin.manager.c.c observer : new ArrayList<cn.feng.skin.manager.c.c>(observers)) {
            observer.onThemeUpdate();
        }
    }

    public boolean a() {
        return external;
    }

    public int a(int resId) {
        return context.getResources().getColor(resId, null);
    }

    public Drawable c(int resId) {
        return context.getResources().getDrawable(resId, null);
    }

    public String b(int resId) {
        return context.getResources().getString(resId);
    }
}
