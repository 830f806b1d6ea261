package G;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * NotificationCompat.Builder under its short name. The fields stand for the builder's own:
 * e is the content title, f the content text, g the content intent, j the priority, s the channel
 * id and u the notification template (icon, when); a() builds with them.
 */
public final class p_2 extends NotificationCompat.Builder {
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public String s;
    public final Notification u = new Notification();
    private NotificationCompat.Style style;

    public p_2(Context context, String channelId) {
        super(context, channelId);
        this.s = channelId;
        this.u.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength. */
    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /** setAutoCancel. */
    public final void c(boolean autoCancel) {
        setAutoCancel(autoCancel);
    }

    /** setDefaults. */
    public final void d(int defaults) {
        setDefaults(defaults);
    }

    /** setLights. */
    public final void f(int argb, int onMs, int offMs) {
        setLights(argb, onMs, offMs);
    }

    /** setStyle. */
    public final void g(NotificationCompat.Style style) {
        this.style = style;
    }

    /** build. */
    public final Notification a() {
        setContentTitle(this.e);
        setContentText(this.f);
        setContentIntent(this.g);
        setPriority(this.j);
        setChannelId(this.s);
        setSmallIcon(this.u.icon);
        setWhen(this.u.when);
        if (this.style instanceof o_2) {
            o_2 bigText = (o_2) this.style;
            bigText.bigText(bigText.b);
        }
        setStyle(this.style);
        return build();
    }
}
