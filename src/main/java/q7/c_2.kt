package q7

import okio.AsyncTimeout
import okio.Sink

/** Okio's AsyncTimeout sink under its short name: writes to [sink] under [timeout]. */
class c_2(timeout: AsyncTimeout, sink: Sink) : Sink by timeout.sink(sink)
