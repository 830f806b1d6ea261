/*
 * Sends an account deletion request when the user confirms the deletion dialog built in
 * InterviewClickListener. The student id and email captured when the dialog was built are put into
 * a JSON body for the delete-account endpoint. The fragment shows a toast right after the request
 * is handed to NetworkConfig.send. Checked exceptions raised while building the body are rethrown
 * unchanged through rethrowUnchecked.
 */
package app.more;

import app.account.SessionApi;
import app.api.ApiEndpoint;
import androidx.fragment.app.Fragment;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.network.EmptyResponseCallback;
import app.util.Checks;

import android.content.DialogInterface;
import android.widget.Toast;

import org.json.JSONObject;

public final class DeleteAccountConfirmListener implements DialogInterface.OnClickListener {
    public final String studentId;
    public final String email;
    public final MoreFragment fragment;

    public DeleteAccountConfirmListener(String studentId, String email, MoreFragment fragment) {
        this.studentId = studentId;
        this.email = email;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String studentId = this.studentId;
            // Nothing happens, not even the toast, unless both the student id and the email are
            // non-null and non-empty.
            if ((studentId != null) && (studentId.length() != 0)) {
                String email = this.email;
                if ((email != null) && (email.length() != 0)) {
                    if (SessionApi.instance == null) {
                        SessionApi.instance = new SessionApi();
                    }
                    Checks.checkNotNull(SessionApi.instance);
                    JSONObject params = new JSONObject();
                    params.put("student_id", studentId);
                    params.put("email", email);
                    JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_DELETE_ACCOUNT.getUrl());
                    builder.body = params;
                    builder.method = 1;
                    builder.errorListener = new EmptyResponseCallback();
                    // The toast below follows the send call directly, so it is shown without
                    // waiting for the server's answer; the EmptyResponseCallback is set only as
                    // the error listener.
                    NetworkConfig.send(builder.build(), false);
                    Fragment hostFragment = fragment;
                    Toast.makeText(hostFragment.requireContext(), hostFragment.getString(2131886117), 1).show();
                }
            }
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns normally; the throw keyword here only tells the
            // compiler that this path ends.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
