/*
 * Outcome of a purchase: paySucess carries nothing, and payError carries a message.
 */
package com.renribex.sdkproxy.listener;

public interface SdkPayListener {
    void paySucess();

    void payError(String msg);
}
