package com.gism.sdk.event;

/**
 * Stand-in for UC's Gism upgrade event (served by no registry).
 */
public class UpgradeGismEvent extends GismEvent {
    private UpgradeGismEvent(Builder builder) {
        super("upgrade", builder);
    }

    public static class Builder extends GismEvent.Builder {
        public Builder level(int level) {
            values.put("level", level);
            return this;
        }

        @Override
        public UpgradeGismEvent build() {
            return new UpgradeGismEvent(this);
        }
    }
}
