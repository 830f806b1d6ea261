/*
 * Holds a non-null okio BufferedSource together with a public, mutable read counter that starts at
 * 262144.
 */
package app.source;

import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSource;

public final class SourceBuffer {
    public final BufferedSource source;
    public long read;

    public SourceBuffer(BufferedSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.read = 262144L;
    }
}
