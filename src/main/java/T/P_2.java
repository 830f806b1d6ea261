package T;

import kotlin.coroutines.Continuation;

/** Kotlin's Continuation under a short name: the continuation a sequence builder resumes. */
public interface P_2 extends Continuation<Object> {
}
