package com.tencent.tauth;

/**
 * Stand-in for the QQ connect SDK's IUiListener: the app's callback for a share.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
