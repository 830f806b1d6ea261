package app.http

import app.json.ActivityProvider
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import java.nio.charset.Charset

/**
 * StringRequest with only a URL sends GET.
 */
class PlainTextRequest(
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener,
) : StringRequest(url, listener, errorListener) {
    /**
     * Both must be assigned before the request is sent. getHeaders and parseNetworkResponse use
     * them with !!.
     */
    @JvmField
    var headerListener: Response.Listener<Map<String, String>>? = null

    /**
     * Extra headers sent along with the default ones.
     */
    @JvmField
    var headers: LinkedHashMap<String, String>? = null

    /**
     * Returns the request headers.
     *
     * The headers from AppVersionHelper#getDefaultHeaders are added to
     * [headers] and replace any entry of the same name.
     */
    override fun getHeaders(): Map<String, String> {
        // Defaults are applied last and replace a custom header of the same name.
        return if (!headers!!.isEmpty()) HashMap(headers).apply {
            putAll(AppVersionHelper.getDefaultHeaders())
        } else {
            AppVersionHelper.getDefaultHeaders()
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        // Falls back to ISO-8859-1 when the headers name no charset.
        val jsonString = String(
            response.data,
            Charset.forName(HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1")),
        )
        // There is no parse step, so the version requirement is handled on every response. The
        // decoded text is returned as is, even when empty.
        val requirement = AppVersionHelper.getUpdateRequirement(response)
        if (NetworkConfig.appContext is ActivityProvider) {
            AppVersionHelper.handleVersionRequirement(requirement, (NetworkConfig.appContext as ActivityProvider).getActivity())
        }
        headerListener!!.onResponse(response.headers)
        return Response.success(
            jsonString,
            HttpHeaderParser.parseCacheHeaders(response),
        )
    }
}
