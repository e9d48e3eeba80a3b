/*
 * Process-wide static strings with no locking. sdkInit writes the channel ids, login writes UID,
 * and the start test points LOGIN_URL at a local server.
 */
package com.renribex.sdkproxy.config;

/**
 * The channel's ids, filled from ChanelConfig by GameApi.sdkInit, and the game's uid after login.
 */
public class GameConfig {
    /**
     * The game login server; the channel id and the rest of the request follow it.
     */
    public static String LOGIN_URL = "https://login.example/c/login/";
    public static String APPID;
    public static String APPKEY;
    public static String GAMEID;
    public static String CPID;
    public static String CHANNEL_GAMEID;
    public static String CHANNEL_ID;
    public static String UID;
}
