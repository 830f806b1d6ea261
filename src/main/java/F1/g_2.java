package F1;

/** A transformer of one value into another (as an event into its bytes) under its short name. */
public interface g_2 {
    Object apply(Object value);
}
