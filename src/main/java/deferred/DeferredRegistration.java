package deferred;

import com.google.firebase.inject.Provider;

/** A dependency that has become available (Firebase's inject Provider), as deferred listeners receive it. */
public interface DeferredRegistration<T> extends Provider<T> {

    /** The given provider as a DeferredRegistration: itself when it is one. */
    @SuppressWarnings("unchecked")
    static <T> DeferredRegistration<T> of(Provider<T> provider) {
        if (provider instanceof DeferredRegistration) {
            return (DeferredRegistration<T>) provider;
        }
        return provider::get;
    }
}
