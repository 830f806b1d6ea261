package i4;

import com.google.gson.Gson;

/** Gson under its short name: g is toJson, b is fromJson (class first). */
public final class f_2 {
    private final Gson gson = new Gson();

    public String g(Object src) {
        return this.gson.toJson(src);
    }

    public String toJson(Object src) {
        return g(src);
    }

    public <T> T b(Class<T> classOfT, String json) {
        return this.gson.fromJson(json, classOfT);
    }
}
