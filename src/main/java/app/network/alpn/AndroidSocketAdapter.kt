/*
 * Configures ALPN and session tickets on sockets through the platform android.net.ssl API.
 * isSupported gates the adapter on ALPN support and Android 10 or later. isSupportedSocket asks
 * the platform about a given socket, configureTls sets the offered protocols before the handshake,
 * and getSelectedProtocol reads the negotiated one afterwards.
 */
package app.network.alpn

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import compat.SslSocketCompat
import tls.TlsProviders
import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class AndroidSocketAdapter : TlsSocketAdapter {
    override fun isSupportedSocket(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // A null or empty negotiated protocol is reported as null.
        return socket.applicationProtocol.takeIf { !it.isNullOrEmpty() }
    }

    override val isSupported: Boolean
        get() = TlsProviders.supportsAlpn() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @SuppressLint("NewApi")
    @Throws(IOException::class)
    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SslSocketCompat.enableSessionTickets(socket)
            val sslParameters = socket.sslParameters
            // The protocols are set on the parameters object and take effect only when it is
            // assigned back to the socket.
            socket.sslParameters = sslParameters.apply {
                applicationProtocols = TlsProviders.toProtocolNames(protocols).toTypedArray()
            }
        } catch (iae: IllegalArgumentException) {
            // Wrapping lets callers that handle only IOException also catch these argument errors.
            throw IOException("Android internal error", iae)
        }
    }
}
