package G;

import androidx.core.app.NotificationCompat;

/** NotificationCompat.BigTextStyle under its short name: b is the big text, set when p_2 builds. */
public final class o_2 extends NotificationCompat.BigTextStyle {
    public CharSequence b;
}
