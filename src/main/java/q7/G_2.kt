package q7

/** Okio's Sink under its short name. */
typealias G_2 = okio.Sink
