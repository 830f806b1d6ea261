package c4;

/** The name of the sessions library's settings DataStore file, under its short name. */
public final class E_2 {
    public static final String a = "firebase_session_settings";

    private E_2() {
    }
}
