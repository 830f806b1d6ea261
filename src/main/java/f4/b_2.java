package f4;

/** The sessions library's dagger Provider under its short name. */
public interface b_2 extends v6.a_2<Object> {
}
