/*
 * Finishes the Activity given at construction whenever the dialog this listener is attached to is
 * cancelled, such as by the back key.
 */
package com.bridetra.platform.listener;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 取消对话框时关闭其所在的界面
 */
public class CancelListener implements DialogInterface.OnCancelListener {

    private final Activity activity;

    public CancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
