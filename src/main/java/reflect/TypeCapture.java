package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type that erasure would lose: a subclass fixes the type argument, which is read
 * back from its generic superclass; or the type is given directly.
 */
public class TypeCapture<T> {
    private final Type type;

    protected TypeCapture() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeCapture must be created with a type argument");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public TypeCapture(Type type) {
        this.type = type;
    }

    public final Type getType() {
        return type;
    }
}
