package e0;

/**
 * Data binding's ObservableField under its short name. set (also b, setLabel, status) tells the
 * callbacks when the value changes; get (also status) reads it.
 */
public class g_2<T> extends a_2 {
    private T mValue;

    public T get() {
        return this.mValue;
    }

    public void set(T value) {
        if (value != this.mValue) {
            this.mValue = value;
            notifyChange();
        }
    }

    public void b(T value) {
        set(value);
    }

    public void setLabel(T value) {
        set(value);
    }

    public T getStatus() {
        return get();
    }

    public void setStatus(T value) {
        set(value);
    }
}
