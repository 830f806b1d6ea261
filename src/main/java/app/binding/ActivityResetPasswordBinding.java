/*
 * Gives typed access to the reset-password screen: two SCBoxedEditText inputs, a ColoredButton, a
 * toolbar and a block of requirement rows, each made of an icon and a text. inflate turns the
 * layout into views and passes the root to bind. bind looks up nineteen children by id, checks one
 * more id that it does not keep, and then calls the constructor; the first id it cannot find is
 * named in the exception. The constructor fills confirmPasswordInput from the same argument as
 * confirmInput, so those two fields share one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.SCBoxedEditText;

/**
 * View binding for layout activity_reset_password.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {

    /**
     * bind casts the given root to LinearLayout, so a layout with another root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the reset_password_button id.
     */
    @NonNull
    public final ColoredButton button;

    @NonNull
    public final LinearLayout restrictionsLayout;

    /**
     * Found by password_length_row; the length, digit, symbol and upper rows each come with a
     * matching icon and text field, while the lower row's id is checked in bind but has no field.
     */
    @NonNull
    public final LinearLayout lengthRow;

    /**
     * Found by password_lower_icon; the only lower-row view that is kept, since bind does not
     * store the row itself.
     */
    @NonNull
    public final ImageView lowerIcon;

    @NonNull
    public final TextView lengthText;

    @NonNull
    public final ImageView lengthIcon;

    /**
     * Found by password_summary_text; no row or icon is paired with it.
     */
    @NonNull
    public final TextView summaryText;

    @NonNull
    public final LinearLayout digitRow;

    @NonNull
    public final ImageView digitIcon;

    @NonNull
    public final TextView digitText;

    @NonNull
    public final LinearLayout symbolRow;

    @NonNull
    public final ImageView symbolIcon;

    @NonNull
    public final TextView symbolText;

    @NonNull
    public final LinearLayout upperRow;

    @NonNull
    public final ImageView upperIcon;

    @NonNull
    public final TextView upperText;

    /**
     * Found by reset_confirm_input; the same object is also reachable through
     * confirmPasswordInput.
     */
    @NonNull
    public final SCBoxedEditText confirmInput;

    /**
     * Found by reset_password_input, a view separate from confirmInput.
     */
    @NonNull
    public final SCBoxedEditText passwordInput;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Has no constructor parameter; the constructor assigns it confirmInput, so this field and
     * confirmInput point to the same SCBoxedEditText.
     */
    @NonNull
    public final SCBoxedEditText confirmPasswordInput;

    /**
     * Takes twenty views in the order bind finds them; there is no argument for the lower row or
     * for confirmPasswordInput.
     */
    public ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull ColoredButton button,
            @NonNull LinearLayout restrictionsLayout,
            @NonNull LinearLayout lengthRow,
            @NonNull ImageView lowerIcon,
            @NonNull TextView lengthText,
            @NonNull ImageView lengthIcon,
            @NonNull TextView summaryText,
            @NonNull LinearLayout digitRow,
            @NonNull ImageView digitIcon,
            @NonNull TextView digitText,
            @NonNull LinearLayout symbolRow,
            @NonNull ImageView symbolIcon,
            @NonNull TextView symbolText,
            @NonNull LinearLayout upperRow,
            @NonNull ImageView upperIcon,
            @NonNull TextView upperText,
            @NonNull SCBoxedEditText confirmInput,
            @NonNull SCBoxedEditText passwordInput,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.restrictionsLayout = restrictionsLayout;
        this.lengthRow = lengthRow;
        this.lowerIcon = lowerIcon;
        this.lengthText = lengthText;
        this.lengthIcon = lengthIcon;
        this.summaryText = summaryText;
        this.digitRow = digitRow;
        this.digitIcon = digitIcon;
        this.digitText = digitText;
        this.symbolRow = symbolRow;
        this.symbolIcon = symbolIcon;
        this.symbolText = symbolText;
        this.upperRow = upperRow;
        this.upperIcon = upperIcon;
        this.upperText = upperText;
        this.confirmInput = confirmInput;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
        // Set from confirmInput rather than from a separate lookup, so a change made through
        // either field affects the same input.
        this.confirmPasswordInput = confirmInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the result is the layout root itself; when
     * attachToParent is true, parent must be non-null for the addView call.
     */
    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so that after a break the exception names the view
        // that was not found.
        int id;
        missingId: {
            // Lookups run in this order, so with several views absent the first one is reported: a
            // layout lacking both password_digit_icon and toolbar reports password_digit_icon.
            id = R.id.reset_password_button;
            ColoredButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.password_restrictions_layout;
            LinearLayout restrictionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (restrictionsLayout == null) {
                break missingId;
            }

            id = R.id.password_length_row;
            LinearLayout lengthRow = ViewBindings.findChildViewById(rootView, id);
            if (lengthRow == null) {
                break missingId;
            }

            id = R.id.password_lower_icon;
            ImageView lowerIcon = ViewBindings.findChildViewById(rootView, id);
            if (lowerIcon == null) {
                break missingId;
            }

            id = R.id.password_length_text;
            TextView lengthText = ViewBindings.findChildViewById(rootView, id);
            if (lengthText == null) {
                break missingId;
            }

            id = R.id.password_length_icon;
            ImageView lengthIcon = ViewBindings.findChildViewById(rootView, id);
            if (lengthIcon == null) {
                break missingId;
            }

            id = R.id.password_summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.password_digit_row;
            LinearLayout digitRow = ViewBindings.findChildViewById(rootView, id);
            if (digitRow == null) {
                break missingId;
            }

            id = R.id.password_digit_icon;
            ImageView digitIcon = ViewBindings.findChildViewById(rootView, id);
            if (digitIcon == null) {
                break missingId;
            }

            id = R.id.password_digit_text;
            TextView digitText = ViewBindings.findChildViewById(rootView, id);
            if (digitText == null) {
                break missingId;
            }

            id = R.id.password_symbol_row;
            LinearLayout symbolRow = ViewBindings.findChildViewById(rootView, id);
            if (symbolRow == null) {
                break missingId;
            }

            id = R.id.password_symbol_icon;
            ImageView symbolIcon = ViewBindings.findChildViewById(rootView, id);
            if (symbolIcon == null) {
                break missingId;
            }

            id = R.id.password_symbol_text;
            TextView symbolText = ViewBindings.findChildViewById(rootView, id);
            if (symbolText == null) {
                break missingId;
            }

            id = R.id.password_upper_row;
            LinearLayout upperRow = ViewBindings.findChildViewById(rootView, id);
            if (upperRow == null) {
                break missingId;
            }

            id = R.id.password_upper_icon;
            ImageView upperIcon = ViewBindings.findChildViewById(rootView, id);
            if (upperIcon == null) {
                break missingId;
            }

            id = R.id.password_upper_text;
            TextView upperText = ViewBindings.findChildViewById(rootView, id);
            if (upperText == null) {
                break missingId;
            }

            id = R.id.reset_confirm_input;
            SCBoxedEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmInput == null) {
                break missingId;
            }

            id = R.id.reset_password_input;
            SCBoxedEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Checked for presence only: the view is not kept, yet a layout without
            // password_lower_row still fails bind with that id in the message.
            id = R.id.password_lower_row;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Reached only after all twenty lookups have succeeded; the arguments follow the
            // constructor's parameter order.
            return new ActivityResetPasswordBinding((LinearLayout) rootView, button, restrictionsLayout, lengthRow, lowerIcon, lengthText, lengthIcon, summaryText, digitRow, digitIcon, digitText, symbolRow, symbolIcon, symbolText, upperRow, upperIcon, upperText, confirmInput, passwordInput, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // Ends bind whenever any lookup above breaks out of the block, so no partly filled binding
        // is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
