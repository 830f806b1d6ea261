package providers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The registry of every value Provider defined, in definition order. */
public final class Providers {
    public static final List<Provider> all = Collections.synchronizedList(new ArrayList<>());

    private Providers() {
    }
}
