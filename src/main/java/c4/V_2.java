package c4;

import android.content.ServiceConnection;
import android.os.Messenger;

/** The sessions library's binder to its lifecycle service, under its short name. */
public interface V_2 {
    void bindToService(Messenger callback, ServiceConnection serviceConnection);
}
