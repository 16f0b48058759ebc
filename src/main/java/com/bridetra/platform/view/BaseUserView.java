/*
 * Base class for the account screens; it adds nothing to BaseView beyond the constructor.
 */
package com.bridetra.platform.view;

import android.content.Context;

/**
 * 账号相关界面的基类
 */
public abstract class BaseUserView extends BaseView {

    public BaseUserView(Context context) {
        super(context);
    }
}
