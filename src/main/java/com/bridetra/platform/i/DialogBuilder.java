/*
 * Builds CustomDialogs from a pair of layout names, one for portrait and one for landscape, picked
 * by the current orientation. getInstance must run before create, because it supplies the
 * activity, the layouts and the style.
 */
package com.bridetra.platform.i;

import android.app.Activity;

import com.bridetra.platform.ui.helper.OrientationHelper;
import com.bridetra.platform.util.ResourceUtil;

public class DialogBuilder {

    private static Activity activity;
    private CustomDialog dialog;
    private int dialogStyle;
    private String portraitLayout;
    private String landscapeLayout;
    private static DialogBuilder instance;

    private DialogBuilder() {

    }

    /**
     * Returns one shared builder and overwrites its layouts, style and activity on every call, so
     * the latest call's settings apply to the next create.
     */
    public static synchronized DialogBuilder getInstance(Activity ctxt,
                                                         String portrait, String landscape, int style) {
        if (null == instance) {
            instance = new DialogBuilder();
        }
        instance.portraitLayout = portrait;
        instance.landscapeLayout = landscape;
        activity = ctxt;
        instance.dialogStyle = style;
        return instance;
    }

    public CustomDialog create() {
        // A style of -1 uses the CustomDialog constructor without a theme.
        if (dialogStyle != -1) {
            dialog = new CustomDialog(activity, dialogStyle);
        } else {
            dialog = new CustomDialog(activity);
        }
        dialog.setCanceledOnTouchOutside(false);
        // When not in landscape the portrait layout is used. Otherwise the landscape check holds
        // and the landscape layout is used.
        if (!OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, portraitLayout));
        } else if (OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, landscapeLayout));
        }

        return dialog;

    }
}
