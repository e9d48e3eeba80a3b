/*
 * GameApi.sdkExit's answer; MainActivity finishes on onExit and ignores cancelExit.
 */
package com.renribex.sdkproxy.listener;

import android.app.Activity;

public interface SdkExitListener {
    void onExit(Activity activity);

    void cancelExit();
}
