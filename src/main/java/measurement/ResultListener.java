package measurement;

import android.os.Bundle;

/** An event to be bundled for upload: its name, parameters, origin and time. */
public final class ResultListener {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestampMs;

    public ResultListener(String name, Bundle params, String origin, long timestampMs) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestampMs = timestampMs;
    }
}
