/*
 * Checks whether any process of this app is in the foreground by scanning the processes that
 * ActivityManager reports as running.
 */
package com.sy277.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppsUtils {

    /**
     * True when no process of this app is in the foreground.
     */
    public static boolean isAppBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // startsWith also matches the app's sub-processes, named like package:name, so any
                // foreground one counts. A null process list counts as background.
                if (process.processName.startsWith(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
            }
        }
        return true;
    }
}
