/* Stand-in for Tencent MMKV (its native core cannot load on the JVM under Robolectric): the same key-value calls,
 * persisted through SharedPreferences. initialize(Context) must come before defaultMMKV(), as with the real one. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context sContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (sContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /** null when the key was never written. */
    public String decodeString(String key) {
        return prefs.getString(key, null);
    }
}
