package cn.feng.skin.manager.listener;

/**
 * Stand-in for Android-Skin-Loader's ILoaderListener.
 */
public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
