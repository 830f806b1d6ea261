package app.http

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * A [Response.ErrorListener] that reports a 401 response for a pending [request]
 * to the application context through [AuthErrorListener.onAuthError]. Every
 * other error is passed on to the [delegate] [Response.ErrorListener].
 *
 * @property [delegate] the [Response.ErrorListener] that receives the
 * [VolleyError] when it is not reported as an auth error.
 */
class AuthErrorInterceptor(private val delegate: Response.ErrorListener?) : Response.ErrorListener {
    /**
     * The request this interceptor belongs to; cleared once an auth error
     * has been reported.
     */
    @JvmField
    var request: Request<*>? = null

    override fun onErrorResponse(error: VolleyError) {
        // Only a 401 is intercepted, and only when the application context implements
        // AuthErrorListener. Any other status, or a 401 with no such listener, goes to delegate.
        if (error.networkResponse?.statusCode == 401 && NetworkConfig.appContext is AuthErrorListener) {
            // With request unset or already cleared, a 401 falls through to delegate, so
            // onAuthError fires at most once per assigned request.
            request?.also {
                (NetworkConfig.appContext as AuthErrorListener).onAuthError()
                this.request = null
                return
            }
        }
        delegate?.onErrorResponse(error)
    }

    /**
     * Listener callback for when there is an auth error.
     */
    interface AuthErrorListener {
        fun onAuthError()
    }
}
