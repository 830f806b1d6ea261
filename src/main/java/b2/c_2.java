package b2;

/** Play services' ClientSettings under its short name: the package a client connects for. */
public final class c_2 {
    public final String realClientPackageName;

    public c_2(String realClientPackageName) {
        this.realClientPackageName = realClientPackageName;
    }
}
