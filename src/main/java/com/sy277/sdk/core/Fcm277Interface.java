/*
 * BaseSDK calls onLogin itself after each good login; its subclasses supply all three bodies.
 */
package com.sy277.sdk.core;

import android.app.Activity;

/**
 * Anti-addiction (play time) hooks of the game's lifecycle.
 */
public interface Fcm277Interface {
    void onResume(Activity activity);

    void onStop(Activity activity);

    /**
     * Called after each good login.
     */
    void onLogin();
}
