/*
 * Process-wide SDK state: init stores the game Activity, the app context and the app settings, and
 * other parts read them through getInstance. pay and launch start SDK screens in a new task and
 * remember the latest Intent and callback as the pending request, which DKProCallbackListener
 * later reads. Getters that use context or activity throw NullPointerException if called before
 * init.
 */
package com.bridetra.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bridetra.platform.controller.ViewController;
import com.bridetra.platform.db.StoreProvider;
import com.bridetra.platform.session.UserManager;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.util.AccountStore;
import com.bridetra.platform.util.PreferenceStore;

/**
 * 平台SDK的入口：游戏调用 init 启动SDK，SDK的各部分都通过 Platform.getInstance() 取得应用信息和当前用户
 */
public final class Platform {

    /**
     * Created lazily; getInstance is synchronized so only one instance is made.
     */
    private static Platform instance = null;

    private Activity activity;
    private Context context;
    private String appId;
    private String appKey;
    private String channel;
    private final UserManager userManager = new UserManager();
    private final ViewController controller = new ViewController();
    /**
     * Replaced by each launch; only the latest listener receives later callbacks.
     */
    private PendingRequest pendingRequest;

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
        // The application context outlives the game Activity and is used to start SDK screens.
        this.context = activity.getApplicationContext();
        this.appId = appId;
        PreferenceStore.getInstance(activity).putString("mAppid", appId);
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
        // Checked on each call, so it follows the Activity's current orientation.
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
        // Acts on the local store only; the in-memory fields here are left as they are.
        StoreProvider.getStore().logoutAll();
    }

    /**
     * SDK界面的控制器
     */
    public ViewController getController() {
        return controller;
    }

    /**
     * 游戏为一个订单打开支付中心：金额（元，"0" 时由用户选择金额）、订单号、商品描述；
     * 支付结束时 listener 收到订单是否需要查询的JSON
     */
    public void pay(String amount, String orderId, String description, IDKSDKCallBack listener) {
        // Built with the application context; launch adds FLAG_ACTIVITY_NEW_TASK because the start
        // does not come from an Activity.
        Intent intent = new Intent(context, DKPaycenterActivity.class);
        intent.putExtra(DKPaycenterActivity.EXTRA_AMOUNT, amount);
        intent.putExtra(DKPaycenterActivity.EXTRA_ORDER_ID, orderId);
        intent.putExtra(DKPaycenterActivity.EXTRA_DESCRIPTION, description);
        launch(context, intent, listener);
    }

    /**
     * 启动SDK的界面，记下这次请求（稍后可用同样的请求再次启动）
     */
    public void launch(Context ctx, Intent intent, IDKSDKCallBack listener) {
        // Recorded before starting, so a callback from the new screen finds this request.
        pendingRequest = new PendingRequest(intent, listener);
        // addFlags changes the caller's Intent, so the stored request carries the flag too.
        ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public PendingRequest getPendingRequest() {
        return pendingRequest;
    }

    /**
     * 游戏最近一次启动SDK界面的请求
     */
    public static final class PendingRequest {
        private final Intent intent;
        private final IDKSDKCallBack listener;

        PendingRequest(Intent intent, IDKSDKCallBack listener) {
            this.intent = intent;
            this.listener = listener;
        }

        public Intent getIntent() {
            return intent;
        }

        public IDKSDKCallBack getListener() {
            return listener;
        }
    }
}
