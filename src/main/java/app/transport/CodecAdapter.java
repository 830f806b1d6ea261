/*
 * Each method casts the single stored delegate to a different type, so an instance works only
 * through the methods that match the object it was built with. The no-argument constructor builds
 * a d_2 delegate, and of the shown methods only correctly Errors casts to d_2.
 */
package app.transport;

import B2.d_2;

import P1.u_2;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class CodecAdapter implements K1.b_2, k4.j_2, s3.d_2 {
    public final Object delegate;

    public CodecAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void e(Bundle bundle) {
        ((com.google.firebase.analytics.connector.AnalyticsConnector) this.delegate).logEvent("clx", "_ae", bundle);
    }

    @Override
    public Object get() {
        Context context = (Context) ((B2.j_2) this.delegate).o;
        int version = Integer.valueOf(u_2.r);
        return new u_2(version, context, "com.google.android.datatransport.events");
    }

    @Override
    public Object h() {
        Type type = (Type) this.delegate;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.delegate).toString());
        }
        // Only the first type argument is read: EnumSet<Color> yields EnumSet.noneOf(Color.class),
        // while a wildcard such as EnumSet<? extends Color> fails the Class check.
        Type elementType = ((ParameterizedType) this.delegate).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.delegate).toString());
        }
        return EnumSet.noneOf((Class) elementType);
    }

    public CodecAdapter() {
        this.delegate = new d_2(z4.a_2.o);
    }

    // Mode 0 uses every codeword; otherwise only the even (1) or odd (2) positions are corrected.
    public void correctErrors(byte[] codewords, int start, int dataCount, int ecCount, int mode) throws r4.b_2 {
        int total = dataCount + ecCount;
        // Nonzero modes take every second byte, so mode 1 needs an even total. For example, data
        // 4, ec 4 and mode 2 read indices 1, 3, 5 and 7 into values[0..3].
        int[] values = new int[total / (mode == 0 ? 1 : 2)];
        for (int index = 0; index < total; index++) {
            if (mode == 0 || index % 2 == mode - 1) {
                values[index / (mode == 0 ? 1 : 2)] = codewords[index + start] & 255;
            }
        }
        try {
            ((d_2) this.delegate).m(values, ecCount / (mode != 0 ? 2 : 1));
            // Whatever m leaves in values is copied back only for positions below dataCount with
            // the selected parity; in the example above, indices 1 and 3.
            for (int index = 0; index < dataCount; index++) {
                if (mode == 0 || index % 2 == mode - 1) {
                    codewords[index + start] = (byte) values[index / (mode == 0 ? 1 : 2)];
                }
            }
        } catch (z4.c_2 e) {
            // Write-back happens only after m returns, so this failure leaves codewords unchanged.
            throw r4.b_2.a();
        }
    }
}
