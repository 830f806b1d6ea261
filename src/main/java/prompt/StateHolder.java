package prompt;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

/**
 * The state of a biometric prompt (androidx.biometric's BiometricViewModel): whether an
 * authentication is active, the executor the client's callbacks run on, and the pending flag
 * that a button press sets.
 */
public class StateHolder extends ViewModel {
    public boolean active;
    public Executor executor;
    public MutableLiveData<Boolean> pendingFlag;

    /** Sets the value at once on the main thread, and posts it from any other thread. */
    public static <T> void updateValue(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /** Runs each task at once on the calling thread. */
    public static final class DirectExecutor implements Executor {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    }
}
