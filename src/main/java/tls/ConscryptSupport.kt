package tls

import okhttp3.internal.platform.ConscryptPlatform

/** Whether Conscrypt is on the class path in a version that OkHttp can use. */
object ConscryptSupport {
    @JvmStatic
    val isAvailable: Boolean
        get() = ConscryptPlatform.isSupported
}
