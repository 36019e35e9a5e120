package cn.feng.skin.manager.c;

/**
 * Stand-in for Android-Skin-Loader's ISkinUpdate (obfuscated name): told when the skin changes.
 */
public interface c {
    void onThemeUpdate();
}
