package com.bridetra.platform.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridetra.platform.Platform;

/**
 * 当前的联网方式
 */
public class NetworkInfo2 {

    /**
     * "wifi" 或 "mobile"，没有联网时返回""
     */
    public String getConnectType() {
        ConnectivityManager cm = (ConnectivityManager) Platform.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || info.getState() != NetworkInfo.State.CONNECTED) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * 是否联网
     */
    public static boolean isNetworkAvailable() {
        return new NetworkInfo2().getConnectType().length() > 0;
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }
}
