package v6;

/** javax.inject's Provider under its short name: get gives the provided object. */
public interface a_2<T> {
    T get();
}
