package Z1;

import com.google.android.gms.common.api.GoogleApiClient;

/** Play services' GoogleApiClient callbacks under their short names. */
public final class d_2 {
    private d_2() {
    }

    /** GoogleApiClient.ConnectionCallbacks under its short name. */
    public interface a_2 extends GoogleApiClient.ConnectionCallbacks {
    }

    /** GoogleApiClient.OnConnectionFailedListener under its short name. */
    public interface b_2 extends GoogleApiClient.OnConnectionFailedListener {
    }
}
