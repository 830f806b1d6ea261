package d7;

import okhttp3.Cache;

import java.io.File;

/** OkHttp's response cache under its short name, kept in the given directory. */
public final class d_2 {
    /** Size of the cache, in bytes. */
    public static final long MAX_SIZE = 10L * 1024 * 1024;

    public final Cache cache;

    public d_2(File directory) {
        this.cache = new Cache(directory, MAX_SIZE);
    }
}
