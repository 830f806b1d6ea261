package A1;

/** A download's failure callback under its short name: c is called when the file could not be fetched. */
public interface b_2 {
    void c();
}
