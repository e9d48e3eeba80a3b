package com.renribex.sdkproxy.listener;

/**
 * Handed to GameApi.sdkRealName, which calls nothing on it.
 */
public interface SdkRealNameListener {
}
