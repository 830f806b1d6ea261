package K6;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Kotlin's KMappedMarker under its short name. */
public interface a_2 extends KMappedMarker {
}
