/*
 * Called after SDK init succeeds; MainActivity starts the SDK login from it.
 */
package com.renribex.sdkproxy.listener;

import android.content.Context;

public interface SdkInitListener {
    void onSucceed(Context context);
}
