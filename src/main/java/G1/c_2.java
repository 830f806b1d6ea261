package G1;

import android.os.SystemClock;
import android.util.Base64;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.eventstore.PersistedEvent;
import app.jobs.TransportBackend;
import app.transport2.DispatchAdapter;
import runtime.EventContext;

/**
 * The HTTP events backend under its short name: events are grouped by log source into one JSON
 * request, gzip-posted by DispatchAdapter (which follows no redirects itself; up to 5 are followed
 * here). a is the request encoder, g the read timeout in milliseconds.
 */
public final class c_2 implements TransportBackend {
    public final M3.d_2 a;
    public final int g;
    public final URL endpoint;
    public final String apiKey;

    public c_2(M3.d_2 encoder, int readTimeout, URL endpoint, String apiKey) {
        this.a = encoder;
        this.g = readTimeout;
        this.endpoint = endpoint;
        this.apiKey = apiKey;
    }

    /** One request: a is the URL, b the body, c the API key (or null). */
    public static final class a_2 {
        public final URL a;
        public final H1.m_2 b;
        public final String c;

        public a_2(URL url, H1.m_2 body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    /** One response: a is the status code, b the redirect URL (or null), c the wait before the next request. */
    public static final class b_2 {
        public final int a;
        public final URL b;
        public final long c;

        public b_2(int code, URL redirect, long nextRequestMillis) {
            this.a = code;
            this.b = redirect;
            this.c = nextRequestMillis;
        }
    }

    @Override
    public b_2 send(Iterable events, byte[] extras) {
        Map<String, List<Map<String, Object>>> eventsBySource = new HashMap<>();
        for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
            EventContext event = ((PersistedEvent) iterator.next()).getContext();
            Map<String, Object> logEvent = new LinkedHashMap<>();
            logEvent.put("eventTimeMs", Long.valueOf(event.eventMillis));
            logEvent.put("eventUptimeMs", Long.valueOf(event.uptimeMillis));
            logEvent.put("sourceExtension", Base64.encodeToString(event.payload, Base64.NO_WRAP));
            if (event.code != null) {
                logEvent.put("eventCode", event.code);
            }
            List<Map<String, Object>> sourceEvents = eventsBySource.get(event.transportName);
            if (sourceEvents == null) {
                sourceEvents = new ArrayList<>();
                eventsBySource.put(event.transportName, sourceEvents);
            }
            sourceEvents.add(logEvent);
        }
        List<Map<String, Object>> logRequests = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : eventsBySource.entrySet()) {
            Map<String, Object> logRequest = new LinkedHashMap<>();
            logRequest.put("requestTimeMs", Long.valueOf(System.currentTimeMillis()));
            logRequest.put("requestUptimeMs", Long.valueOf(SystemClock.elapsedRealtime()));
            logRequest.put("logSourceName", entry.getKey());
            logRequest.put("logEvent", entry.getValue());
            logRequests.add(logRequest);
        }
        a_2 request = new a_2(this.endpoint, new H1.m_2(logRequests), this.apiKey);
        try {
            b_2 response = new DispatchAdapter(this, 0).sendRequest(request);
            for (int redirects = 0; redirects < 5 && response.b != null; redirects++) {
                request = new a_2(response.b, request.b, request.c);
                response = new DispatchAdapter(this, 0).sendRequest(request);
            }
            return response;
        } catch (IOException e) {
            M1.a_2.b("CctTransportBackend", "Could not make request to the backend", e);
            return new b_2(500, null, 0L);
        }
    }
}
