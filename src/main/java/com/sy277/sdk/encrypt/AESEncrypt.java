/*
 * Eager singleton holding one key string for the process. getRandomKey returns the last value set,
 * or null before the first setRandomKey.
 */
package com.sy277.sdk.encrypt;

/**
 * Keeps the process's AES key that SY277SDK.getAESKey makes.
 */
public class AESEncrypt {
    private static final AESEncrypt mInstance = new AESEncrypt();
    private String randomKey;

    public static AESEncrypt getInstance() {
        return mInstance;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getRandomKey() {
        return randomKey;
    }
}
