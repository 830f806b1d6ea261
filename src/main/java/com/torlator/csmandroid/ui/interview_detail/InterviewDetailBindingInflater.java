/*
 * Turns a LayoutInflater into an ActivityInterviewDetailBinding for the interview detail screen,
 * exposed as a BindingFunction so that one shared instance can be handed to the activity. It
 * inflates the layout, then looks up fourteen views one at a time by id and stops at the first
 * null. Eleven of them are passed to the binding along with the root, and three are only checked
 * for presence. When every lookup succeeds the binding is returned; otherwise a
 * NullPointerException is thrown.
 */
package com.torlator.csmandroid.ui.interview_detail;

import functions.BindingFunction;

import intrinsics.MethodReference;

import bindingutil.BindingViews;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

import databinding.ActivityInterviewDetailBinding;

public final class InterviewDetailBindingInflater extends MethodReference implements BindingFunction{

    /**
     * This is the single shared instance; its name and signature strings identify
     * ActivityInterviewDetailBinding's inflate(LayoutInflater) method.
     */
    public static final InterviewDetailBindingInflater INSTANCE = new InterviewDetailBindingInflater(1,ActivityInterviewDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityInterviewDetailBinding;", 0);

    // Binds every required view; the id of the first missing one is reported
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LayoutInflater, or the cast throws ClassCastException.
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        // The layout is inflated with no parent and attachToRoot false, so the root comes back
        // detached; it must be a ConstraintLayout, because it is cast to one when the binding is
        // built.
        View inflate = layoutInflater.inflate(2131492915, null, false);
        // i is set to each id just before that id is looked up, so when a lookup fails i still
        // holds the missing view's id; for example, if the toolbar lookup returns null, i is the
        // toolbar's id when the chain falls through.
        int i = 2131296409;
        // This lookup, the ScrollView and the AppBarLayout only have to exist; none of the three
        // is kept in the binding.
        if ((LinearLayout) BindingViews.findChildViewById(inflate, 2131296409) != null) {
            i = 2131296428;
            TextView cancelButton = (TextView) BindingViews.findChildViewById(inflate, 2131296428);
            if (cancelButton != null) {
                i = 2131296430;
                TextView cancellationText = (TextView) BindingViews.findChildViewById(inflate, 2131296430);
                if (cancellationText != null) {
                    i = 2131296947;
                    TextView noteLabel = (TextView) BindingViews.findChildViewById(inflate, 2131296947);
                    if (noteLabel != null) {
                        i = 2131296948;
                        TextView noteText = (TextView) BindingViews.findChildViewById(inflate, 2131296948);
                        if (noteText != null) {
                            i = 2131296952;
                            ColoredButton footerButton = (ColoredButton) BindingViews.findChildViewById(inflate, 2131296952);
                            if (footerButton != null) {
                                i = 2131297620;
                                ColoredTextView rescheduleButton = (ColoredTextView) BindingViews.findChildViewById(inflate, 2131297620);
                                if (rescheduleButton != null) {
                                    i = 2131297621;
                                    TextView rescheduleContainer = (TextView) BindingViews.findChildViewById(inflate, 2131297621);
                                    if (rescheduleContainer != null) {
                                        i = 2131297685;
                                        TextView detailText = (TextView) BindingViews.findChildViewById(inflate, 2131297685);
                                        if (detailText != null) {
                                            i = 2131297696;
                                            if ((ScrollView) BindingViews.findChildViewById(inflate, 2131297696) != null) {
                                                i = 2131297780;
                                                LinearLayout attachmentsLabel = (LinearLayout) BindingViews.findChildViewById(inflate, 2131297780);
                                                if (attachmentsLabel != null) {
                                                    i = 2131297781;
                                                    LinearLayout attachmentsContainer = (LinearLayout) BindingViews.findChildViewById(inflate, 2131297781);
                                                    if (attachmentsContainer != null) {
                                                        i = 2131297841;
                                                        Toolbar toolbar = (Toolbar) BindingViews.findChildViewById(inflate, 2131297841);
                                                        if (toolbar != null) {
                                                            i = 2131297843;
                                                            if ((AppBarLayout) BindingViews.findChildViewById(inflate, 2131297843) != null) {
                                                                // This is reached only when all fourteen lookups
                                                                // returned non-null views.
                                                                return new ActivityInterviewDetailBinding((ConstraintLayout) inflate, cancelButton, cancellationText, noteLabel, noteText, footerButton, rescheduleButton, rescheduleContainer, detailText, attachmentsLabel, attachmentsContainer, toolbar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the failed id for the exception
        // message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The constructor passes its five values straight to MethodReference.
     */
    public InterviewDetailBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
