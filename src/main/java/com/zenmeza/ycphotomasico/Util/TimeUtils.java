/*
 * Issues increasing millisecond-based IDs; if the clock repeats or goes back, the result is the
 * last ID plus one.
 */
package com.zenmeza.ycphotomasico.Util;

public class TimeUtils {

    private static long mLastId;

    //以毫秒时间生成不重复的ID
    public static synchronized String createID() {
        mLastId = Math.max(System.currentTimeMillis(), mLastId + 1);
        return String.valueOf(mLastId);
    }
}
