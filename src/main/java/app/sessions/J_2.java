package app.sessions;

import java.util.LinkedHashMap;
import java.util.Map;

/** A session event under its short name, as its JSON fields: event type, session data, application info. */
public final class J_2 extends LinkedHashMap<String, Object> {
    public J_2(String eventType, Map<String, Object> sessionData, Map<String, Object> applicationInfo) {
        put("eventType", eventType);
        put("sessionData", sessionData);
        put("applicationInfo", applicationInfo);
    }
}
