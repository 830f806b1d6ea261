package app.polynomial

/** Shortens a stack trace that is too long to record. */
interface TraceFilter {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
