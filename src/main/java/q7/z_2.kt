package q7

import okio.BufferedSource
import okio.Source
import okio.buffer

/** Okio's RealBufferedSource under its short name (Okio's BufferedSource, which is sealed). */
typealias z_2 = BufferedSource

/** Makes a [z_2] that reads [source] through a buffer. */
fun z_2(source: Source): BufferedSource = source.buffer()
