package d7;

import okhttp3.Callback;

/** OkHttp's response callback under its short name. */
public interface g_2 extends Callback {
}
