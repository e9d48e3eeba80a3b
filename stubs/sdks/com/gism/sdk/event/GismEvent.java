package com.gism.sdk.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for UC's Gism event (served by no registry): its kind and the values its builder got.
 * putKeyValue answers the common builder type, whose build() gives the event.
 */
public abstract class GismEvent {
    private final String kind;
    private final Map<String, Object> values;

    protected GismEvent(String kind, Builder builder) {
        this.kind = kind;
        this.values = new LinkedHashMap<>(builder.values);
    }

    @Override
    public String toString() {
        return kind + " " + values;
    }

    public abstract static class Builder {
        protected final Map<String, Object> values = new LinkedHashMap<>();

        public Builder putKeyValue(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public abstract GismEvent build();
    }
}
