package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** A Firebase ComponentFactory that builds its component from a Registry over the container. */
public interface RequestBuilder extends ComponentFactory<Object> {
    Object buildRequest(Registry registry);

    @Override
    default Object create(ComponentContainer container) {
        return buildRequest(new Registry(container));
    }
}
