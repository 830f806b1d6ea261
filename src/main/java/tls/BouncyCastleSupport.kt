package tls

import okhttp3.internal.platform.BouncyCastlePlatform

/** Whether BouncyCastle's JSSE provider is on the class path. */
object BouncyCastleSupport {
    @JvmStatic
    val isAvailable: Boolean
        get() = BouncyCastlePlatform.isSupported
}
