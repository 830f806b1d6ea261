/*
 * Collects free-text feedback after a star rating and sends it, with device and account details,
 * as a JSON request. onCreate fills the stars from number_of_stars and wires the submit button,
 * the icon and the keyboard action. It also swaps the icon between microphone and send as the text
 * turns blank or not. sendFeedback formats the message body, sets the result, finishes the
 * activity, and then builds the request, with RatingFeedbackCallback handling both outcomes.
 */
package com.torlator.csmandroid.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.UserProfile;
import app.api.ApiEndpoint;
import collections.ListFactory;
import app.binding.ActivityRatingFeedbackBinding;
import main.ErrorCallback;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.ellezo.employerlist.ActionClickListener;
import app.mvp.ViewBindingActivity;
import app.event.ResponseHandler;
import app.util.Checks;
import app.state.SharedHolder;
import text.StringUtils;

public final class RatingFeedbackActivity extends ViewBindingActivity<ActivityRatingFeedbackBinding> {
    public static final int NO_VALUE = 0;

    public RatingFeedbackActivity() {
        super(RatingFeedbackInflater.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().submitButton.setOnClickListener(new app.click2.ActionClickListener(this, 8));
        getBinding().feedbackIcon.setOnClickListener(new ActionClickListener(this, 13));
        // Stars are listed in order, so index i is star i+1.
        ArrayList createList = ListFactory.createList(new ImageView[]{getBinding().star1, getBinding().star2, getBinding().star3, getBinding().star4, getBinding().star5});
        int i = 0;
        // Fills the first number_of_stars stars, defaulting to 1. With 3, star1 to star3 get the
        // filled image and the last two keep their layout image.
        int i2 = arguments.getInt("number_of_stars", 1);
        while (i < i2) {
            ((ImageView) createList.get(i)).setImageResource(R.drawable.star_filled);
            i++;
        }
        getBinding().feedbackText.setImeOptions(6);
        getBinding().feedbackText.setRawInputType(1);
        getBinding().feedbackText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i3, KeyEvent keyEvent) {
                return onFeedbackEditorAction(RatingFeedbackActivity.this, textView);
            }
        });
        getBinding().feedbackText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimming makes whitespace-only text count as blank, which shows the microphone;
                // any other text shows the send icon.
                if (StringUtils.trim(charSequence.toString()).toString().length() == 0) {
                    RatingFeedbackActivity.this.getBinding().feedbackIcon.setImageResource(R.drawable.ic_microphone_rounded_icon);
                    return;
                }
                RatingFeedbackActivity ratingFeedbackActivity = RatingFeedbackActivity.this;
                ratingFeedbackActivity.getBinding().feedbackIcon.setImageResource(R.drawable.ic_send);
            }
        });
        getBinding().feedbackText.requestFocus();
    }

    // sends the feedback when the text is not blank; a blank text keeps the action consumed
    private static boolean onFeedbackEditorAction(RatingFeedbackActivity ratingFeedbackActivity, TextView textView) {
        if (StringUtils.trim(textView.getText().toString()).toString().length() == 0) {
            return true;
        }
        ratingFeedbackActivity.getBinding().feedbackIcon.setImageResource(R.drawable.ic_send);
        ratingFeedbackActivity.sendFeedback();
        // Returning false after a send lets the editor still run its default handling of the
        // action.
        return false;
    }

    public final void sendFeedback() {
        try {
            int i = arguments.getInt("number_of_stars", 1);
            String obj = getBinding().feedbackText.getText().toString();
            Context appContext = CSMApplication.appContext;
            UserProfile user = CSMApplication.AppUtils.getUserPrefs(this);
            Checks.checkNotNull(user);
            int i2 = Build.VERSION.SDK_INT;
            // getPackageInfo declares a checked exception, which is why the body runs inside the
            // sneakyThrow wrapper.
            String str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Eight values fill the template in order: stars, text, app version, SDK level,
            // manufacturer, model, current host and student id. For example, 4 stars gives "Number
            // of Stars: 4 out of 5".
            final String str2 = String.format("Number of Stars: %d out of 5\n\nFeedback:\n%s\n\nApp Version: %s\nAndroid: %s\nDevice: %s %s\nInstance: %s\nstudent_id: %s\n", Arrays.copyOf(new Object[]{Integer.valueOf(i), obj, str, Integer.valueOf(i2), Build.MANUFACTURER, Build.MODEL, CSMApplication.currentHost, user.studentId}, 8));
            // The result is set and the activity finished before the request is built, and the
            // rest of the method still runs to the end.
            setResult(4111);
            finish();
            if (SharedHolder.instance == null) {
                SharedHolder.instance = new SharedHolder();
            }
            Checks.checkNotNull(SharedHolder.instance);
            RatingFeedbackCallback callback = new RatingFeedbackCallback();
            String url = ApiEndpoint.URL_FEEDBACK.getUrl();
            JSONObject jSONObject = new JSONObject();
            try {
                // The body is sent as an internal item under a fixed subject.
                jSONObject.put("subject", "Feedback on the app");
                jSONObject.put("body", str2);
                jSONObject.put("internal", true);
            } catch (JSONException e2) {
                // non-null keys with string and boolean values do not fail
            }
            JsonObjectRequest.JsonObjectRequestBuilder requestBuilder = new JsonObjectRequest.JsonObjectRequestBuilder(url);
            requestBuilder.method = 1;
            requestBuilder.jsonBody = jSONObject;
            // The same callback object receives both the response and the error through the two
            // listener wrappers.
            requestBuilder.responseListener = new ResponseHandler(callback, 4);
            requestBuilder.errorListener = new ErrorCallback(callback, 10);
            JsonObjectRequest request = requestBuilder.build();
            NetworkConfig.prepareSecureRequest(request, false);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
