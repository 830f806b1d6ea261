package handlers

import com.android.volley.Response
import org.json.JSONObject
import student.StudentService

/** Keeps the `student` response on the shared StudentService. */
class StudentResponseHandler : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        StudentService.instance?.student = response
    }
}
