package Z1;

import android.content.Context;
import android.os.Looper;

/**
 * A Play services API under its short name: its name, the builder of its client and the key of
 * that client.
 */
public final class a_2<O extends a_2.c_2> {
    public final String name;
    public final a_3 builder;
    public final f_2 key;

    public a_2(String name, a_3 builder, f_2 key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    /** Api.ApiOptions under its short name. */
    public interface c_2 {
    }

    /** Api.Client under its short name: a connection to a Play services service. */
    public interface e_2 {
        void connect(Runnable onConnected);

        void disconnect();

        boolean isConnected();
    }

    /** Api.ClientKey under its short name. */
    public static final class f_2<C extends e_2> {
    }

    /** Api.AbstractClientBuilder under its short name: b builds the client. */
    public abstract static class a_3 {
        public abstract e_2 b(Context context, Looper looper, b2.c_2 settings, Object options,
                d_2.a_2 connectionCallbacks, d_2.b_2 connectionFailedListener);
    }
}
