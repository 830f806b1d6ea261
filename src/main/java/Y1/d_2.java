package Y1;

import com.google.android.gms.common.Feature;

/** Play services' Feature (a named, versioned capability of a service) under its short name. */
public final class d_2 extends Feature {
    public d_2(String name, long version) {
        super(name, version);
    }
}
