package com.gism.sdk.event;

/**
 * Stand-in for UC's Gism pay event (served by no registry).
 */
public class PayGismEvent extends GismEvent {
    private PayGismEvent(Builder builder) {
        super("pay", builder);
    }

    public static class Builder extends GismEvent.Builder {
        public Builder isPaySuccess(boolean success) {
            values.put("success", success);
            return this;
        }

        public Builder payAmount(int amount) {
            values.put("amount", amount);
            return this;
        }

        @Override
        public PayGismEvent build() {
            return new PayGismEvent(this);
        }
    }
}
