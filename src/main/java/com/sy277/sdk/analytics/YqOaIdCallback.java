/*
 * Single-method callback; the OAID arrives as a plain string.
 */
package com.sy277.sdk.analytics;

/**
 * Set by the SDK's caller through Yq277AnalyticsHelper.setYoc to receive the device's OAID.
 */
public interface YqOaIdCallback {
    void callback(String oaid);
}
