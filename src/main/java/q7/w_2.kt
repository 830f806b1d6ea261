package q7

import okio.Buffer
import okio.Sink
import okio.Timeout
import java.io.OutputStream

/** Okio's OutputStreamSink under its short name: writes to [out], checking [timeout] between chunks. */
class w_2(private val out: OutputStream, private val timeout: Timeout) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        require(byteCount >= 0 && byteCount <= source.size) { "size=${source.size} byteCount=$byteCount" }
        val chunk = ByteArray(minOf(byteCount, 8192L).toInt())
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val read = source.read(chunk, 0, minOf(remaining, chunk.size.toLong()).toInt())
            out.write(chunk, 0, read)
            remaining -= read
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun timeout() = timeout

    override fun toString() = "sink($out)"
}
