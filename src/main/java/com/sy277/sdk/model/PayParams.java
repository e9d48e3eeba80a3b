/*
 * Public fields with no checks. BaseSDK.pay sends every field as form text, turning amount into
 * text with String.valueOf, so 6f goes as 6.0.
 */
package com.sy277.sdk.model;

/**
 * One order as SY277SDK.pay sends it to the SDK server.
 */
public class PayParams {
    public String extendsinfo;
    public String username;
    public String token;
    public String serverid;
    /**
     * In yuan.
     */
    public float amount;
    public String role_id;
    public String role_name;
    public String product_name;
    public String servername;
    public String out_trade_no;
}
