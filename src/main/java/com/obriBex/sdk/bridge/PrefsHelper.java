/*
 * Reads and writes string values in one private SharedPreferences file shared by the whole
 * process. init must run first, because get and put use the static prefs handle that init sets.
 */
package com.obriBex.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地存储，一个 SharedPreferences 文件
 */
public class PrefsHelper {
    private static final String FILE_NAME = "obriBex_sdk";
    /**
     * Null until init runs. A get or put before then throws a NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Uses the application context so the handle doesn't keep an Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk in the background. A get right after this put already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }
}
