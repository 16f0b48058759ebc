/*
 * Singleton for upgrading a trial account to a regular one. checkUpdate opens the upgrade view
 * through the platform controller, and finishUpdate clears the update_type preference and saves
 * the current user with regist type 1.
 */
package com.bridetra.platform.view.common;

import android.content.Context;

import com.bridetra.platform.Platform;
import com.bridetra.platform.controller.ViewType;
import com.bridetra.platform.db.StoreProvider;
import com.bridetra.platform.session.UserInfo;
import com.bridetra.platform.util.PreferenceStore;

/**
 * 试玩账号升级为正式账号（安全升级）
 */
public class UpdateManager {

    private static UpdateManager instance;

    private final Context context;

    private UpdateManager(Context context) {
        // Only the application context is kept, so the singleton holds no reference to the
        // passed-in activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }

    /**
     * 打开试玩账号升级界面
     */
    public void checkUpdate() {
        Platform.getInstance().getController().showView(ViewType.VT_BDTYEPLAYERVIEW, null);
    }

    /**
     * 升级界面显示时（本SDK没有随之显示的升级入口，无事可做）
     */
    public void resume() {
    }

    /**
     * 离开升级界面时
     */
    public void pause() {
    }

    /**
     * 升级成功：当前用户成为正式账号（registtype 1），不再提示升级
     */
    public void finishUpdate() {
        // The flag is cleared even when there is no current user; in that case only the user
        // update is skipped.
        PreferenceStore.getInstance(context).putBoolean("update_type", false);
        UserInfo user = Platform.getInstance().getUserManager().getCurrentUser();
        if (user != null) {
            user.setRegistType(1);
            StoreProvider.getStore().saveUser(user);
        }
    }
}
