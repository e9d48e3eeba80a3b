/*
 * Plain mutable bean. MainActivity reads only open and openContent: true loads the game page from
 * the login answer, and false shows openContent in a long toast. The uid, gameid and channel are
 * carried as strings.
 */
package com.renribex.sdkproxy.entity;

/**
 * The game login's answer as the game reads it.
 */
public class AuthEntity {
    private String gameUid;
    private String gameid;
    private String channel;
    private boolean open;
    private String openContent;

    public String getGameUid() {
        return gameUid;
    }

    public void setGameUid(String gameUid) {
        this.gameUid = gameUid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getOpenContent() {
        return openContent;
    }

    public void setOpenContent(String openContent) {
        this.openContent = openContent;
    }
}
