package N1;

/** The provider of the transport's work scheduler under its short name. */
public interface g_2 extends K1.b_2 {
}
