/*
 * Builds the rating screen's view binding from a LayoutInflater. invoke inflates the layout
 * without a parent, then looks up the text field, five stars, feedback icon and submit button in
 * that order. It wraps them with the root, cast to LinearLayout, in an
 * ActivityRatingFeedbackBinding. The first lookup that returns null stops the chain and throws a
 * NullPointerException naming that view's resource. INSTANCE is the shared object
 * RatingFeedbackActivity passes to its superclass.
 */
package com.torlator.csmandroid.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bindingutil.BindingViews;
import app.binding.ActivityRatingFeedbackBinding;
import functions.BindingFunction;
import intrinsics.MethodReference;

public final class RatingFeedbackInflater extends MethodReference implements BindingFunction {
    public static final RatingFeedbackInflater INSTANCE = new RatingFeedbackInflater(1, ActivityRatingFeedbackBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityRatingFeedbackBinding;",
            0);

    public RatingFeedbackInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater inflater = (LayoutInflater) o;
        View view = inflater.inflate(2131492931, null, false);
        // missingId is updated just before each lookup, so the error names the first missing view.
        // For example, with star3 absent, star1 and star2 are found, missingId holds star3's id,
        // and no later view is checked.
        int missingId = 2131296853;
        EditText feedbackText = (EditText) BindingViews.findChildViewById(view, 2131296853);
        if (feedbackText != null) {
            missingId = 2131296854;
            ImageView star1 = (ImageView) BindingViews.findChildViewById(view, 2131296854);
            if (star1 != null) {
                missingId = 2131296855;
                ImageView star2 = (ImageView) BindingViews.findChildViewById(view, 2131296855);
                if (star2 != null) {
                    missingId = 2131296856;
                    ImageView star3 = (ImageView) BindingViews.findChildViewById(view, 2131296856);
                    if (star3 != null) {
                        missingId = 2131296857;
                        ImageView star4 = (ImageView) BindingViews.findChildViewById(view, 2131296857);
                        if (star4 != null) {
                            missingId = 2131296858;
                            ImageView star5 = (ImageView) BindingViews.findChildViewById(view, 2131296858);
                            if (star5 != null) {
                                missingId = 2131297461;
                                ImageView feedbackIcon = (ImageView) BindingViews.findChildViewById(view, 2131297461);
                                if (feedbackIcon != null) {
                                    missingId = 2131297462;
                                    ImageView submitButton = (ImageView) BindingViews.findChildViewById(view, 2131297462);
                                    if (submitButton != null) {
                                        // The root is cast only after all eight children are
                                        // found, and the binding receives them in the same order
                                        // as the lookups.
                                        return new ActivityRatingFeedbackBinding((LinearLayout) view, feedbackText, star1, star2,
                                                star3, star4, star5, feedbackIcon, submitButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName supplies the id's full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
