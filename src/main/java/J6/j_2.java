package J6;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base class under its short name. */
public abstract class j_2 extends Lambda {
    public j_2(int arity) {
        super(arity);
    }
}
