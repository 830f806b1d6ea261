package a1;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Map;

/** Glide's LazyHeaders under its short name: made from a builder's b (the real LazyHeaders.Builder). */
public final class k_2 implements Headers {
    private final LazyHeaders headers;

    public k_2(LazyHeaders.Builder builder) {
        this.headers = builder.build();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof k_2 && headers.equals(((k_2) o).headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return headers.toString();
    }

    /** LazyHeaders.Builder: a(key, value) is addHeader; a is copyOnModify, which b keeps itself. */
    public static final class a_2 {
        public boolean a = true;
        public final LazyHeaders.Builder b = new LazyHeaders.Builder();

        public a_2 a(String key, String value) {
            b.addHeader(key, value);
            return this;
        }
    }
}
