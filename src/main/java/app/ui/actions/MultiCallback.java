/*
 * One class stands in for several callback interfaces, and each method casts target to the type
 * its caller expects. The action number only steers h and d, which turn network errors and
 * responses into the error and success calls of the wrapped callback. The other methods ignore the
 * action number. A wrong pairing of target and method fails with ClassCastException.
 */
package app.ui.actions;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import Q0.p_2;
import com.android.volley.VolleyError;

import passwordreset.PasswordResetCallbacks;
import app.ui.adapters.ResumeAddCallback;
import app.api.ApiClient;
import app.api.ApiClient.ErrorType;
import main.BadgeCountCallback;
import app.binding.PdfViewerBinding;
import app.event.MapLoadCallback;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.event.EventRepository;
import app.employer.ui.RatingCallback;
import app.json.JsonWrapper;
import app.login.listeners.TokenResultListener;

import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity;

import org.json.JSONObject;

import java.util.Objects;

public final class MultiCallback implements A1.b_2, p_2.b_2, p_2.a_2, Observer, s3.d_2, w3.a_2 {
    // Selects which callback this instance stands for.
    public final int action;
    /**
     * Receiver of every forwarded call; its run-time type must fit the method that will be
     * invoked.
     */
    public final Object target;

    public MultiCallback(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Returns the held target unchanged and ignores the container.
     */
    @Override // w3.a_2
    public Object f(s3.r_2 container) {
        return this.target;
    }

    /**
     * Passes the bundle unchanged to e on the CrashReporter target's task field.
     */
    @Override // s3.d_2
    public void e(Bundle bundle) {
        ((reporting.CrashReporter) this.target).task.e(bundle);
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        r.e_2 fragment = (r.e_2) this.target;
        // Only a true value acts, and false leaves the fragment alone. A null value throws
        // NullPointerException on unboxing.
        if (bool.booleanValue()) {
            fragment.D0(1);
            fragment.E0();
            r.i viewModel = fragment.j0;
            // w is created on first use so r.i.h is never passed null; FALSE is passed along with
            // it.
            if (viewModel.w == null) {
                viewModel.w = new MutableLiveData<>();
            }
            r.i.h(viewModel.w, Boolean.FALSE);
        }
    }

    @Override // Q0.p_2.a_2
    public void h(VolleyError error) {
        Object obj = this.target;
        switch (this.action) {
            // Cases 2, 3, 4 and 6 map the Volley error to an ErrorType with fromResponse and pass
            // an empty JSONObject as the body. A null error throws before the mapping.
            case 2:
                Objects.requireNonNull(error);
                ((ResultCallback) obj).onError(ApiClient.ApiRequestFactory.fromResponse(error), new JSONObject());
                return;
            case 3:
                Objects.requireNonNull(error);
                ((RatingCallback) obj).onError(ApiClient.ApiRequestFactory.fromResponse(error), new JSONObject());
                return;
            case 4:
                Objects.requireNonNull(error);
                ((MapLoadCallback) obj).onError(ApiClient.ApiRequestFactory.fromResponse(error), new JSONObject());
                return;
            case 6:
                Objects.requireNonNull(error);
                ((ResumeAddCallback) obj).onError(ApiClient.ApiRequestFactory.fromResponse(error), new JSONObject());
                return;
            // Any action not listed reports UNKNOWN to a PasswordResetCallbacks target and does
            // not inspect the error.
            default:
                ((PasswordResetCallbacks) obj).onError(ErrorType.UNKNOWN, new JSONObject());
                return;
        }
    }

    @Override // Q0.p_2.b_2
    public void d(Object obj) {
        switch (this.action) {
            case 1:
                // Case 1 passes a non-null String response straight to the wrapped ApiCallback.
                String str = (String) obj;
                Objects.requireNonNull(str);
                ((ApiCallback<String>) this.target).onSuccess(str);
                return;
            case 5:
                JSONObject jSONObject = (JSONObject) obj;
                BadgeCountCallback badgeCountCallback = (BadgeCountCallback) this.target;
                // A null body is reported as an UNKNOWN error instead of a count.
                if (jSONObject == null) {
                    badgeCountCallback.onError(ErrorType.UNKNOWN, new JSONObject());
                    return;
                }
                Object optObjectValue = JsonWrapper.JsonAccess.optObjectValue(jSONObject, "totalUnread", "");
                int count;
                // The count may arrive as a number or as a numeric string.
                try {
                    count = (Integer) optObjectValue;
                } catch (ClassCastException e) {
                    // Non-numeric text such as "abc" gives a count of 0. So does any other type,
                    // for example a Double 3.0, which fails the Integer cast.
                    if (optObjectValue instanceof String) {
                        try {
                            Integer valueOf = Integer.valueOf((String) optObjectValue);
                            count = valueOf.intValue();
                        } catch (NumberFormatException e2) {
                            count = 0;
                        }
                    } else {
                        count = 0;
                    }
                }
                badgeCountCallback.onSuccess(count);
                return;
            default:
                // The default case reads the challenge field and hands it to a TokenResultListener
                // as text.
                Object optObjectValue2 = JsonWrapper.JsonAccess.optObjectValue((JSONObject) obj, "challenge", "");
                String str2;
                try {
                    str2 = (String) optObjectValue2;
                } catch (ClassCastException e) {
                    // Non-string values become their toString text, so the number 42 gives "42"; a
                    // Boolean is not converted.
                    str2 = optObjectValue2 instanceof Boolean ? "" : optObjectValue2.toString();
                }
                ((TokenResultListener) this.target).onSuccess(str2);
                return;
        }
    }

    /**
     * Hides the PDF loading bar and the PDF view and shows the status label; 8 is View.GONE and 0
     * is View.VISIBLE.
     */
    @Override // A1.b_2
    public void c() {
        DocumentDetailActivity documentDetailActivity = (DocumentDetailActivity) this.target;
        ((PdfViewerBinding) documentDetailActivity.getBinding()).loadingBar.setVisibility(8);
        ((PdfViewerBinding) documentDetailActivity.getBinding()).pdfView.setVisibility(8);
        ((PdfViewerBinding) documentDetailActivity.getBinding()).statusLabel.setVisibility(0);
    }
}
