/*
 * Issues a GET that sends a JSON object as its body and parses the reply as a JSONArray.
 * Construction fixes the method and a retry policy. Volley then calls getHeaders to build the
 * outgoing headers and parseNetworkResponse to decode the bytes. Parsing runs the app version
 * check against the response and hands the raw response headers to headerListener before the array
 * is built. The version check reaches an activity only when NetworkConfig.appContext implements
 * ActivityProvider.
 */
package app.http

import app.json.ActivityProvider
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import defaults.DefaultOptions
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * The listener is accepted untyped and cast to Response.Listener<JSONArray>, so a listener
 * expecting another type fails only when Volley delivers the array.
 */
class JsonArrayRequest(
    url: String,
    body: JSONObject,
    listener: Response.Listener<*>,
    errorListener: Response.ErrorListener,
) : JsonRequest<JSONArray>(
    Request.Method.GET,
    url,
    body.toString(),
    @Suppress("UNCHECKED_CAST") (listener as Response.Listener<JSONArray>),
    errorListener,
) {
    /**
     * Receives the raw response headers after each non-empty response; it starts as a
     * DefaultOptions instance, so it is never null.
     */
    @JvmField
    var headerListener: Response.Listener<Map<String, String>> = DefaultOptions()
    private val params = linkedMapOf<String, String>()
    @JvmField
    val headers: LinkedHashMap<String, String> = linkedMapOf()

    init {
        // 60000 ms initial timeout with one retry, so a call can wait through two attempts; the
        // default backoff multiplier lengthens the timeout for the retry.
        setRetryPolicy(
            DefaultRetryPolicy(
                60000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT,
            ),
        )
    }

    override fun getHeaders(): Map<String, String> {
        // Default headers are copied over the extras, so on a name clash the default wins: extras
        // {"X":"a"} with defaults {"X":"b"} send "b". A new HashMap is built, so [headers] itself
        // is left unchanged.
        return if (!headers.isEmpty()) HashMap(headers).apply {
            putAll(AppVersionHelper.getDefaultHeaders())
        } else {
            AppVersionHelper.getDefaultHeaders()
        }
    }

    override fun getParams(): Map<String, String> {
        return params
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONArray> {
        val httpHeaders = response.headers
        // Falls back to ISO-8859-1 when the headers name no charset.
        val jsonString: String
        try {
            // A null or empty body yields a successful null result and skips both the version
            // check and headerListener.
            if (response.data?.isNotEmpty() == true) {
                val charset = Charset.forName(HttpHeaderParser.parseCharset(httpHeaders, "ISO-8859-1"))
                jsonString = String(response.data!!, charset)
                // Runs before parsing, so the version check and the header callback happen even
                // when the body then fails to parse as JSON.
                val requirement = AppVersionHelper.getUpdateRequirement(response)
                if (NetworkConfig.appContext is ActivityProvider) {
                    AppVersionHelper.handleVersionRequirement(requirement, (NetworkConfig.appContext as ActivityProvider).getActivity())
                }
                headerListener.onResponse(httpHeaders)
                return Response.success(
                    JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response),
                )
            } else return Response.success(null, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            // Only a fixed message is kept; the original exception is not attached to the
            // ParseError.
            return Response.error(ParseError(Throwable("Unsupported Encoding")))
        } catch (je: JSONException) {
            return Response.error(ParseError(JSONException("Error Parsing JSON array")))
        }
    }
}
