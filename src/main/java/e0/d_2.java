package e0;

import java.util.List;

/** Data binding's DataBinderMapper under its short name: a lists the mappers it depends on. */
public abstract class d_2 {
    public List<d_2> a() {
        return java.util.Collections.emptyList();
    }
}
