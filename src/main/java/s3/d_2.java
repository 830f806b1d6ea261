package s3;

import android.os.Bundle;

/** An analytics event logger under its short name: e logs the app-exception event ("_ae") with its parameters. */
public interface d_2 {
    void e(Bundle params);
}
