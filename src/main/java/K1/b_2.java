package K1;

/** A dagger factory (a Provider of one object) under its short name. */
public interface b_2 extends v6.a_2<Object> {
}
