package com.alibaba.baichuan.trade.common.utils;

import android.util.Log;

/** Stand-in for the Baichuan SDK's log: writes to the Android log. */
public class AlibcLogger {
    public static void e(String tag, String message) { Log.e(tag, message); }
    public static void i(String tag, String message) { Log.i(tag, message); }
}
