package F1

/** datatransport's Priority under its short name. */
typealias e_2 = transport.Priority
