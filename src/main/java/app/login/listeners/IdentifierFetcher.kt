/*
 * Sends a GET request to url with the app's default headers and reads the body without using it.
 * It then posts a CookieSyncTask to the handler, which copies the URL's cookies into the web login
 * activity and loads requestId in its web view. Failures are caught and logged rather than
 * rethrown, so the cookie sync is posted whether or not the request succeeded.
 */
package app.login.listeners

import android.os.Handler
import android.util.Log
import app.http.AppVersionHelper
import com.torlator.csmandroid.ui.login.WebLoginActivity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class IdentifierFetcher(
    private val url: String,
    private val handler: Handler,
    private val activity: WebLoginActivity,
    private val requestId: String
) : Runnable {

    override fun run() {
        var conn: HttpURLConnection? = null
        try {
            conn = URL(url)
                .openConnection() as HttpURLConnection
        } catch (ignored: IOException) {
        }

        var inputStream: InputStream? = null
        var bufferedReader: BufferedReader? = null
        try {
            // If opening the connection failed above, conn is null here and this throws
            // NullPointerException, which the outer catch logs; timeouts are 10 s for reads and 15
            // s for connecting.
            conn!!.readTimeout = 10000
            conn.connectTimeout = 15000
            conn.requestMethod = "GET"
            conn.doInput = true

            val headers = AppVersionHelper.getDefaultHeaders()
            for ((key, value) in headers) {
                conn.setRequestProperty(key, value)
            }

            // Getting inputStream already opens the connection, so the connect() call after it has
            // no further effect.
            inputStream = conn.inputStream
            conn.connect()

            // The response body is read but not used; cookies for the URL are synced afterwards
            try {
                bufferedReader = BufferedReader(InputStreamReader(inputStream!!))
                var line = bufferedReader.readLine()
                var responseString = ""

                while (line != null) {
                    responseString += line
                    line = bufferedReader.readLine()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    bufferedReader?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }

            inputStream?.close()
        } catch (e: Exception) {
            Log.e("identifierRequestError", e.toString())
        }

        // This sits outside both try blocks, so it runs after any outcome; requestId becomes the
        // URL that CookieSyncTask loads.
        handler.post(
            CookieSyncTask(
                url,
                activity,
                requestId
            )
        )
    }
}
