/*
 * Login outcomes for the game; MainActivity's implementation moves each callback onto the UI
 * thread before touching its web view or showing toasts.
 */
package com.renribex.sdkproxy.listener;

import com.renribex.sdkproxy.entity.AuthEntity;

public interface SdkLoginListener {
    /**
     * result is the game login server's raw answer.
     */
    void onLoginSuccess(AuthEntity authEntity, String result);

    void onError(int code);

    /**
     * The user switched account in the SDK: the game goes back to its login.
     */
    void onLoginBack();
}
