package c4;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

import kotlin.jvm.functions.Function1;

/** What a corrupt sessions settings file is replaced with (empty preferences); p is the shared instance. */
public final class r_2 implements Function1<CorruptionException, Preferences> {
    public static final r_2 p = new r_2();

    private r_2() {
    }

    @Override
    public Preferences invoke(CorruptionException exception) {
        android.util.Log.w("FirebaseSessions", "CorruptionException in settings DataStore.", exception);
        return PreferencesFactory.createEmpty();
    }
}
