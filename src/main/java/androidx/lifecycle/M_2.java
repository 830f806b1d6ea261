package androidx.lifecycle;

import android.app.Application;

/** ViewModelProvider.AndroidViewModelFactory under its short name. */
public class M_2 extends ViewModelProvider.AndroidViewModelFactory {
    public M_2(Application application) {
        super(application);
    }
}
