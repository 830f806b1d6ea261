package u2;

/** A supplier of one value, under its short name: a reads it. */
public interface O {
    Object a();
}
