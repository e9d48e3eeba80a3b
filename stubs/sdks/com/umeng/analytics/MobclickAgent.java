package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng's analytics SDK (served by no registry): only the calls the app makes, each
 * written to android.util.Log under "Umeng" with its arguments.
 */
public class MobclickAgent {
    private static final String TAG = "Umeng";

    /**
     * Only AUTO is defined in this stub, while Umeng's PageMode also has MANUAL, LEGACY_AUTO and
     * LEGACY_MANUAL.
     */
    public enum PageMode {AUTO}

    /**
     * Only E_UM_GAME is defined in this stub, while Umeng's EScenarioType also has E_UM_NORMAL and
     * others.
     */
    public enum EScenarioType {E_UM_GAME}

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "setScenarioType " + type);
    }

    public static void onProfileSignIn(String userId) {
        Log.i(TAG, "onProfileSignIn " + userId);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.i(TAG, "onEvent " + eventId + " " + values);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
    }
}
