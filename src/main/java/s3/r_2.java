package s3;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

/** The container a Firebase component factory is given, under its short name; it forwards to the real container. */
public final class r_2 implements ComponentContainer {
    public final ComponentContainer delegate;

    public r_2(ComponentContainer delegate) {
        this.delegate = delegate;
    }

    @Override
    public <T> Provider<T> getProvider(Qualified<T> qualified) {
        return this.delegate.getProvider(qualified);
    }

    @Override
    public <T> Deferred<T> getDeferred(Qualified<T> qualified) {
        return this.delegate.getDeferred(qualified);
    }

    @Override
    public <T> Provider<Set<T>> setOfProvider(Qualified<T> qualified) {
        return this.delegate.setOfProvider(qualified);
    }
}
