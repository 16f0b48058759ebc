/*
 * Turns a content URI into a loaded resource according to the request's ResType. api URIs are read
 * through the ContentResolver as text, and image URIs are decoded into a Drawable. load returns
 * the URI itself when context, config, its resType or the URI is null, or when the type is neither
 * api nor image, so callers must check the type of what comes back. Failures in either loader are
 * reported as null, and opened streams are closed in finally blocks.
 */
package com.baidu.android.pay.cache.fetch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.baidu.android.pay.cache.ResType;
import com.baidu.android.pay.cache.RequestConfig;
import com.baidu.android.pay.cache.ResourceHandler;
import com.baidu.android.pay.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceLoader implements ResourceHandler {

    private static final String TAG = ResourceLoader.class.getSimpleName();

    @Override
    public final Object load(final Context context, final RequestConfig config, final Uri uri) {
        // Starting from the URI means that unsupported or incomplete requests pass it through
        // unchanged.
        Object result = uri;
        ResType resType = null;
        if (config != null) {
            resType = config.resType;
        }
        if (context != null && resType != null && uri != null) {
            switch (resType) {
                // api resource
                case api:
                    result = loadApiData(context, uri);
                    break;

                // image resource
                case image:
                    result = loadDrawable(context, uri);
                    break;

                default:
                    break;
            }
        }
        return result;
    }

    private static Drawable loadDrawable(final Context context, final Uri uri) {
        Drawable result = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and drops alpha, half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream uriStream = null;
        try {
            uriStream = context.getContentResolver().openInputStream(uri);
            result = new BitmapDrawable(BitmapFactory.decodeStream(uriStream, null, opts));
        } catch (FileNotFoundException exception) {
            // A missing file is not retried.
            LogUtil.e(TAG, "file not found error when create Drawable from URI=" + uri, exception);
            result = null;
        } catch (Exception exception) {
            LogUtil.e(TAG, "Do retry, after unknow error when create Drawable from URI=" + uri,
                    exception);
            // Other failures get exactly one retry on a freshly opened stream. The first stream is
            // closed here, so the finally block only has to close the second.
            try {
                if (uriStream != null) {
                    uriStream.close();
                }
                uriStream = context.getContentResolver().openInputStream(uri);
                result = new BitmapDrawable(BitmapFactory.decodeStream(uriStream, null, opts));
            } catch (Exception e) {
                LogUtil.e(TAG, "Failed. Unknow error when create Drawable from URI=" + uri,
                        exception);
                result = null;
            }
        } finally {
            // Closes whichever stream is current: the first one, or the one opened for the retry.
            if (uriStream != null) {
                try {
                    uriStream.close();
                } catch (Exception exception) {
                }
            }
        }
        return result;
    }

    private static String loadApiData(final Context context, final Uri uri) {
        String result = null;
        StringBuffer dataBuffer = new StringBuffer();
        InputStream uriStream = null;
        BufferedReader stringInputStream = null;
        try {
            uriStream = context.getContentResolver().openInputStream(uri);
            // InputStreamReader here uses the platform default charset.
            stringInputStream = new BufferedReader(new InputStreamReader(uriStream));
            String str = null;
            // readLine strips line terminators, so multi-line content is joined with no
            // separators; lines a and b give ab.
            while ((str = stringInputStream.readLine()) != null) {
                dataBuffer.append(str);
            }
            // An empty stream gives an empty string, not null.
            result = dataBuffer.toString();
        } catch (FileNotFoundException exception) {
            // result stays null
        } catch (Exception exception) {
            // result stays null
        } finally {
            if (uriStream != null) {
                try {
                    uriStream.close();
                } catch (Exception exception) {
                }
            }
            if (stringInputStream != null) {
                try {
                    stringInputStream.close();
                } catch (Exception exception) {
                }
            }
        }
        // Null means the URI could not be opened or fully read.
        return result;
    }
}
