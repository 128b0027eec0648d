/*
 * Keeps a single first-launch flag in the private "DataUtil" preferences file; the flag reads true
 * until setFirstData stores another value.
 */
package com.zenmeza.ycphotomasico.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {

    private static final String FIRST_DATA = "first_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getFirstData(Context context) {
        return getSp(context).getBoolean(FIRST_DATA, true);
    }

    public static void setFirstData(Context context, boolean isFirst) {
        // apply() updates the in-memory value at once and writes to disk later.
        getSp(context).edit().putBoolean(FIRST_DATA, isFirst).apply();
    }
}
