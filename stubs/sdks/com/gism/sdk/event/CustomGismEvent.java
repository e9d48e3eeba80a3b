package com.gism.sdk.event;

/**
 * Stand-in for UC's Gism custom event (served by no registry).
 */
public class CustomGismEvent extends GismEvent {
    private CustomGismEvent(Builder builder) {
        super("custom", builder);
    }

    public static class Builder extends GismEvent.Builder {
        public Builder action(String action) {
            values.put("action", action);
            return this;
        }

        @Override
        public CustomGismEvent build() {
            return new CustomGismEvent(this);
        }
    }
}
