/*
 * Supplies the app and device values sent with device-style logins. App id, key and channel come
 * from the Platform singleton, and SDK version and type are fixed strings. Phone and Wi-Fi
 * identifiers are read from Android system services and can be sent as MD5 hex digests. A single
 * RSA key pair is created lazily and kept for the life of the process: its public key is sent as
 * hex, and the udid is encrypted with its private key and also sent as hex. Each crypto failure is
 * rethrown unchecked as IllegalStateException.
 */
package com.bridetra.platform.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bridetra.platform.Platform;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;

import javax.crypto.Cipher;

/**
 * 设备登录（tag 4 设备方式、tag 701）携带的应用和设备信息。
 * 设备密钥对在首次使用时生成：公钥以十六进制发送，设备标识用私钥加密后发送，服务器可用公钥核对。
 */
public final class DeviceInfo {

    /**
     * Set only inside getDeviceKey while still null and never reassigned, so the public key hex
     * and every encrypted udid in one process come from the same pair.
     */
    private static KeyPair deviceKey;

    private DeviceInfo() {
    }

    public static String getAppId() {
        return Platform.getInstance().getAppId();
    }

    public static String getAppKey() {
        return Platform.getInstance().getAppKey();
    }

    public static String getChannel() {
        return Platform.getInstance().getChannel();
    }

    public static String getSdkVersion() {
        return "2.1.0";
    }

    public static String getSdkType() {
        return "android";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getImei(Context context) {
        return telephony(context).getDeviceId();
    }

    public static String getImsi(Context context) {
        return telephony(context).getSubscriberId();
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    /**
     * Returns a 32-character lowercase hex MD5 of the IMEI; a null IMEI is hashed as zero bytes
     * instead of throwing.
     */
    public static String getDeviceIdEncoded(Context context) {
        return md5(getImei(context));
    }

    public static String getImsiEncoded(Context context) {
        return md5(getImsi(context));
    }

    public static String getMacEncoded(Context context) {
        return md5(getMacAddress(context));
    }

    /**
     * 代码自己隐藏的值，原样发送
     */
    public static String encryptDes(String hidden) {
        return hidden;
    }

    /**
     * 代码自己隐藏的值，原样发送
     */
    public static String decode(String hidden) {
        return hidden;
    }

    public static String getPublicKeyHex() {
        return hex(getDeviceKey().getPublic().getEncoded());
    }

    /**
     * 本机标识（udid）用设备私钥加密
     */
    public static String encryptDeviceKey() {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getDeviceKey().getPrivate());
            // The udid comes from the DeviceInfo class in the util package, not this one. Its
            // UTF-8 bytes must fit one 1024-bit PKCS#1 block, at most 117 bytes, or doFinal
            // throws.
            return hex(cipher.doFinal(com.bridetra.platform.util.DeviceInfo.getUdid().getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized so two threads arriving together cannot each generate a pair and hand out
     * different public keys.
     */
    private static synchronized KeyPair getDeviceKey() {
        if (deviceKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                deviceKey = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return deviceKey;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String md5(String value) {
        try {
            byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff stops negative bytes from sign-extending, so each byte yields
            // exactly two digits: -1 becomes ff, not ffffffff.
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }
}
