/*
 * Cancels a pending file pick: on dialog cancel it passes null to the fragment's upload callback,
 * which is uploadMsg below API 21 and uploadMsgs from API 21, then clears isChosing.
 */
package com.brinelia.app.fragment;

import android.content.DialogInterface;
import android.os.Build;

class FileChooserCancelListener implements DialogInterface.OnCancelListener
  {
    final BaseFragment fragment;

    FileChooserCancelListener(BaseFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onCancel(DialogInterface dialog)
    {
      if (Build.VERSION.SDK_INT < 21)
      {
        this.fragment.uploadMsg.onReceiveValue(null);
        this.fragment.isChosing = false;
        return;
      }
      this.fragment.uploadMsgs.onReceiveValue(null);
      this.fragment.isChosing = false;
    }
  }
