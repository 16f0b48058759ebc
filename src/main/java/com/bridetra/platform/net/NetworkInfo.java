package com.bridetra.platform.net;

/**
 * 是否联网（同 NetworkInfo2.isNetworkAvailable）
 */
public final class NetworkInfo {

    private NetworkInfo() {
    }

    public static boolean isAvailable() {
        return NetworkInfo2.isNetworkAvailable();
    }
}
