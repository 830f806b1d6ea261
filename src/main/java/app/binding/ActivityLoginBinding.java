/*
 * Collects the views of the activity_login layout into typed final fields under a LinearLayout
 * root. inflate builds the layout from resources and passes the new root to bind; bind may also
 * wrap a tree inflated elsewhere. bind looks views up by id in a fixed order, stops at the first
 * one absent with a NullPointerException naming its resource, and otherwise passes them all to the
 * constructor. Several EditText fields share one widget: the username field is exposed under four
 * names and the password field under two, so reading or writing through any of those names reaches
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {

    /**
     * Private and reached only through getRoot; it is the view given to bind rather than one found
     * by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView schoolLogoBackground;

    @NonNull
    public final ImageView schoolLogo;

    @NonNull
    public final TextView schoolNameText;

    @NonNull
    public final LinearLayout methodChooser;

    @NonNull
    public final TextView loginMethodLabel;

    @NonNull
    public final LinearLayout loginOptionsGroup;

    @NonNull
    public final Button btnElteLor;

    @NonNull
    public final Button btnAffiliated;

    @NonNull
    public final Button btnCreateAccount;

    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final LinearLayout usernameGroup;

    @NonNull
    public final ImageView usernameIcon;

    /**
     * Not looked up by its own id: bind assigns it the view found for username_field, so it is the
     * same EditText as usernameField.
     */
    @NonNull
    public final EditText usernameInput;

    /**
     * The only username EditText that bind actually looks up; usernameInput, etUsername and
     * loginInput all refer to this same object.
     */
    @NonNull
    public final EditText usernameField;

    /**
     * The same object as usernameField; text set here shows in usernameInput and loginInput too.
     */
    @NonNull
    public final EditText etUsername;

    /**
     * One more reference to the username_field view, not a separate input.
     */
    @NonNull
    public final EditText loginInput;

    @NonNull
    public final LinearLayout passwordGroup;

    @NonNull
    public final ImageView passwordIcon;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final TextView passwordLabel;

    /**
     * Set by bind to the view found for password_field, so it is the same EditText as
     * passwordField.
     */
    @NonNull
    public final EditText passwordInput;

    /**
     * The only password EditText that bind looks up; passwordInput points at this same view.
     */
    @NonNull
    public final EditText passwordField;

    @NonNull
    public final ImageView passwordToggleIcon;

    /**
     * Typed as plain View, so any view class carrying the password_focus_view id satisfies bind.
     */
    @NonNull
    public final View passwordFocusView;

    @NonNull
    public final LinearLayout biometricLayout;

    @NonNull
    public final ImageView biometricButton;

    @NonNull
    public final LinearLayout biometricPrompt;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView contactSupport;

    @NonNull
    public final TextView tvFooter;

    /**
     * Stores each argument as given without checks; bind is what guarantees none is null and that
     * the alias parameters share one view. Callers building this directly can pass distinct views
     * for those parameters.
     */
    public ActivityLoginBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull ScrollView scrollView,
            @NonNull LinearLayout content,
            @NonNull ImageView backIcon,
            @NonNull ImageView schoolLogoBackground,
            @NonNull ImageView schoolLogo,
            @NonNull TextView schoolNameText,
            @NonNull LinearLayout methodChooser,
            @NonNull TextView loginMethodLabel,
            @NonNull LinearLayout loginOptionsGroup,
            @NonNull Button btnElteLor,
            @NonNull Button btnAffiliated,
            @NonNull Button btnCreateAccount,
            @NonNull Button btnSignUp,
            @NonNull LinearLayout usernameGroup,
            @NonNull ImageView usernameIcon,
            @NonNull EditText usernameInput,
            @NonNull EditText usernameField,
            @NonNull EditText etUsername,
            @NonNull EditText loginInput,
            @NonNull LinearLayout passwordGroup,
            @NonNull ImageView passwordIcon,
            @NonNull LinearLayout passwordLayout,
            @NonNull TextView passwordLabel,
            @NonNull EditText passwordInput,
            @NonNull EditText passwordField,
            @NonNull ImageView passwordToggleIcon,
            @NonNull View passwordFocusView,
            @NonNull LinearLayout biometricLayout,
            @NonNull ImageView biometricButton,
            @NonNull LinearLayout biometricPrompt,
            @NonNull TextView tvHelp,
            @NonNull TextView contactSupport,
            @NonNull TextView tvFooter) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.content = content;
        this.backIcon = backIcon;
        this.schoolLogoBackground = schoolLogoBackground;
        this.schoolLogo = schoolLogo;
        this.schoolNameText = schoolNameText;
        this.methodChooser = methodChooser;
        this.loginMethodLabel = loginMethodLabel;
        this.loginOptionsGroup = loginOptionsGroup;
        this.btnElteLor = btnElteLor;
        this.btnAffiliated = btnAffiliated;
        this.btnCreateAccount = btnCreateAccount;
        this.btnSignUp = btnSignUp;
        this.usernameGroup = usernameGroup;
        this.usernameIcon = usernameIcon;
        this.usernameInput = usernameInput;
        this.usernameField = usernameField;
        this.etUsername = etUsername;
        this.loginInput = loginInput;
        this.passwordGroup = passwordGroup;
        this.passwordIcon = passwordIcon;
        this.passwordLayout = passwordLayout;
        this.passwordLabel = passwordLabel;
        this.passwordInput = passwordInput;
        this.passwordField = passwordField;
        this.passwordToggleIcon = passwordToggleIcon;
        this.passwordFocusView = passwordFocusView;
        this.biometricLayout = biometricLayout;
        this.biometricButton = biometricButton;
        this.biometricPrompt = biometricPrompt;
        this.tvHelp = tvHelp;
        this.contactSupport = contactSupport;
        this.tvFooter = tvFooter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree; with no parent the root's layout_ attributes have no parent
        // LayoutParams until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root, which bind
        // requires; parent is given only so the inflater can build LayoutParams that fit it.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here, since attaching is done by this
            // explicit call.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the error path below can name the view that
        // was not found.
        int id;
        // Every failed lookup breaks out of this labelled block to the throw; only a complete set
        // of views reaches the constructor call.
        missingId: {
            // Lookups run in this order, so when several views are missing the earliest one,
            // starting with the toolbar, is the one reported.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.login_content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.school_logo_background;
            ImageView schoolLogoBackground = ViewBindings.findChildViewById(rootView, id);
            if (schoolLogoBackground == null) {
                break missingId;
            }

            id = R.id.school_logo;
            ImageView schoolLogo = ViewBindings.findChildViewById(rootView, id);
            if (schoolLogo == null) {
                break missingId;
            }

            id = R.id.school_name_text;
            TextView schoolNameText = ViewBindings.findChildViewById(rootView, id);
            if (schoolNameText == null) {
                break missingId;
            }

            id = R.id.method_chooser;
            LinearLayout methodChooser = ViewBindings.findChildViewById(rootView, id);
            if (methodChooser == null) {
                break missingId;
            }

            id = R.id.login_method_label;
            TextView loginMethodLabel = ViewBindings.findChildViewById(rootView, id);
            if (loginMethodLabel == null) {
                break missingId;
            }

            id = R.id.login_options_group;
            LinearLayout loginOptionsGroup = ViewBindings.findChildViewById(rootView, id);
            if (loginOptionsGroup == null) {
                break missingId;
            }

            id = R.id.btn_elte_lor;
            Button btnElteLor = ViewBindings.findChildViewById(rootView, id);
            if (btnElteLor == null) {
                break missingId;
            }

            id = R.id.btn_affiliated;
            Button btnAffiliated = ViewBindings.findChildViewById(rootView, id);
            if (btnAffiliated == null) {
                break missingId;
            }

            id = R.id.btn_create_account;
            Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateAccount == null) {
                break missingId;
            }

            id = R.id.btn_sign_up;
            Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUp == null) {
                break missingId;
            }

            id = R.id.username_group;
            LinearLayout usernameGroup = ViewBindings.findChildViewById(rootView, id);
            if (usernameGroup == null) {
                break missingId;
            }

            id = R.id.username_icon;
            ImageView usernameIcon = ViewBindings.findChildViewById(rootView, id);
            if (usernameIcon == null) {
                break missingId;
            }

            id = R.id.username_field;
            EditText usernameField = ViewBindings.findChildViewById(rootView, id);
            if (usernameField == null) {
                break missingId;
            }
            // One username field, read under several names.
            EditText usernameInput = usernameField;
            // Assigned only after the null check on usernameField, so these aliases are never null
            // when the constructor receives them.
            EditText etUsername = usernameField;
            // Adds no lookup of its own, so a layout that lacks some other username id still binds
            // successfully.
            EditText loginInput = usernameField;

            id = R.id.password_group;
            LinearLayout passwordGroup = ViewBindings.findChildViewById(rootView, id);
            if (passwordGroup == null) {
                break missingId;
            }

            id = R.id.password_icon;
            ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
            if (passwordIcon == null) {
                break missingId;
            }

            id = R.id.password_layout;
            LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.password_label;
            TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
            if (passwordLabel == null) {
                break missingId;
            }

            id = R.id.password_field;
            EditText passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }
            // Like the username aliases, this reuses the found password_field view, so it is
            // non-null once the check above passes.
            EditText passwordInput = passwordField;

            id = R.id.password_toggle_icon;
            ImageView passwordToggleIcon = ViewBindings.findChildViewById(rootView, id);
            if (passwordToggleIcon == null) {
                break missingId;
            }

            id = R.id.password_focus_view;
            // findChildViewById searches only the children of rootView and their subtrees, so an
            // id placed on the root itself is never matched.
            View passwordFocusView = ViewBindings.findChildViewById(rootView, id);
            if (passwordFocusView == null) {
                break missingId;
            }

            id = R.id.biometric_layout;
            LinearLayout biometricLayout = ViewBindings.findChildViewById(rootView, id);
            if (biometricLayout == null) {
                break missingId;
            }

            id = R.id.biometric_button;
            ImageView biometricButton = ViewBindings.findChildViewById(rootView, id);
            if (biometricButton == null) {
                break missingId;
            }

            id = R.id.biometric_prompt;
            LinearLayout biometricPrompt = ViewBindings.findChildViewById(rootView, id);
            if (biometricPrompt == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.contact_support;
            TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
            if (contactSupport == null) {
                break missingId;
            }

            id = R.id.tv_footer;
            TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvFooter == null) {
                break missingId;
            }

            // The argument order follows the constructor's parameter list, so the four username
            // aliases and two password aliases sit where those parameters expect them. The
            // LinearLayout cast throws ClassCastException if the layout's root is of another type.
            return new ActivityLoginBinding((LinearLayout) rootView, toolbar, scrollView, content, backIcon, schoolLogoBackground, schoolLogo, schoolNameText, methodChooser, loginMethodLabel, loginOptionsGroup, btnElteLor, btnAffiliated, btnCreateAccount, btnSignUp, usernameGroup, usernameIcon, usernameInput, usernameField, etUsername, loginInput, passwordGroup, passwordIcon, passwordLayout, passwordLabel, passwordInput, passwordField, passwordToggleIcon, passwordFocusView, biometricLayout, biometricButton, biometricPrompt, tvHelp, contactSupport, tvFooter);
        }
        // Reached only by a break. getResourceName gives the id's package:type/entry name, so a
        // layout without tv_footer reports that entry in the NullPointerException message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
