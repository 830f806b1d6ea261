/*
 * Gives typed access to the views of layout activity_contact_support. inflate builds the tree and
 * hands the root to bind, which finds five required children by id and passes them to the
 * constructor. If one is missing, bind instead stops with an exception naming the first missing
 * id. The constructor stores those five and copies three of them into four more fields, so several
 * field names refer to the same widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.SCEditTextWidget;

/**
 * View binding for layout activity_contact_support.
 */
public final class ContactSupportBinding implements ViewBinding {

    /**
     * bind casts the inflated root to LinearLayout, so a top element of another class throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with id contact_submit_button must be a ColoredButton or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ColoredButton submitButton;

    /**
     * Holds the view with id contact_subject_field; subject refers to the same object.
     */
    @NonNull
    public final SCEditTextWidget nameField;

    /**
     * Holds the view with id contact_issue_type_field; issueType and topicField both refer to this
     * same object.
     */
    @NonNull
    public final SCEditTextWidget emailField;

    /**
     * Holds the view with id contact_message_field; body is the same object.
     */
    @NonNull
    public final SCEditTextWidget messageField;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SCEditTextWidget subject;

    @NonNull
    public final SCEditTextWidget issueType;

    @NonNull
    public final SCEditTextWidget topicField;

    @NonNull
    public final SCEditTextWidget body;

    public ContactSupportBinding(@NonNull LinearLayout rootView,
            @NonNull ColoredButton submitButton,
            @NonNull SCEditTextWidget nameField,
            @NonNull SCEditTextWidget emailField,
            @NonNull SCEditTextWidget messageField,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.nameField = nameField;
        this.emailField = emailField;
        this.messageField = messageField;
        this.toolbar = toolbar;
        // These are aliases, not new views: text set through subject shows in nameField, and a
        // change through issueType shows through topicField and emailField.
        this.subject = nameField;
        this.issueType = emailField;
        this.topicField = emailField;
        this.body = messageField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the return value as the layout's own root rather than the parent,
        // while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_contact_support, parent, false);
        // When the flag is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ContactSupportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, and id is set first each time, so only the first missing
            // id is reported.
            id = R.id.contact_submit_button;
            ColoredButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.contact_subject_field;
            // Must be an SCEditTextWidget or a subclass; a view of another class with this id
            // throws ClassCastException at this assignment.
            SCEditTextWidget nameField = ViewBindings.findChildViewById(rootView, id);
            if (nameField == null) {
                break missingId;
            }

            id = R.id.contact_issue_type_field;
            SCEditTextWidget emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = R.id.contact_message_field;
            SCEditTextWidget messageField = ViewBindings.findChildViewById(rootView, id);
            if (messageField == null) {
                break missingId;
            }

            // The androidx Toolbar is required here; a platform android.widget.Toolbar with this
            // id would fail the cast.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ContactSupportBinding((LinearLayout) rootView, submitButton, nameField, emailField, messageField, toolbar);
        }
        // id still holds the id whose lookup failed; it is turned here into its full resource name
        // for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
