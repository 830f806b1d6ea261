/*
 * Exposes a Q6.b_2 as a Java Iterable; each iterator call builds a new Q6.b_2.a over the same
 * source.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class WrappedIterable implements Iterable<Object>, KMappedMarker {
    public final Q6.b_2 source;

    public WrappedIterable(Q6.b_2 source) {
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        return (Iterator<Object>) (Iterator) new Q6.b_2.a(this.source);
    }
}
