package d7;

import okhttp3.HttpUrl;

/** OkHttp's HttpUrl under its short name: d is the host. */
public final class r_2 {
    public final String d;
    public final HttpUrl url;

    public r_2(HttpUrl url) {
        this.url = url;
        this.d = url.host();
    }

    /** Builds a URL from text, resolved against a base URL when one is given. */
    public static final class a_2 {
        private HttpUrl url;

        /** Parses the input; a malformed URL throws IllegalArgumentException. */
        public a_2 c(r_2 base, String input) {
            if (base == null) {
                this.url = HttpUrl.get(input);
            } else {
                HttpUrl resolved = base.url.resolve(input);
                if (resolved == null) {
                    throw new IllegalArgumentException("Invalid URL: " + input);
                }
                this.url = resolved;
            }
            return this;
        }

        public r_2 a() {
            if (this.url == null) {
                throw new IllegalStateException("url == null");
            }
            return new r_2(this.url);
        }
    }
}
