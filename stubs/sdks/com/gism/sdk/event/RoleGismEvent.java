package com.gism.sdk.event;

/**
 * Stand-in for UC's Gism role event (served by no registry).
 */
public class RoleGismEvent extends GismEvent {
    private RoleGismEvent(Builder builder) {
        super("role", builder);
    }

    public static class Builder extends GismEvent.Builder {
        @Override
        public RoleGismEvent build() {
            return new RoleGismEvent(this);
        }
    }
}
