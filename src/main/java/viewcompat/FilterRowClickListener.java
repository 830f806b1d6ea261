package viewcompat;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.measurement.o_2;

/** A scope of the measurement script engine: named values, looked up here and then in the enclosing scope. */
public final class FilterRowClickListener {
    public final FilterRowClickListener parent;
    public final Map<String, o_2> values = new HashMap<>();

    public FilterRowClickListener(FilterRowClickListener parent) {
        this.parent = parent;
    }

    public o_2 get(String name) {
        for (FilterRowClickListener scope = this; scope != null; scope = scope.parent) {
            o_2 value = scope.values.get(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public void set(String name, o_2 value) {
        this.values.put(name, value);
    }
}
