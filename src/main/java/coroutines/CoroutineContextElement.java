package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine context element that intercepts continuations, found in a context under Key.INSTANCE
 * (the role of Kotlin's ContinuationInterceptor).
 */
public interface CoroutineContextElement extends CoroutineContext.Element {
    Continuation interceptContinuation(Continuation continuation);

    final class Key implements CoroutineContext.Key<CoroutineContextElement> {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }
}
