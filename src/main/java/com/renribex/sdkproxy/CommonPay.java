/*
 * Plain holder of six strings with getters and setters. Nothing here checks or converts them, so
 * the price stays text here even though PayParams carries the amount as a float. Any field left
 * unset stays null.
 */
package com.renribex.sdkproxy;

/**
 * One purchase as the game fills it in; GameApi.sdkPayPrice turns it into SY277's PayParams.
 */
public class CommonPay {
    private String userdata;
    private String serverid;
    private String price;
    private String username;
    private String subject;
    private String txid;

    public String getUserdata() {
        return userdata;
    }

    public void setUserdata(String userdata) {
        this.userdata = userdata;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }
}
