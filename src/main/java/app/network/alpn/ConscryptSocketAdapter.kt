/*
 * Sets and reads ALPN protocols on Conscrypt sockets through Conscrypt's static helpers.
 * getSelectedProtocol and configureTls first check Conscrypt.isConscrypt, so other sockets get
 * null from the first and are left unchanged by the second. The companion factory also checks
 * ConscryptSupport.isAvailable before accepting a socket, and its create returns a new adapter
 * each time.
 */
package app.network.alpn

import org.conscrypt.Conscrypt
import tls.ConscryptSupport
import tls.TlsProviders
import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * A [TlsSocketAdapter] for sockets provided by Conscrypt.
 */
class ConscryptSocketAdapter : TlsSocketAdapter {
    override fun isSupportedSocket(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (isSupportedSocket(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    /**
     * Reports only whether the library is available; it says nothing about a given socket.
     */
    override val isSupported: Boolean
        get() = ConscryptSupport.isAvailable

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupportedSocket(socket)) {
            // Session tickets are turned on together with the protocol list, both before the
            // handshake starts.
            Conscrypt.setUseSessionTickets(socket, true)
            val names = TlsProviders.toProtocolNames(protocols)
            Conscrypt.setApplicationProtocols(socket, names.toTypedArray())
        }
    }

    companion object {
        /**
         * Creates [ConscryptSocketAdapter]s for Conscrypt sockets when Conscrypt is available.
         */
        val factory = object : TlsSocketAdapterSelector.Factory {
            override fun isSupportedSocket(socket: SSLSocket): Boolean {
                // Availability is checked first, so Conscrypt.isConscrypt is called only when
                // ConscryptSupport reports the library present.
                return ConscryptSupport.isAvailable && Conscrypt.isConscrypt(socket)
            }

            override fun create(socket: SSLSocket): TlsSocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
