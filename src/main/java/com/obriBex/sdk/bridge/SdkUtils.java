/*
 * Collects static helpers used across the SDK for reading package data, hashing text to lowercase
 * hex, logging only when enabled, and showing simple UI. The only state they share is the
 * debugEnabled switch. Several helpers catch their own exceptions and return a fallback (empty
 * text, the unhashed input, or 0) instead of throwing.
 */
package com.obriBex.sdk.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.obriBex.sdk.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SdkUtils {
    private static final String logTag = SdkConfig.logTag;
    private static boolean debugEnabled = false;

    public SdkUtils() {
    }

    /**
     * Returns the manifest meta-data value for key, converted with toString, so an integer entry
     * comes back as its decimal text. A missing bundle, a missing key or any lookup failure yields
     * an empty string.
     */
    public static String readMetaData(Context context, String key) {
        String meta = "";

        try {
            ApplicationInfo appInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(appInfo.metaData != null) {
                Object value = appInfo.metaData.get(key);
                if(value != null) {
                    meta = value.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return meta;
    }

    /**
     * Returns its argument unchanged so it can be used inline; the stored value gates every later
     * logDebug call.
     */
    public static boolean setDebug(boolean debug) {
        debugEnabled = debug;
        return debug;
    }

    public static void logDebug(String tag, String message) {
        if(debugEnabled) {
            // Concatenating with "" turns a null message into the text "null".
            Log.d(tag, "" + message);
        }

    }

    public static String getGuestId(Context context) {
        PrefsHelper.init(context);
        // The guest id is computed once and then read back from preferences under "guestId", so it
        // stays the same across launches until that preference is cleared.
        String guestId = (String)PrefsHelper.get(context, "guestId", "");
        if(TextUtils.isEmpty(guestId)) {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL;
            deviceId = deviceId == null?UUID.randomUUID().toString():deviceId;
            // The id is the MD5 hex of ANDROID_ID followed by Build.SERIAL, which gives a
            // 32-character lowercase string.
            guestId = md5(deviceId);
            PrefsHelper.init(context);
            PrefsHelper.put(context, "guestId", guestId);
        }

        return guestId;
    }

    public static String md5(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, whereas hmacSha1 fixes UTF-8.
            messagedigest.update(text.getBytes());
            byte[] md5 = messagedigest.digest();
            int length = md5.length;

            for(int index = 0; index < length; ++index) {
                // Masking with 255 maps the signed byte to 0..255, and the leading zero keeps two
                // digits per byte. For example, -1 becomes "ff", and 10 becomes "a" and then "0a".
                int val = md5[index] & 255;
                String hex = Integer.toHexString(val);
                if(hex.length() < 2) {
                    builder.append(0);
                }

                builder.append(hex);
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            // If MD5 is unavailable, the input is returned unhashed instead of an error.
            return text;
        }
    }

    public static String hmacSha1(String value, String key) {
        String result;
        try {
            // Both the key and the message are encoded as UTF-8. The 20-byte SHA-1 MAC comes back
            // as 40 lowercase hex characters, or as an empty string if any step throws.
            byte[] keyBytes = key.getBytes("UTF-8");
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);
            byte[] text = mac.doFinal(value.getBytes("UTF-8"));
            return toHex(text);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "";
        }

        return result;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        // A null or empty array gives null rather than an empty string, so callers must check for
        // null.
        if(bytes != null && bytes.length > 0) {
            for(int i = 0; i < bytes.length; ++i) {
                String hex = Integer.toHexString(bytes[i] & 255);
                if(hex.length() < 2) {
                    buffer.append(0);
                }

                buffer.append(hex);
            }

            return buffer.toString();
        } else {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        int versionCode;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            // Falls back to 0 when the package cannot be found.
            versionCode = 0;
        }

        return versionCode;
    }

    public static void showAlert(Context context, int message) {
        // message is a string resource id. The context must be an Activity because of the cast
        // below, and nothing is shown if that Activity is already finishing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.sdk_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if(!((Activity)context).isFinishing()) {
            builder.show();
        }

    }

    public static void openMarket(Context context, String apkUrl) {
        try {
            String packageName = context.getPackageName();
            if(TextUtils.isEmpty(packageName)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(!TextUtils.isEmpty("com.android.vending")) {
                intent.setPackage("com.android.vending");
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
