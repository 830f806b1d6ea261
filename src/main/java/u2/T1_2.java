package u2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement SDK's calls under their short names: a/h begin/end an ad unit exposure, b
 * generates an event id, c clears and j sets a conditional user property, d reads the
 * conditional user properties, e the user properties, f the screen name, g the screen class,
 * i the maximum number of user properties, k the app id, l logs an event, m the instance id.
 */
public interface T1_2 {
    void a(String value);

    long b();

    void c(String origin, String name, Bundle bundle);

    List d(String origin, String name);

    Map e(String origin, String name, boolean includeInternal);

    String f();

    String g();

    void h(String value);

    int i(String name);

    void j(Bundle bundle);

    String k();

    void l(String origin, String name, Bundle bundle);

    String m();
}
