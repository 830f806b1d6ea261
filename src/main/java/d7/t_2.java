package d7;

import okhttp3.OkHttpClient;

/** OkHttp's client under its short name: o queues and runs the asynchronous calls. */
public final class t_2 {
    public final OkHttpClient client;
    public final H3.c_2 o;

    public t_2(a_2 builder) {
        OkHttpClient.Builder real = new OkHttpClient.Builder();
        if (builder.k != null) {
            real.cache(builder.k.cache);
        }
        this.client = real.build();
        this.o = new H3.c_2(this.client.dispatcher().executorService());
    }

    /** Builds a client; k is the response cache. */
    public static final class a_2 {
        public d_2 k;
    }
}
