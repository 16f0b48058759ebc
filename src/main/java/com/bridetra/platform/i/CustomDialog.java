/*
 * A plain Dialog subclass that adds no behaviour; one constructor forwards with the default theme
 * and the other with a given theme resource.
 */
package com.bridetra.platform.i;

import android.app.Dialog;
import android.content.Context;

/**
 * DialogBuilder 按屏幕方向建立的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
