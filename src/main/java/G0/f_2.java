package G0;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import java.io.File;

/** DataStore's preferencesDataStoreFile under its short name: n is the file of a named preferences store. */
public final class f_2 {
    private f_2() {
    }

    public static File n(Context context, String name) {
        return PreferenceDataStoreFile.preferencesDataStoreFile(context, name);
    }
}
