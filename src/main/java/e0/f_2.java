package e0;

/**
 * Data binding's ObservableBoolean under its short name. set (also b, setValue, update) tells the
 * callbacks when the value changes; value is read directly, or through get, getActive, isEnabled.
 */
public class f_2 extends a_2 {
    public boolean value;

    public f_2(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return this.value;
    }

    public boolean getActive() {
        return get();
    }

    public boolean isEnabled() {
        return get();
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }

    public void b(boolean value) {
        set(value);
    }

    public void setValue(boolean value) {
        set(value);
    }

    public void update(boolean value) {
        set(value);
    }
}
