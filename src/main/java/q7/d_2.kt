package q7

import okio.AsyncTimeout
import okio.Source

/** Okio's AsyncTimeout source under its short name: reads from [source] under [timeout]. */
class d_2(timeout: AsyncTimeout, source: Source) : Source by timeout.source(source)
