/*
 * Static helpers for the payment code: reading a stream into a string, debug logging, running
 * chmod, showing a progress dialog, and turning separator-delimited key=value text into a
 * JSONObject.
 */
package com.bridetra.platform.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.bridetra.platform.listener.CancelListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class PayUtils {
    /**
     * Line breaks are dropped, so "a\nb" becomes "ab". Bytes are decoded with the platform default
     * charset, the stream is closed whether or not reading fails, and after an IOException the
     * text read so far is returned.
     */
    public static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * The command is started but not waited for, and its exit status is not checked; only a
     * failure to start is printed.
     */
    public static void chmodFile(String permissions, String path) {
        try {
            String command = "chmod " + permissions + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * context must be an Activity, because the cancel listener casts it; the dialog is already
     * showing when it is returned.
     */
    public static ProgressDialog createProgressDialog(Context context,
            CharSequence title, CharSequence message, boolean indeterminate,
            boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new CancelListener((Activity) context));
        dialog.show();
        return dialog;
    }

    /**
     * seperator is a regular expression, as String.split uses it. The key is the text before the
     * first '=' and the value is everything after it, so "a=1&b=x=y" split on "&" gives a="1" and
     * b="x=y". A repeated key keeps its last value. A piece with no '=' throws, which ends parsing
     * but keeps the entries already added.
     */
    public static JSONObject parseToJson(String rawString, String seperator) {
        JSONObject result = new JSONObject();
        try {
            String[] array = rawString.split(seperator);

            String[] subarry;
            for (int i = 0; i < array.length; i++) {
                subarry = array[i].split("=");
                result.put(subarry[0], array[i].substring(subarry[0].length() + 1));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
