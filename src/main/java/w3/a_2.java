package w3;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** A Firebase ComponentFactory under its short name: f creates the component from the container. */
public interface a_2 extends ComponentFactory<Object> {
    Object f(s3.r_2 container);

    @Override
    default Object create(ComponentContainer container) {
        return f(container instanceof s3.r_2 ? (s3.r_2) container : new s3.r_2(container));
    }
}
