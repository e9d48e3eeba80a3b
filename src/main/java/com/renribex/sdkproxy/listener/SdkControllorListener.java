/*
 * An implementation receives each Activity lifecycle event together with the activity it concerns.
 * The two onConfigurationChanged overloads differ only in whether the new Configuration is passed.
 * Permission results arrive as the request code with parallel permission and grant arrays.
 */
package com.renribex.sdkproxy.listener;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game activity's lifecycle, handed on to the SDK proxy.
 */
public interface SdkControllorListener {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onNewItent(Activity activity, Intent intent);

    void onConfigurationChanged();

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
