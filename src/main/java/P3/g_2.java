package P3;

/** A function of two strings to a string, under its short name. */
public interface g_2 {
    String b(String first, String second);
}
