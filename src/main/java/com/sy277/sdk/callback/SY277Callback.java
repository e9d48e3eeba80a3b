/*
 * BaseSDK calls onInit and onPay after each server answer, passing false and its network-error
 * text when the request failed. It calls onLogin only after a good login.
 */
package com.sy277.sdk.callback;

/**
 * The answers of SY277SDK's flows, called on the main thread.
 */
public interface SY277Callback {
    void onInit(boolean success, String msg);

    void onLogin(boolean success, String username, String token, String msg);

    void onPay(boolean paid, String msg);

    void onExit(boolean exit, String msg);

    /**
     * The user switched account in the user center.
     */
    void onUserLogout();
}
