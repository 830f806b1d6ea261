package q7

import app.util.io.IoHelpers
import okio.Buffer
import okio.Source
import okio.Timeout
import java.io.IOException
import java.io.InputStream

/** Okio's InputStreamSource under its short name: reads from [input], checking [timeout] first. */
class r_2(private val input: InputStream, private val timeout: Timeout) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val chunk = ByteArray(minOf(byteCount, 8192L).toInt())
            val bytesRead = input.read(chunk)
            if (bytesRead == -1) return -1L
            sink.write(chunk, 0, bytesRead)
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            if (IoHelpers.isGetsockNameFailure(e)) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
