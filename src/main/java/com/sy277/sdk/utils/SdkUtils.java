/*
 * getPf always returns android, and getTgidFromApk opens the installed APK as a zip to read its
 * comment.
 */
package com.sy277.sdk.utils;

import android.content.Context;

import java.util.zip.ZipFile;

public class SdkUtils {
    /**
     * The channel that HumeSDK read from the APK, when it read one.
     */
    public static String toutiaoChannelId;

    /**
     * The platform name sent to the SDK server.
     */
    public static String getPf() {
        return "android";
    }

    /**
     * The channel id that packaging writes into the installed APK's zip comment; "" when there is
     * none.
     */
    public static String getTgidFromApk(Context context) {
        // Any failure opening or reading the APK yields "" instead of an exception, and
        // surrounding whitespace is trimmed, so BaseSDK never puts a null tgid in a form.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
