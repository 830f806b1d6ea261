package androidx.lifecycle;

/** DefaultLifecycleObserver under its short name. */
public interface n_2 extends DefaultLifecycleObserver {
}
