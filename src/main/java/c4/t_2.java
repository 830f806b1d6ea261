/*
 * Five accessors, a through e, each returning a different component type.
 */
package c4;

public interface t_2 {
    p_2 a();

    F_2 b();

    g4.h_2 c();

    P_2 d();

    L_2 e();
}
