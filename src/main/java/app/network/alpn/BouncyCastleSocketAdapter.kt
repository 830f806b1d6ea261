/*
 * Adapts ALPN handling to BouncyCastle JSSE sockets. isSupported follows
 * BouncyCastleSupport.isAvailable. Both isSupportedSocket and the companion factory return false
 * for every socket, so configureTls leaves any socket unchanged. getSelectedProtocol reads the
 * negotiated protocol directly, without that check.
 */
package app.network.alpn

import org.bouncycastle.jsse.BCSSLSocket
import tls.BouncyCastleSupport
import tls.TlsProviders
import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * A [TlsSocketAdapter] for BouncyCastle's [BCSSLSocket].
 */
class BouncyCastleSocketAdapter : TlsSocketAdapter {
    override fun isSupportedSocket(socket: SSLSocket): Boolean {
        return false
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Casts without a check, so any socket that is not a BCSSLSocket throws
        // ClassCastException.
        val bcSSLSocket = socket as BCSSLSocket
        // A null or empty negotiated protocol is returned as null.
        return bcSSLSocket.applicationProtocol.takeIf { !it.isNullOrEmpty() }
    }

    override val isSupported: Boolean
        get() = BouncyCastleSupport.isAvailable

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupportedSocket(socket)) {
            val bcSSLSocket = socket as BCSSLSocket
            // The updated parameters are assigned back so the socket receives the new protocol
            // list.
            val params = bcSSLSocket.parameters
            params.applicationProtocols = TlsProviders.toProtocolNames(protocols).toTypedArray()
            bcSSLSocket.parameters = params
        }
    }

    companion object {
        /**
         * Creates [BouncyCastleSocketAdapter]s; it matches no socket.
         */
        val factory = object : TlsSocketAdapterSelector.Factory {
            // Answers false for every socket, whatever its provider.
            override fun isSupportedSocket(socket: SSLSocket): Boolean {
                return false
            }

            override fun create(socket: SSLSocket): TlsSocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }
}
