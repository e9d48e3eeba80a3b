package com.umeng.commonsdk.listener;

/**
 * Stand-in for Umeng's OAID listener (served by no registry).
 */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
