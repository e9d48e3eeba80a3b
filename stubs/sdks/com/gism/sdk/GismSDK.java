package com.gism.sdk;

import android.util.Log;

import com.gism.sdk.event.GismEvent;

/**
 * Stand-in for UC's Gism SDK (served by no registry): only the calls the app makes, each written
 * to android.util.Log under "GismSDK" with its arguments.
 */
public class GismSDK {
    private static final String TAG = "GismSDK";

    public static void init(GismConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onLaunchApp() {
        Log.i(TAG, "onLaunchApp");
    }

    public static void onEvent(GismEvent event) {
        Log.i(TAG, "onEvent " + event);
    }

    public static void onExitApp() {
        Log.i(TAG, "onExitApp");
    }
}
