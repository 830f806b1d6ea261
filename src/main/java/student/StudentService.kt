package student

import app.api.ApiEndpoint
import app.http.JsonObjectRequest
import app.http.NetworkConfig
import org.json.JSONObject

/**
 * The signed-in student as the server last returned it, and the click tracking of links the
 * student opened from an email.
 */
class StudentService {
    /** The last `student` response, or null before it has arrived. */
    var student: JSONObject? = null

    companion object {
        @JvmStatic
        var instance: StudentService? = null

        /** Reports the opened link to the server; the answer is not needed. */
        @JvmStatic
        fun track(url: String) {
            val body = JSONObject()
            body.put("url", url)
            val builder = JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_EMAIL_LINK_TRACK.formatV2())
            builder.method = 1
            builder.jsonBody = body
            builder.authErrorEnabled = true
            NetworkConfig.prepareSecureRequest(builder.build(), false)
        }
    }
}
