package defaults;

import com.android.volley.Response;

import java.util.Map;

/**
 * The header listener a request has unless NetworkConfig gives it the shared one: it is told the
 * response headers of each parsed response and needs nothing from them.
 */
public final class DefaultOptions implements Response.Listener<Map<String, String>> {
    @Override
    public void onResponse(Map<String, String> headers) {
    }
}
