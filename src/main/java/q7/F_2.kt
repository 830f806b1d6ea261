package q7

import app.util.io.IoHelpers
import okio.AsyncTimeout
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import java.util.logging.Logger

/** Okio's SocketAsyncTimeout under its short name: closes [socket] when the timeout is reached. */
class F_2(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            if (IoHelpers.isGetsockNameFailure(e)) {
                // Android sometimes throws an AssertionError when closing a socket.
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }

    private companion object {
        val logger: Logger = Logger.getLogger("okio.Okio")
    }
}
