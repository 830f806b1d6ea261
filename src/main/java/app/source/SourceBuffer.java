package app.source;

import kotlin.jvm.internal.Intrinsics;

import q7.A_2;

public final class SourceBuffer {
    public final A_2 source;
    public long read;

    public SourceBuffer(A_2 source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        // The starting value 262144 equals 256 × 1024.
        this.read = 262144L;
    }
}
