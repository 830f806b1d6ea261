package c4;

import java.util.UUID;

/** The sessions library's UUID generator under its short name: a is the shared instance. */
public final class b0_2 {
    public static final b0_2 a = new b0_2();

    private b0_2() {
    }

    public UUID next() {
        return UUID.randomUUID();
    }
}
