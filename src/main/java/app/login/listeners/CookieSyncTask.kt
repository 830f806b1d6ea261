/*
 * Copies the cookies that the default java.net CookieManager holds for a URL into the web login
 * activity's own cookie manager, then loads the target URL in that activity's web view so the
 * request carries them. The default CookieHandler must already be a CookieManager, or the cast in
 * run throws ClassCastException.
 */
package app.login.listeners

import com.torlator.csmandroid.ui.login.WebLoginActivity
import java.net.CookieHandler
import java.net.CookieManager
import java.net.URI

class CookieSyncTask(
    val url: String,
    val activity: WebLoginActivity,
    val target: String
) : Runnable {

    override fun run() {
        val cookieManager =
            CookieHandler.getDefault() as CookieManager
        val cookieStore = cookieManager.cookieStore
        val uri = URI.create(url)
        val cookies = cookieStore[uri]
        val finalUrl = uri.toString()

        with(activity) {
            for (cookie in cookies) {
                var cookieString =
                    cookie.toString() +
                            "; domain=" + cookie.domain + "; path=" + cookie.path

                // Inside with(activity), this.cookieManager is the activity's property, not the
                // local java.net manager declared above; each cookie is re-sent with its domain
                // and path attributes.
                this.cookieManager.setCookie(finalUrl, cookieString)
            }
        }
        activity.binding.webView.loadUrl(target)
    }
}
