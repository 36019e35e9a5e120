/*
 * Receives file-chooser value callbacks, either a single-URI one or a multi-URI array one.
 */
package com.brinelia.app.weight;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface FileChooseCallback {
  void fileChose(ValueCallback<Uri> valueCallback);
  void fileChoses(ValueCallback<Uri[]> filePathCallback);
}
