package P1;

/** The EventStore under its short name: a is cleanUp. */
public interface d_2 extends app.eventstore.EventStore {
    default Object a() {
        return Integer.valueOf(cleanUp());
    }
}
