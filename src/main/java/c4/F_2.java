package c4;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

/** The sessions library's session data store under its short name: the DataStore the session id is kept in. */
public final class F_2 {
    public final DataStore<Preferences> dataStore;

    public F_2(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }
}
