package M3;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Two merged roles under one short name, both holding o_3: a JSON data encoder (o_3 is its
 * M3.e_2 configuration; a encodes a value to a string), and the corruption handler given to a
 * DataStore (o_3 is the function that produces the replacement data).
 */
public final class d_2 {
    public final Object o_3;

    public d_2(Object o_3) {
        this.o_3 = o_3;
    }

    public String a(Object value) {
        e_2 config = (e_2) this.o_3;
        StringWriter writer = new StringWriter();
        try {
            f_2 context = new f_2(writer, config.a, config.b, config.c, config.d);
            context.h(value);
            context.j();
        } catch (IOException e) {
            throw new K3.b_2(e.getMessage());
        }
        return writer.toString();
    }
}
