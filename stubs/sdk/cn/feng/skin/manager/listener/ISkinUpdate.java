package cn.feng.skin.manager.listener;

/**
 * Stand-in for Android-Skin-Loader's ISkinUpdate: told when the skin changes.
 */
public interface ISkinUpdate {
    void onThemeUpdate();
}
