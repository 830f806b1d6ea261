package host;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Arrays;

/**
 * The phone's HttpURLConnection method rule where the JVM's differs: Android's connection takes
 * PATCH (Volley's HurlStack sends Request.Method.PATCH with setRequestMethod("PATCH")), while the
 * JDK's refuses it with a ProtocolException before anything is sent. {@link #install()} adds PATCH
 * to the JDK's list of allowed methods for this process, so the app's PATCH requests go out as they
 * do on a phone. AppRunner installs it once, before any request: the JIT may fold the JDK's list
 * into compiled code, after which a change is not seen.
 */
public final class PhoneHttpMethods {
    private PhoneHttpMethods() {
    }

    public static synchronized void install() {
        try {
            Field methods = HttpURLConnection.class.getDeclaredField("methods");
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            Object base = unsafe.staticFieldBase(methods);
            long offset = unsafe.staticFieldOffset(methods);
            String[] allowed = (String[]) unsafe.getObject(base, offset);
            if (!Arrays.asList(allowed).contains("PATCH")) {
                String[] more = Arrays.copyOf(allowed, allowed.length + 1);
                more[allowed.length] = "PATCH";
                unsafe.putObject(base, offset, more);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot let HttpURLConnection send PATCH", e);
        }
    }
}
