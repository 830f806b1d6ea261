/*
 * Binds the activity_interview_detail layout. inflate creates the view tree from the layout and
 * passes it to bind, which looks up eleven views to keep plus three more that must exist but are
 * not stored. The kept views go into final fields along with the ConstraintLayout root, so a
 * layout missing any of the fourteen ids fails when it is bound rather than when a field is first
 * used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

/**
 * View binding for layout activity_interview_detail.
 */
public final class ActivityInterviewDetailBinding implements ViewBinding {

    /**
     * Callers reach the root only through getRoot, the ViewBinding accessor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView cancellationText;

    @NonNull
    public final TextView noteLabel;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ColoredButton footerButton;

    /**
     * The field type has to match the view class in the layout; if it does not, the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final ColoredTextView rescheduleButton;

    @NonNull
    public final TextView rescheduleContainer;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final LinearLayout attachmentsLabel;

    /**
     * Bound from R.id.right_layout rather than an id named after the field, so a rename of that id
     * in the layout must be mirrored in bind.
     */
    @NonNull
    public final LinearLayout attachmentsContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Takes views already found by bind and checks nothing itself, so code that calls it directly
     * must pass views from this layout.
     */
    public ActivityInterviewDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelButton,
            @NonNull TextView cancellationText,
            @NonNull TextView noteLabel,
            @NonNull TextView noteText,
            @NonNull ColoredButton footerButton,
            @NonNull ColoredTextView rescheduleButton,
            @NonNull TextView rescheduleContainer,
            @NonNull TextView detailText,
            @NonNull LinearLayout attachmentsLabel,
            @NonNull LinearLayout attachmentsContainer,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.cancellationText = cancellationText;
        this.noteLabel = noteLabel;
        this.noteText = noteText;
        this.footerButton = footerButton;
        this.rescheduleButton = rescheduleButton;
        this.rescheduleContainer = rescheduleContainer;
        this.detailText = detailText;
        this.attachmentsLabel = attachmentsLabel;
        this.attachmentsContainer = attachmentsContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInterviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInterviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind always receives the
        // layout root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_interview_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityInterviewDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before it searches, so a failed search breaks out with id naming
        // that view. For example, if the first four views are found but interview_footer_button is
        // missing, the error reports the footer button's id.
        missingId: {
            id = R.id.interview_cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.interview_cancellation_text;
            TextView cancellationText = ViewBindings.findChildViewById(rootView, id);
            if (cancellationText == null) {
                break missingId;
            }

            id = R.id.interview_note_label;
            TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) {
                break missingId;
            }

            id = R.id.interview_note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.interview_footer_button;
            ColoredButton footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) {
                break missingId;
            }

            id = R.id.reschedule_button;
            ColoredTextView rescheduleButton = ViewBindings.findChildViewById(rootView, id);
            if (rescheduleButton == null) {
                break missingId;
            }

            id = R.id.reschedule_container;
            TextView rescheduleContainer = ViewBindings.findChildViewById(rootView, id);
            if (rescheduleContainer == null) {
                break missingId;
            }

            id = R.id.interview_detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.attachments_label;
            LinearLayout attachmentsLabel = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsLabel == null) {
                break missingId;
            }

            // The attachments container is found under right_layout, the id this layout gives it.
            id = R.id.right_layout;
            LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // These three lookups only check that the views exist and discard the results, so the
            // layout must still contain content_layout, scroll_content and app_bar or bind throws.
            id = R.id.content_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.app_bar;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ActivityInterviewDetailBinding((ConstraintLayout) rootView, cancelButton, cancellationText, noteLabel, noteText, footerButton, rescheduleButton, rescheduleContainer, detailText, attachmentsLabel, attachmentsContainer, toolbar);
        }
        // The message uses the full resource name of the first id that was not found, in the order
        // the lookups run.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
