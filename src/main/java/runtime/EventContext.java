/*
 * Keeps one stored event in final fields and copies it through Builder: toBuilder copies every
 * field and all metadata into a new Builder, put adds metadata entries, and build hands the
 * current values to the constructor.
 */
package runtime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One event as stored: transport name, payload, times, optional code and its metadata. */
public final class EventContext {
    public final String transportName;
    public final Integer code;
    public final byte[] payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public EventContext(String transportName, Integer code, byte[] payload, long eventMillis, long uptimeMillis,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        // Callers get a read-only view of the map. A null map throws NullPointerException here;
        // Builder's map is never null.
        this.metadata = Collections.unmodifiableMap(metadata);
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.transportName = this.transportName;
        builder.code = this.code;
        builder.payload = this.payload;
        builder.eventMillis = this.eventMillis;
        builder.uptimeMillis = this.uptimeMillis;
        // The entries are copied into the builder's own HashMap, so later puts on the builder
        // leave this event's metadata unchanged.
        builder.metadata.putAll(this.metadata);
        return builder;
    }

    public static final class Builder {
        public String transportName;
        public Integer code;
        public byte[] payload;
        public long eventMillis;
        public long uptimeMillis;
        public final Map<String, String> metadata = new HashMap<>();

        /** Adds one metadata entry; a later value for the same name replaces the earlier. */
        public Builder put(String name, String value) {
            this.metadata.put(name, value);
            return this;
        }

        /**
         * Every call creates a new EventContext from the builder's fields as they are at that
         * moment.
         */
        public EventContext build() {
            return new EventContext(this.transportName, this.code, this.payload, this.eventMillis, this.uptimeMillis,
                    this.metadata);
        }
    }
}
