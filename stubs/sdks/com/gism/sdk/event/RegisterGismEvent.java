package com.gism.sdk.event;

/**
 * Stand-in for UC's Gism register event (served by no registry).
 */
public class RegisterGismEvent extends GismEvent {
    private RegisterGismEvent(Builder builder) {
        super("register", builder);
    }

    public static class Builder extends GismEvent.Builder {
        public Builder isRegisterSuccess(boolean success) {
            values.put("success", success);
            return this;
        }

        public Builder registerType(String type) {
            values.put("type", type);
            return this;
        }

        @Override
        public RegisterGismEvent build() {
            return new RegisterGismEvent(this);
        }
    }
}
