package com.bytedance.applog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Bytedance's AppLog config (served by no registry): keeps what is set, for the log.
 */
public class InitConfig {
    private final Map<String, Object> settings = new LinkedHashMap<>();

    public InitConfig(String aid, String channel) {
        settings.put("aid", aid);
        settings.put("channel", channel);
    }

    public void setUriConfig(int uriConfig) {
        settings.put("uriConfig", uriConfig);
    }

    public void setEnablePlay(boolean enablePlay) {
        settings.put("enablePlay", enablePlay);
    }

    public void setAbEnable(boolean abEnable) {
        settings.put("abEnable", abEnable);
    }

    public void setAutoStart(boolean autoStart) {
        settings.put("autoStart", autoStart);
    }

    public void setAppName(String appName) {
        settings.put("appName", appName);
    }

    public void setImeiEnable(boolean imeiEnable) {
        settings.put("imeiEnable", imeiEnable);
    }

    @Override
    public String toString() {
        return settings.toString();
    }
}
