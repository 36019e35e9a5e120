package com.tencent.tauth;

/**
 * Stand-in for the QQ connect SDK's UiError: why a share failed.
 */
public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
