package cn.feng.skin.manager.c;

/**
 * Stand-in for Android-Skin-Loader's ILoaderListener (obfuscated name): a = onStart,
 * b = onSuccess, c = onFailed.
 */
public interface b {
    void a();

    void b();

    void c();
}
