package l2;

import com.google.android.gms.common.Feature;

/** The features of the client telemetry service under their short name: a is the feature, b all of them. */
public final class f_2 {
    public static final Feature a = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] b = {a};

    private f_2() {
    }
}
