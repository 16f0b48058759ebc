/*
 * Singleton check that reports ordering as blocked while the Platform has no app id;
 * TextUtils.isEmpty treats null and empty alike.
 */
package com.bridetra.platform.util;

import android.text.TextUtils;

import com.bridetra.platform.Platform;

/**
 * 游戏的应用信息：游戏没有给出应用id时不能下单
 */
public final class AppInfoUtils {

    private static final AppInfoUtils instance = new AppInfoUtils();

    public static AppInfoUtils getInstance() {
        return instance;
    }

    public boolean isBlocked() {
        return TextUtils.isEmpty(Platform.getInstance().getAppId());
    }
}
