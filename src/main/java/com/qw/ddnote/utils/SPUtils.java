/*
 * Reads and writes one private preferences file, ddnote, and chooses int or string storage from
 * the type of the default or value.
 */
package com.qw.ddnote.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The diary screens' stored values (token, isVip, usePaint...): a value's type follows its default. */
public class SPUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ddnote", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object def) {
        // A key stored as one type and read as the other makes SharedPreferences throw
        // ClassCastException.
        if (def instanceof Integer) {
            return prefs(context).getInt(key, (Integer) def);
        }
        return prefs(context).getString(key, (String) def);
    }

    public static void put(Context context, String key, Object value) {
        if (value instanceof Integer) {
            prefs(context).edit().putInt(key, (Integer) value).apply();
        } else {
            prefs(context).edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
