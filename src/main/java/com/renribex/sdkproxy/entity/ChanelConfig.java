/*
 * Gson fills the private fields by reflection, so the class needs no setters. MainActivity builds
 * it from the chanel_config.json asset. A key missing from the JSON leaves its field null, or 0
 * for the ints in SdkConfig.
 */
package com.renribex.sdkproxy.entity;

/**
 * A channel's config as JSON; Gson fills the fields, whose names are those of the getters.
 */
public class ChanelConfig {
    private String appid;
    private String appkey;
    private String gameid;
    private String cpid;
    private String channelGameid;
    private String channelid;
    private SdkConfig sdkConfig;

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getGameid() {
        return gameid;
    }

    public String getCpid() {
        return cpid;
    }

    public String getChannelGameid() {
        return channelGameid;
    }

    public String getChannelid() {
        return channelid;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * A missing sdkConfig object in the JSON leaves getSdkConfig null rather than an SdkConfig of
     * zeros.
     */
    public static class SdkConfig {
        /**
         * 0 is landscape.
         */
        private int scrren_oritentation;
        /**
         * 2 shows the float.
         */
        private int assit_showing;

        public int getScrren_oritentation() {
            return scrren_oritentation;
        }

        public int getAssit_showing() {
            return assit_showing;
        }
    }
}
