package Q0;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley's {@link Response} listeners under their short names: {@code b_2} is
 * {@link Response.Listener} with {@code d} for onResponse, {@code a_2} is
 * {@link Response.ErrorListener} with {@code h} for onErrorResponse.
 */
public final class p_2 {
    private p_2() {
    }

    @SuppressWarnings("rawtypes")
    public interface b_2 extends Response.Listener {
        void d(Object response);

        @Override
        default void onResponse(Object response) {
            d(response);
        }
    }

    public interface a_2 extends Response.ErrorListener {
        void h(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            h(error);
        }
    }
}
