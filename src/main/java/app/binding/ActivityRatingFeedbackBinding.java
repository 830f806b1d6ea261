/*
 * Gives typed access to the rating and feedback screen: a text input, five star images, an icon
 * and an image used as the submit control, all under a LinearLayout root. inflate builds the views
 * and passes the root to bind. bind looks up eight children by id in a fixed order and then calls
 * the constructor; any id it cannot find ends in an exception that names it. The constructor fills
 * feedbackInput from the same argument as feedbackText, so both fields refer to one EditText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_rating_feedback.
 */
public final class ActivityRatingFeedbackBinding implements ViewBinding {

    /**
     * bind casts the given root to LinearLayout, so any other root type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the feedback_text id.
     */
    @NonNull
    public final EditText feedbackText;

    /**
     * star1 through star5 come from feedback_star1 through feedback_star5 respectively, so the
     * number in each field name matches the number in its id.
     */
    @NonNull
    public final ImageView star1;

    @NonNull
    public final ImageView star2;

    @NonNull
    public final ImageView star3;

    @NonNull
    public final ImageView star4;

    @NonNull
    public final ImageView star5;

    @NonNull
    public final ImageView feedbackIcon;

    /**
     * Declared as an ImageView, not a Button, and found by the submit_button id.
     */
    @NonNull
    public final ImageView submitButton;

    /**
     * Has no constructor parameter of its own; it is set from feedbackText, so a change made
     * through either field changes the same view.
     */
    @NonNull
    public final EditText feedbackInput;

    /**
     * Takes nine views in the order bind finds them; feedbackInput is filled from feedbackText,
     * not from an argument.
     */
    public ActivityRatingFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull EditText feedbackText,
            @NonNull ImageView star1,
            @NonNull ImageView star2,
            @NonNull ImageView star3,
            @NonNull ImageView star4,
            @NonNull ImageView star5,
            @NonNull ImageView feedbackIcon,
            @NonNull ImageView submitButton) {
        this.rootView = rootView;
        this.feedbackText = feedbackText;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.feedbackIcon = feedbackIcon;
        this.submitButton = submitButton;
        // Copies the feedbackText reference rather than looking up a second view.
        this.feedbackInput = feedbackText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the result is the layout root; when attachToParent
     * is true, parent must be non-null for the addView call.
     */
    @NonNull
    public static ActivityRatingFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rating_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityRatingFeedbackBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that the exception after a break can name it.
        int id;
        missingId: {
            // Lookups run as text, stars one to five, icon, then submit button; the first of these
            // that returns null is the one named in the exception.
            id = R.id.feedback_text;
            EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackText == null) {
                break missingId;
            }

            id = R.id.feedback_star1;
            ImageView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.feedback_star2;
            ImageView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.feedback_star3;
            ImageView star3 = ViewBindings.findChildViewById(rootView, id);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.feedback_star4;
            ImageView star4 = ViewBindings.findChildViewById(rootView, id);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.feedback_star5;
            ImageView star5 = ViewBindings.findChildViewById(rootView, id);
            if (star5 == null) {
                break missingId;
            }

            id = R.id.feedback_icon;
            ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
            if (feedbackIcon == null) {
                break missingId;
            }

            id = R.id.submit_button;
            ImageView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            return new ActivityRatingFeedbackBinding((LinearLayout) rootView, feedbackText, star1, star2, star3, star4, star5, feedbackIcon, submitButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // Thrown before any binding is built, so a caller never receives an instance with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
