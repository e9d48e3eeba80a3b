/*
 * Process-wide eager singleton. sdkInfo starts as an empty SDKInfo and setSDKInfo swaps null for a
 * new one, so getSDKInfo never returns null.
 */
package com.sy277.sdk.model;

/**
 * Holds what the SDK server's init answered.
 */
public class SDKModel {
    private static final SDKModel mInstance = new SDKModel();
    private SDKInfo sdkInfo = new SDKInfo();

    public static SDKModel getInstance() {
        return mInstance;
    }

    public SDKInfo getSDKInfo() {
        return sdkInfo;
    }

    public void setSDKInfo(SDKInfo sdkInfo) {
        // BaseSDK.init passes null here when the answer lacks a data object, because Gson reads
        // the text null as null.
        this.sdkInfo = sdkInfo == null ? new SDKInfo() : sdkInfo;
    }

    public static class SDKInfo {
        /**
         * 1 when the game offers a trial.
         */
        private int isTrial;
        private String trialUrl;

        public int getIsTrial() {
            return isTrial;
        }

        public String getTrialUrl() {
            return trialUrl;
        }
    }
}
