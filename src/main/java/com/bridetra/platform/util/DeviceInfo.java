/*
 * Device identifiers sent with requests, each read through the Platform's context, plus a helper
 * that opens the dialer. getUdid creates a random UUID on its first call and stores it in
 * preferences, so later calls return the same value for as long as that preference is kept.
 */
package com.bridetra.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bridetra.platform.Platform;

import java.util.UUID;

/**
 * 请求中携带的设备标识，以及拨打电话
 */
public final class DeviceInfo {

    private static final String KEY_UDID = "dk_udid";

    private DeviceInfo() {
    }

    public static String getImei() {
        Context context = Platform.getInstance().getContext();
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * 本机安装时生成并保存的唯一标识
     */
    public static String getUdid() {
        PreferenceStore prefs = PreferenceStore.getInstance(Platform.getInstance().getContext());
        String udid = prefs.getString(KEY_UDID);
        // An empty string means that no id has been saved yet, since that is
        // PreferenceStore.getString's default.
        if ("".equals(udid)) {
            udid = UUID.randomUUID().toString();
            prefs.putString(KEY_UDID, udid);
        }
        return udid;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(Platform.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 打开拨号界面并填好号码
     */
    public static void dial(Activity activity, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
