package q7

/** Okio's Source under its short name. */
typealias E_2 = okio.Source
