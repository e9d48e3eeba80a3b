package com.bytedance.applog.game;

import android.util.Log;

/**
 * Stand-in for Bytedance's game event helper (served by no registry): only the calls the app
 * makes, each written to android.util.Log under "AppLog" with its arguments.
 */
public class GameReportHelper {
    private static final String TAG = "AppLog";

    public static void onEventLogin(String method, boolean isSuccess) {
        Log.i(TAG, "onEventLogin " + method + " " + isSuccess);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(TAG, "onEventRegister " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        Log.i(TAG, "onEventPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " "
                + currency + " " + isSuccess + " " + amount);
    }

    public static void onEventCreateGameRole(String roleId) {
        Log.i(TAG, "onEventCreateGameRole " + roleId);
    }

    public static void onEventUpdateLevel(int level) {
        Log.i(TAG, "onEventUpdateLevel " + level);
    }
}
