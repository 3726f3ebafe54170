package com.pribevan.xsb_statistics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics event: its name and its values.
 */
public class SWBuilder {
    public final String event;
    /**
     * Insertion order is kept. A repeated key keeps its first position but takes the new value.
     */
    public final Map<String, Object> values = new LinkedHashMap<>();

    SWBuilder(String event) {
        this.event = event;
    }

    /**
     * An event with its id, its object and the page it happened on.
     */
    public static SWBuilder newBuilder(String event, String eventId, String objectId, String page) {
        return new SWBuilder(event).put(null, "eventId", eventId).put(null, "objectId", objectId).put(null, "page", page);
    }

    public SWBuilder put(Object source, String key, Object value) {
        values.put(key, value);
        return this;
    }

    public SWBuilder put(String key, String value) {
        return put(null, key, value);
    }
}
