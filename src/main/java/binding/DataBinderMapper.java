package binding;

import java.util.List;

/**
 * Data binding's DataBinderMapper under its readable name: the same class as e0.d_2, whose a()
 * lists the mappers this one depends on, as collectDependencies does here.
 */
public abstract class DataBinderMapper extends e0.d_2 {
    public List<DataBinderMapper> collectDependencies() {
        return java.util.Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<e0.d_2> a() {
        return (List) collectDependencies();
    }
}
