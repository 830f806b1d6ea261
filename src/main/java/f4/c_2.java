package f4;

/** The sessions library's dagger InstanceFactory under its short name: o is the instance, get returns it. */
public final class c_2 implements b_2 {
    public final Object o;

    public c_2(Object instance) {
        this.o = instance;
    }

    @Override
    public Object get() {
        return this.o;
    }
}
