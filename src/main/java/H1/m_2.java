package H1;

import java.util.LinkedHashMap;
import java.util.List;

/** The batched log request sent to the events backend under its short name, as its JSON fields. */
public final class m_2 extends LinkedHashMap<String, Object> {
    public m_2(List<? extends java.util.Map<String, Object>> logRequests) {
        put("logRequest", logRequests);
    }
}
