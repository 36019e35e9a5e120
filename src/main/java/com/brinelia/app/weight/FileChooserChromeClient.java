/*
 * Forwards WebView file-chooser requests to a FileChooseCallback given through setListener, which
 * must be set before any request arrives. It also logs when page progress reaches 100.
 */
package com.brinelia.app.weight;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brinelia.utils.LogUtils;

public class FileChooserChromeClient extends WebChromeClient {
    private FileChooseCallback listener;

    private String tag = "webViewLifeCycle";
    public void setListener(FileChooseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(newProgress == 100){
            LogUtils.debug(tag, "onProgressChanged");
        }

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells WebView that the app owns the chooser, so the listener must
        // eventually deliver a result through filePathCallback.
        listener.fileChoses(filePathCallback);
        LogUtils.debug(tag, "onShowFileChooser");
        return true;
    }

    /**
     * Each overload forwards only the single-URI callback and ignores the accept type and capture
     * arguments.
     */
    public void openFileChooser(ValueCallback valueCallback) {
        listener.fileChose(valueCallback);
    }


    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        listener.fileChose(valueCallback);
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
        listener.fileChose(valueCallback);
    }

}
