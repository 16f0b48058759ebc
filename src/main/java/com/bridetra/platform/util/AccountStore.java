/*
 * Static helpers for the game version, the device's IPv4 address, the app label and the saved
 * login session. saveSession writes the session text both to preferences and to a file on external
 * storage. getLocalSession reads the preference copy and getSharedSession reads the file. Both
 * turn the text back into a SessionData through read, which gives null when the text cannot be
 * parsed. init must run first, or every method that uses the static context fails on a null
 * reference.
 */
package com.bridetra.platform.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.bridetra.platform.session.SessionData;

import org.json.JSONException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * 游戏的版本、本机地址，以及登录成功后保存的会话。
 * 会话保存在本应用的配置中，同时写一份到外部存储，供本机上接入平台的其他游戏同步登录。
 */
public final class AccountStore {

    private static final String KEY_SESSION = "dk_session";
    private static final String KEY_LAST_USER = "dk_last_user";
    private static final String SHARED_SESSION_FILE = ".dk_session";

    /**
     * Set by init to the application context, so this static field is not bound to any single
     * activity.
     */
    private static Context context;

    private AccountStore() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static String getGameVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 本机的IPv4地址，没有联网时返回""
     */
    public static String getIpAddress() {
        try {
            // Walks the interfaces and their addresses in system order and returns the first
            // non-loopback IPv4 address, so with several active networks the result depends on
            // that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A lookup error is only printed, and the method then falls through to the empty
            // result.
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppName(Context ctx) {
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    /**
     * 记下最近登录用户的bduss
     */
    public static void saveLastUser(Context ctx, String bduss) {
        PreferenceStore.getInstance(ctx).putString(KEY_LAST_USER, bduss);
    }

    public static void saveSession(SessionData session) {
        // The preference copy is written first, so a failure while writing the file still leaves
        // the local session saved; file errors are printed and not passed on.
        PreferenceStore.getInstance(context).putString(KEY_SESSION, session.toString());
        try (FileOutputStream out = new FileOutputStream(sharedSessionFile())) {
            out.write(session.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasLocalSession() {
        // getString gives an empty string when nothing was saved, so this stays false until
        // saveSession has run; it does not check that the saved text parses.
        return !"".equals(PreferenceStore.getInstance(context).getString(KEY_SESSION));
    }

    public static SessionData getLocalSession() {
        return read(PreferenceStore.getInstance(context).getString(KEY_SESSION));
    }

    /**
     * 本机其他游戏保存的会话
     */
    public static boolean hasSharedSession() {
        // Checks only that the file exists; its contents can still fail to parse, in which case
        // getSharedSession returns null.
        return sharedSessionFile().exists();
    }

    public static SessionData getSharedSession() {
        File file = sharedSessionFile();
        // The buffer is sized from the file length cast to int, and readFully either fills it
        // completely or throws, which turns into a null result.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            return null;
        }
        return read(new String(bytes, StandardCharsets.UTF_8));
    }

    private static File sharedSessionFile() {
        return new File(Environment.getExternalStorageDirectory(), SHARED_SESSION_FILE);
    }

    /**
     * Maps a JSONException to null, so callers see a single failure value; an empty string read
     * from preferences goes through the same parse.
     */
    private static SessionData read(String saved) {
        try {
            return SessionData.fromString(saved);
        } catch (JSONException e) {
            return null;
        }
    }
}
