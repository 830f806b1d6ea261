/*
 * Builds JSON-object requests whose headers, retry policy and error routing are set up by a nested
 * builder. build merges many alias fields into one listener, one error listener, one body and one
 * auth flag, fills in default listeners, and can wrap the error listener in an
 * AuthErrorInterceptor tied to the new request. The request's header map and headerListener start
 * null and are assigned only in build, so getHeaders, putHeader and parseNetworkResponse expect a
 * request made by the builder. Parsing follows the same order as the array request: version check,
 * header callback, then an optional JSONObject.
 */
package app.http

import app.json.ActivityProvider
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import org.json.JSONException
import org.json.JSONObject
import defaults.DefaultOptions
import errors.RequestErrorListener
import responses.RequestResponseListener
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Custom JSONObjectRequest capable of creating the header from a HashMap
 *
 */
class JsonObjectRequest(
    method: Int,
    url: String?,
    body: String?,
    listener: Response.Listener<JSONObject>?,
    errorListener: Response.ErrorListener?,
) : JsonRequest<JSONObject>(
    method,
    url,
    body,
    listener,
    errorListener,
) {
    /**
     * Null until build assigns a DefaultOptions; parseNetworkResponse dereferences it with !!, so
     * a request made directly through the constructor throws a NullPointerException there.
     */
    @JvmField
    var headerListener: Response.Listener<Map<String, String>>? = null

    /**
     * Extra headers sent along with the default ones.
     */
    private var headers: LinkedHashMap<String, String>? = null

    /**
     * Returns the request headers.
     *
     * The headers from AppVersionHelper#getDefaultHeaders are added to
     * [headers] and replace any entry of the same name.
     */
    override fun getHeaders(): Map<String, String> {
        // Like putHeader, this needs [headers] to have been set by build. A new HashMap is
        // returned, so the merge never alters [headers].
        return if (!headers!!.isEmpty()) HashMap(headers).apply {
            putAll(AppVersionHelper.getDefaultHeaders())
        } else {
            AppVersionHelper.getDefaultHeaders()
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
        val httpHeaders = response.headers
        try {
            // Falls back to ISO-8859-1 when the headers name no charset.
            val jsonString = String(
                response.data,
                Charset.forName(HttpHeaderParser.parseCharset(httpHeaders, "ISO-8859-1")),
            )
            // Runs before JSON parsing, so the version check and the header callback still happen
            // when the body then fails to parse.
            val requirement = AppVersionHelper.getUpdateRequirement(response)
            if (NetworkConfig.appContext is ActivityProvider) {
                AppVersionHelper.handleVersionRequirement(requirement, (NetworkConfig.appContext as ActivityProvider).getActivity())
            }
            headerListener!!.onResponse(httpHeaders)
            // An empty body or the text "[]" gives a successful null result instead of an error;
            // "{}" gives an empty JSONObject, and other non-object text such as "[1]" ends in the
            // JSONException branch.
            return Response.success(jsonString.takeIf { it.isNotEmpty() && it != "[]" }?.let { JSONObject(it) }, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(Throwable("Unsupported Encoding")))
        } catch (je: JSONException) {
            return Response.error(ParseError(JSONException("Error Parsing JSON object")))
        }
    }

    /**
     * Adds a header to send with this request.
     */
    fun putHeader(key: String, value: String) {
        // Throws a NullPointerException unless build has already replaced the null map.
        headers!!.put(key, value)
    }

    /**
     * The constructor is internal, so code outside the module reaches this builder through Builder
     * or RequestBuilder. Every field below is public and may be set directly instead of through
     * the fluent setters.
     */
    open class JsonObjectRequestBuilder internal constructor(val url: String) {
        @JvmField var method = 0
        @JvmField var responseListener: Response.Listener<*>? = null
        @JvmField var listener: Response.Listener<*>? = null
        @JvmField var successListener: Response.Listener<*>? = null
        @JvmField var onSuccess: Response.Listener<*>? = null
        @JvmField var resultListener: Response.Listener<*>? = null
        @JvmField var errorListener: Response.ErrorListener? = null
        @JvmField var onError: Response.ErrorListener? = null
        @JvmField var headers: HashMap<String, String>? = null
        @JvmField var jsonBody: JSONObject = JSONObject()
        @JvmField var body: JSONObject? = null
        @JvmField var jsonParams: JSONObject? = null
        @JvmField var authErrorEnabled: Boolean = false
        @JvmField var isAuthErrorEnabled: Boolean = false
        @JvmField var authErrorListeners: Boolean = false
        @JvmField var handleAuthError: Boolean = false
        @JvmField var authenticated: Boolean = false
        @JvmField var authorized: Boolean = false
        @JvmField var requiresAuth: Boolean = false
        @JvmField var withAuth: Boolean = false
        @JvmField var isSecure: Boolean = false
        @JvmField var secure: Boolean = false
        @JvmField var enabled: Boolean = false

        fun method(method: Int) = apply { this.method = method }
        fun body(body: JSONObject) = apply { this.body = body }
        /**
         * success and error fill only the first alias of each kind, which build checks before the
         * others.
         */
        fun success(listener: Response.Listener<*>) = apply { responseListener = listener }
        fun error(listener: Response.ErrorListener) = apply { errorListener = listener }
        fun prepareRequest(): JsonObjectRequest = build()

        /**
         * For each setting the first non-null alias wins, in the order written: with both listener
         * and onSuccess set, listener is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun build(): JsonObjectRequest {
            // Call sites name the same settings differently; each name reaches the request.
            responseListener = responseListener ?: listener ?: successListener ?: onSuccess ?: resultListener
            errorListener = errorListener ?: onError
            // With neither body nor jsonParams set, the empty JSONObject is kept and sent as "{}".
            jsonBody = body ?: jsonParams ?: jsonBody
            // Any one of these flags turns on auth error handling.
            authErrorEnabled = authErrorEnabled || isAuthErrorEnabled || authErrorListeners || handleAuthError ||
                authenticated || authorized || requiresAuth || withAuth || isSecure || secure || enabled
            if (null == responseListener) {
                // These defaults keep both listeners non-null, so the !! dereferences below cannot
                // fail.
                responseListener = RequestResponseListener(11)
            }
            if (null == errorListener) {
                errorListener = RequestErrorListener(8)
            }

            // With auth handling off no interceptor exists, and errors go straight to
            // errorListener.
            val authInterceptor = authErrorEnabled.let {
                if (it) {
                    AuthErrorInterceptor(errorListener)
                } else {
                    null
                }
            }
            return JsonObjectRequest(
                this.method,
                this.url,
                this.jsonBody.toString(),
                this.responseListener!! as Response.Listener<JSONObject>,
                authInterceptor ?: errorListener!!,
            ).also { jsonObjectRequest ->
                jsonObjectRequest.apply {
                    // Must come before the header loop below, because putHeader writes into this
                    // map. Inside apply this assigns the request's own map, not the builder's.
                    headers = linkedMapOf()
                    headerListener = DefaultOptions()
                    // The same policy as the array request: a 60000 ms timeout and one retry.
                    setRetryPolicy(
                        DefaultRetryPolicy(
                            60000,
                            1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT,
                        ),
                    )
                    if (authErrorEnabled) {
                        // Links the interceptor to this request; on a 401 it calls onAuthError
                        // once and clears the link, so later errors go to the delegate.
                        authInterceptor?.request = jsonObjectRequest
                    }
                    // Builder headers are copied in the iteration order of its HashMap; a builder
                    // with null headers adds none.
                    this@JsonObjectRequestBuilder.headers?.keys?.forEach {
                        putHeader(it, this@JsonObjectRequestBuilder.headers!!.getValue(it))
                    }
                }
            }
        }
    }

    /** The builder under the names some call sites use. */
    class Builder(url: String) : JsonObjectRequestBuilder(url)

    /**
     * Another name for the builder, with the same behaviour.
     */
    class RequestBuilder(url: String) : JsonObjectRequestBuilder(url)
}
