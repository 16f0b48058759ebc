/*
 * Thin wrapper that writes debug and error messages to the Android log under a fixed tag; each
 * getLogger call makes a new instance.
 */
package com.bridetra.platform.util;

import android.util.Log;

/**
 * 按标签写 Android 日志
 */
public final class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
