package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bytedance's AppLog SDK (served by no registry): only the calls the app makes, each
 * written to android.util.Log under "AppLog" with its arguments.
 */
public class AppLog {
    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }
}
