package com.gism.sdk;

import android.content.Context;

/**
 * Stand-in for UC's Gism config (served by no registry): keeps what is set, for the log.
 */
public class GismConfig {
    private final String appID;
    private final String appName;
    private final String appChannel;

    private GismConfig(Builder builder) {
        appID = builder.appID;
        appName = builder.appName;
        appChannel = builder.appChannel;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public String toString() {
        return "{appID=" + appID + ", appName=" + appName + ", appChannel=" + appChannel + "}";
    }

    public static class Builder {
        private String appID;
        private String appName;
        private String appChannel;

        public Builder appID(String appID) {
            this.appID = appID;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return new GismConfig(this);
        }
    }
}
