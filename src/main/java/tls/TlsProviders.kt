package tls

import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/** What the TLS socket adapters ask of the platform, answered by OkHttp's Platform. */
object TlsProviders {
    /** True on Android, whose own TLS sockets negotiate ALPN (from API 29). */
    @JvmStatic
    fun supportsAlpn(): Boolean = Platform.isAndroid

    /** The ALPN names of [protocols]; HTTP/1.0 has none and is left out. */
    @JvmStatic
    fun toProtocolNames(protocols: List<Protocol>): List<String> = Platform.alpnProtocolNames(protocols)
}
