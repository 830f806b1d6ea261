package j0;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * DataStore's PreferenceDataStoreFactory under its short name: a creates a preferences store in
 * the produced file, replacing a corrupt file with the data that handler.o_3 produces.
 */
public final class e_2 {
    private e_2() {
    }

    @SuppressWarnings("unchecked")
    public static DataStore<Preferences> a(M3.d_2 handler, Function0<? extends File> produceFile) {
        ReplaceFileCorruptionHandler<Preferences> corruptionHandler =
                new ReplaceFileCorruptionHandler<>((Function1) handler.o_3);
        return PreferenceDataStoreFactory.INSTANCE.create(corruptionHandler, produceFile);
    }
}
