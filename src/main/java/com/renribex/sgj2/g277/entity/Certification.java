/*
 * Plain holder for two booleans, isCallback and value, set by the constructor and changeable
 * through setters; no logic links them.
 */
package com.renribex.sgj2.g277.entity;

public class Certification {
    private boolean isCallback;
    private boolean value;

    public boolean isCallback() {
        return isCallback;
    }

    public void setCallback(boolean callback) {
        isCallback = callback;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public Certification(boolean isCallback, boolean value) {
        this.isCallback = isCallback;
        this.value = value;
    }
}
