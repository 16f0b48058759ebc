/*
 * Reports the active network's kind from Android's ConnectivityManager, using the context held by
 * Platform.
 */
package com.bridetra.platform.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bridetra.platform.Platform;

/**
 * 当前的联网方式
 */
public class NetworkInfo {

    /**
     * "wifi" 或 "mobile"，没有联网时返回""
     */
    public String getConnectType() {
        ConnectivityManager cm = (ConnectivityManager) Platform.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || info.getState() != android.net.NetworkInfo.State.CONNECTED) {
            return "";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * 是否联网
     */
    public static boolean isAvailable() {
        // True when getConnectType returns wifi or mobile.
        return new NetworkInfo().getConnectType().length() > 0;
    }
}
