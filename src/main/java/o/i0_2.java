package o;

/** An appcompat widget piece whose deferred action (a) runs from a posted runnable. */
public interface i0_2 {
    void a();
}
