package h0;

/**
 * DataStore's OkioStorage under its short name, as far as the path is concerned: d produces the
 * file's path, which must be absolute; canonicalPath is that path normalised (c4.s_2 kind 1).
 */
public final class f_2 {
    public final I6.a_2 d;
    private okio.Path canonicalPath;

    public f_2(I6.a_2 producePath) {
        this.d = producePath;
    }

    public synchronized okio.Path canonicalPath() {
        if (this.canonicalPath == null) {
            this.canonicalPath = (okio.Path) new c4.s_2(this, 1).d();
        }
        return this.canonicalPath;
    }
}
