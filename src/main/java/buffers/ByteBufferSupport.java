package buffers;

import java.util.concurrent.atomic.AtomicReference;

/** Glide's ByteBufferUtil state: the shared temporary byte array reused between buffer copies. */
public final class ByteBufferSupport {
    public static final AtomicReference<byte[]> bufferReference = new AtomicReference<>();

    private ByteBufferSupport() {
    }
}
