package deferred;

import com.google.firebase.inject.Provider;

/** Firebase's Deferred: a dependency that may become available later. */
public interface Deferred<T> extends com.google.firebase.inject.Deferred<T> {

    /**
     * The handler called once the dependency is available. Implementors override one of
     * onComplete, onAnalyticsAvailable and onFailure; the three delegate round to one another.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    interface DeferredListener extends com.google.firebase.inject.Deferred.DeferredHandler {
        @Override
        default void handle(Provider provider) {
            onComplete(DeferredRegistration.of(provider));
        }

        default void onComplete(DeferredRegistration registration) {
            onAnalyticsAvailable(registration);
        }

        default void onAnalyticsAvailable(DeferredRegistration registration) {
            onFailure(registration);
        }

        default void onFailure(DeferredRegistration registration) {
            onComplete(registration);
        }
    }
}
