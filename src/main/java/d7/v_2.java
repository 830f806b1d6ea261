package d7;

import okhttp3.Request;

/** OkHttp's Request under its short name: a GET of the URL a. */
public final class v_2 {
    public final r_2 a;
    public final Request request;

    public v_2(a_2 builder) {
        this.a = builder.a;
        this.request = new Request.Builder().url(builder.a.url).build();
    }

    /** Builds a request; a is the URL to fetch. */
    public static final class a_2 {
        public r_2 a;

        public v_2 a() {
            if (this.a == null) {
                throw new IllegalStateException("url == null");
            }
            return new v_2(this);
        }
    }
}
