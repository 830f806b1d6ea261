package q7

import okio.BufferedSink
import okio.Sink
import okio.buffer

/** Okio's RealBufferedSink under its short name (Okio's BufferedSink, which is sealed). */
typealias A_2 = BufferedSink

/** Makes an [A_2] that writes [sink] through a buffer. */
fun A_2(sink: Sink): BufferedSink = sink.buffer()
