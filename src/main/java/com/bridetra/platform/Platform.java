package com.bridetra.platform;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.bridetra.platform.db.StoreProvider;
import com.bridetra.platform.session.UserManager;
import com.bridetra.platform.util.AccountStore;

/**
 * 平台SDK的入口：游戏调用 init 启动SDK，SDK的各部分都通过 Platform.getInstance() 取得应用信息和当前用户
 */
public final class Platform {

    private static Platform instance = null;

    private Activity activity;
    private Context context;
    private String appId;
    private String appKey;
    private String channel;
    private final UserManager userManager = new UserManager();

    private Platform() {
    }

    public static synchronized Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    /**
     * 游戏启动SDK：传入游戏的Activity，以及应用的id、key和渠道
     */
    public void init(Activity activity, String appId, String appKey, String channel) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
        this.channel = channel;
        AccountStore.init(activity);
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 当前用户的登记处（读写本地用户库）
     */
    public UserManager getUserManager() {
        return userManager;
    }

    /**
     * 注销：本地用户库中已登录的用户全部标为已注销
     */
    public void logout() {
        StoreProvider.getStore().clear();
    }
}
