package app.network.alpn

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * A [TlsSocketAdapter] made by its [Factory] for the first socket the factory accepts, and used
 * from then on.
 */
class TlsSocketAdapterSelector(private val factory: Factory) : TlsSocketAdapter {
    private var delegate: TlsSocketAdapter? = null

    override val isSupported: Boolean
        get() = true

    override fun isSupportedSocket(socket: SSLSocket): Boolean = factory.isSupportedSocket(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? = getDelegate(socket)?.getSelectedProtocol(socket)

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(socket)?.configureTls(socket, hostname, protocols)
    }

    @Synchronized
    private fun getDelegate(socket: SSLSocket): TlsSocketAdapter? {
        if (delegate == null && factory.isSupportedSocket(socket)) {
            delegate = factory.create(socket)
        }
        return delegate
    }

    /** Makes adapters for the sockets it accepts. */
    interface Factory {
        fun isSupportedSocket(socket: SSLSocket): Boolean

        fun create(socket: SSLSocket): TlsSocketAdapter
    }
}
