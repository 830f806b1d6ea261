package app.network.alpn

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/** Sets up ALPN on the TLS sockets of one provider and reads the protocol they negotiated. */
interface TlsSocketAdapter {
    val isSupported: Boolean

    fun isSupportedSocket(socket: SSLSocket): Boolean

    fun getSelectedProtocol(socket: SSLSocket): String?

    fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
