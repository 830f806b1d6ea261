/*
 * Keeps typed references to the children of the activity_forgot_password layout so callers need no
 * repeated id lookups. A caller either inflates through one of the two inflate methods, both of
 * which end in bind, or passes an already inflated root straight to bind. bind checks the required
 * ids one by one in a fixed order, throws at the first one that is absent, and builds the binding
 * only when all are present. Fourteen public fields refer to just ten distinct views, because four
 * of them are second names for views held in other fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;
import com.torlator.sympcore.ui.widgets.SCBoxedEditText;

/**
 * View binding for layout activity_forgot_password.
 */
public final class ForgotPasswordBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the passed view to RelativeLayout, so a root of any other
     * class fails with ClassCastException before any binding exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ColoredButton resetButton;

    @NonNull
    public final SCBoxedEditText usernameInput;

    @NonNull
    public final SCBoxedEditText verifyInput;

    @NonNull
    public final ColoredTextView goBackText;

    @NonNull
    public final ColoredTextView infoText;

    @NonNull
    public final RelativeLayout successLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView successMessageText;

    @NonNull
    public final ColoredTextView noticeText;

    /**
     * The constructor sets this from usernameInput, so username, usernameInput and emailField are
     * one widget.
     */
    @NonNull
    public final SCBoxedEditText username;

    /**
     * Same widget as verifyInput, assigned from that parameter.
     */
    @NonNull
    public final SCBoxedEditText password;

    @NonNull
    public final SCBoxedEditText emailField;

    /**
     * Same widget as noticeText, which bind finds under the forgot_password_username_label id.
     */
    @NonNull
    public final ColoredTextView errorView;

    /**
     * Takes only the ten distinct child views; the alias fields are filled from these arguments,
     * so an instance built here cannot give an alias a different view.
     */
    public ForgotPasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull ColoredButton resetButton,
            @NonNull SCBoxedEditText usernameInput,
            @NonNull SCBoxedEditText verifyInput,
            @NonNull ColoredTextView goBackText,
            @NonNull ColoredTextView infoText,
            @NonNull RelativeLayout successLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView descriptionText,
            @NonNull TextView successMessageText,
            @NonNull ColoredTextView noticeText) {
        this.rootView = rootView;
        this.resetButton = resetButton;
        this.usernameInput = usernameInput;
        this.verifyInput = verifyInput;
        this.goBackText = goBackText;
        this.infoText = infoText;
        this.successLayout = successLayout;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.successMessageText = successMessageText;
        this.noticeText = noticeText;
        this.username = usernameInput;
        this.password = verifyInput;
        this.emailField = usernameInput;
        this.errorView = noticeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from a parent and is not
     * attached.
     */
    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, because with attach set to true the inflater returns the
        // parent rather than the layout root, and bind needs the root itself; attaching is done
        // afterwards with addView when requested.
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ForgotPasswordBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup returned null.
        int id;
        missingId: {
            id = R.id.forgot_password_button;
            // The generic result is cast to the local's declared type on assignment, so a view of
            // another class under this id throws ClassCastException rather than taking the
            // missing-view path.
            ColoredButton resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.forgot_password_username_input;
            SCBoxedEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
            if (usernameInput == null) {
                break missingId;
            }

            id = R.id.forgot_password_verify_input;
            SCBoxedEditText verifyInput = ViewBindings.findChildViewById(rootView, id);
            if (verifyInput == null) {
                break missingId;
            }

            id = R.id.forgot_password_go_back;
            ColoredTextView goBackText = ViewBindings.findChildViewById(rootView, id);
            if (goBackText == null) {
                break missingId;
            }

            id = R.id.forgot_password_info_text;
            ColoredTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.success_layout;
            RelativeLayout successLayout = ViewBindings.findChildViewById(rootView, id);
            if (successLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.forgot_password_success_text;
            TextView successMessageText = ViewBindings.findChildViewById(rootView, id);
            if (successMessageText == null) {
                break missingId;
            }

            id = R.id.forgot_password_username_label;
            ColoredTextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            // input_layout must be present for bind to succeed, but the view is not kept in any
            // field.
            id = R.id.input_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Reached only after all eleven lookups found a view.
            return new ForgotPasswordBinding((RelativeLayout) rootView, resetButton, usernameInput, verifyInput, goBackText, infoText, successLayout, toolbar, descriptionText, successMessageText, noticeText);
        }
        // Example: if forgot_password_verify_input is absent, the break leaves id at that value,
        // getResourceName turns it into a full name of the form
        // package:id/forgot_password_verify_input, and the exception message ends with that name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
