package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * Stand-in for Bytedance's channel reader (served by no registry): no channel is written into this
 * app's APK, so there is none to read.
 */
public class HumeSDK {
    public static String getChannel(Context context) {
        return null;
    }
}
