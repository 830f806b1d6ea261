package app.stacktrace

/**
 * Cuts a stack trace longer than [maxFrames] down to its first and last frames, half of
 * [maxFrames] each, dropping the middle.
 */
class StackTrimmer(private val maxFrames: Int = 1024) {
    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maxFrames) return elements
        val head = maxFrames / 2
        val tail = maxFrames - head
        val trimmed = arrayOfNulls<StackTraceElement>(maxFrames)
        System.arraycopy(elements, 0, trimmed, 0, head)
        System.arraycopy(elements, elements.size - tail, trimmed, head, tail)
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }
}
