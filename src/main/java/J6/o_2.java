package J6;

/** Kotlin's Ref.IntRef under its short name: a mutable int box, o is the element. */
public final class o_2 {
    public int o;

    public String toString() {
        return String.valueOf(this.o);
    }
}
