/*
 * Runs the screen where the user chooses a new password, checking it live against rules held in
 * ResetPasswordPresenter.restrictions. onCreate sets up the toolbar, the masked password and
 * confirm fields and the button. A text watcher on the password field re-checks the length and
 * character-class rules on every edit, sets passwordValid and swaps each rule's icon. onResume
 * parses restrictions passed as JSON in the launching intent into the presenter and redraws the
 * summary and rule rows through updateRestrictionViews. onLoginSuccess stores the returned profile
 * and email in preferences and moves to MainActivity, while showErrorDialog shows a failure
 * message in an alert.
 */
package com.torlator.csmandroid.ui.reset_password;

import app.account.UserProfile;
import app.account.ViewSettings;
import app.api.LinkHelper;
import app.binding.ActivityResetPasswordBinding;
import app.ellezo.ui.ClickHandler;
import dialogs.DialogHolder;
import dialogs.DialogShowListener;
import app.json.AppSettings;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;
import prefs.PreferenceStore;
import app.resetpassword.PasswordFocusListener;
import app.resetpassword.ResetPasswordView;
import json.JsonMapper;
import app.ui.adapters.ResumeBookClickListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.torlator.csmandroid.ui.main.MainActivity;

/**
 * ResetPasswordActivity lets the user set a new password
 * that meets the restrictions sent by the server.
 */
public final class ResetPasswordActivity extends PresenterActivity<ResetPasswordPresenter, ResetPasswordView, ActivityResetPasswordBinding> implements ResetPasswordView {

    /**
     * Shared zero, used both as the start of every counter and as the minimum value that marks a
     * restriction as turned off.
     */
    public static final int ZERO = 0;

    // Whether the entered password meets all restrictions.
    public boolean passwordValid;

    /**
     * Hands the base activity the shared inflater singleton, which builds the binding that every
     * method below reads through getBinding().
     */
    public ResetPasswordActivity() {
        super(ResetPasswordActivityInflater.INSTANCE);
    }

    /////////////////////////////////////////////////////////////////
    /////////////////////// Lifecycle Methods ///////////////////////
    /////////////////////////////////////////////////////////////////

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final float transparency = LinkHelper.KM_TO_MILES;
        final int darkenedColor = LinkHelper.darkenColor(AppSettings.primaryColor);
        final Window window = getWindow();

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added before the darkened color is applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darkenedColor);

        final Toolbar toolbar = getBinding().toolbar;
        setSupportActionBar(toolbar);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(2131887077);

        // Configure the password field for first time users.
        getBinding().passwordInput.setHint(2131886881);
        final TextView passwordEdit = getBinding().passwordInput.getEtValue();
        // getEtValue may return null, and then the field gets no masking, watcher or focus
        // listener, so passwordValid keeps its default false.
        if (passwordEdit != null) {
            // The input type marks the field as a password for the keyboard, and the
            // transformation method shows each typed character as a dot.
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

                // Icons: 2131230971 marks a failed rule, 2131230972 a passed one.
                @Override
                public void afterTextChanged(Editable editable) {
                    // Starts from valid on every edit and lets any failing rule clear it, so a
                    // rejected password becomes valid again as soon as all rules pass.
                    passwordValid = true;

                    // Read at edit time rather than captured once, so restrictions set later in
                    // onResume apply from the next keystroke.
                    final ViewSettings restrictions = presenter.restrictions;

                    // Check for basic length.
                    if (editable.toString().length() < restrictions.minimumLength) {
                        // The length rule runs even when restrictionsEnabled is false. Example:
                        // with minimumLength 8, typing Ab1! (length 4) shows the failed icon and
                        // clears passwordValid.
                        passwordValid = false;
                        getBinding().lengthIcon.setImageResource(2131230971);
                    } else {
                        getBinding().lengthIcon.setImageResource(2131230972);
                    }

                    // Count the character classes in the text.
                    int upperCount = ZERO;
                    int lowerCount = ZERO;
                    int digitCount = ZERO;
                    int symbolCount = ZERO;
                    // Each character lands in exactly one class, tested in this order; whitespace
                    // and any character that is neither cased nor a digit counts as a symbol, so
                    // Ab1! gives one of each.
                    for(int i = ZERO; i < editable.toString().length(); i++) {
                        final char key = editable.toString().charAt(i);

                        if (Character.isUpperCase(key)) {
                            upperCount++;
                        } else if (Character.isLowerCase(key)) {
                            lowerCount++;
                        } else if (Character.isDigit(key)) {
                            digitCount++;
                        } else {
                            symbolCount++;
                        }
                    }

                    // Validate the character class rules when they are enabled.
                    if (restrictions.restrictionsEnabled) {
                        // A minimum of zero turns a rule off, so its icon shows as passed. When
                        // restrictionsEnabled is false, these icons are left as they are and the class
                        // counts never affect passwordValid.
                        if (restrictions.minimumLowercase != ZERO && lowerCount < restrictions.minimumLowercase) {
                            // Example: with minimumLowercase 2, the text Ab1! has one lowercase
                            // letter, so this rule fails and passwordValid stays false even if
                            // every other rule passes.
                            passwordValid = false;
                            getBinding().lowerIcon.setImageResource(2131230971);
                        } else {
                            getBinding().lowerIcon.setImageResource(2131230972);
                        }
                        if (restrictions.minimumUppercase != ZERO && upperCount < restrictions.minimumUppercase) {
                            passwordValid = false;
                            getBinding().upperIcon.setImageResource(2131230971);
                        } else {
                            getBinding().upperIcon.setImageResource(2131230972);
                        }
                        if (restrictions.minimumNumbers != ZERO && digitCount < restrictions.minimumNumbers) {
                            passwordValid = false;
                            getBinding().digitIcon.setImageResource(2131230971);
                        } else {
                            getBinding().digitIcon.setImageResource(2131230972);
                        }
                        if (restrictions.minimumSpecialCharacters != ZERO && symbolCount < restrictions.minimumSpecialCharacters) {
                            passwordValid = false;
                            getBinding().symbolIcon.setImageResource(2131230971);
                        } else {
                            getBinding().symbolIcon.setImageResource(2131230972);
                        }
                    }
                }
            });
            passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        }

        // Configure the confirm field for first time users.
        getBinding().confirmInput.setHint(2131886313);
        final TextView confirmEdit = getBinding().confirmInput.getEtValue();
        // The confirm field is masked like the password field but gets no watcher, so its content
        // plays no part in passwordValid.
        if (confirmEdit != null) {
            confirmEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Setup button.
        getBinding().button.setText(2131887076);
        getBinding().button.setOnClickListener(new ClickHandler(this, 10));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, not just at creation, so the restrictions in the launching intent
        // are parsed again and the rule rows redrawn after returning to the screen; without the
        // extra, the presenter keeps its current restrictions.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_restrictions")) {
            final JsonMapper mapper = new JsonMapper();
            // The extra holds the restrictions as JSON text, mapped here into a ViewSettings
            // object.
            final ViewSettings restrictions = (ViewSettings) mapper.fromJson(ViewSettings.class, getIntent().getExtras().getString("extra_restrictions"));
            final ResetPasswordPresenter currentPresenter = presenter;
            // If the presenter is null here, the parsed restrictions are dropped.
            if (currentPresenter != null) {
                currentPresenter.restrictions = restrictions;
                final ResetPasswordView view = currentPresenter.view;
                // If the presenter's view reference is null, the new restrictions still drive
                // validation but the summary and rows are not redrawn.
                if (view != null) {
                    view.updateRestrictionViews();
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home case still falls through to the super call, so the super result is what this
        // method returns for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    ////////////////////////////////////////////////////////////////////
    ////////////////////// ResetPasswordView Methods ////////////////////
    ////////////////////////////////////////////////////////////////////

    @Override
    public final PresenterFactory<ResetPasswordPresenter> createPresenterFactory() {
        // The factory only builds a new presenter, whose restrictions start as a default
        // ViewSettings until onResume replaces them.
        return new ResetPasswordPresenter.ResetPasswordPresenterFactory();
    }

    @Override
    public final void onLoginSuccess(UserProfile userData, String tag) {
        // Unlock UI.
        dismissDialog();

        // Both values below go to the store opened under the package name, and each is passed
        // through PreferenceStore.encode before it is stored.
        final SharedPreferences prefs = PreferenceStore.Companion.open(this, "com.torlator.csmandroid").prefs;

        // - Save user profile via JSON string.
        final SharedPreferences.Editor editor = prefs.edit();
        final JsonMapper mapper = new JsonMapper();
        final String profile = mapper.toJson(userData);
        editor.putString("prefs_user", PreferenceStore.encode(profile));
        // commit writes synchronously, so the profile is stored before the next edit starts and
        // before MainActivity is launched.
        editor.commit();

        // - Update user email
        final SharedPreferences.Editor prefsEdit = prefs.edit();
        // The email is kept under its own key, apart from the full profile JSON.
        prefsEdit.putString("pref_username", PreferenceStore.encode(userData.email));
        prefsEdit.commit();

        // Redirect to landing page.
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and closes the screens above it, and
        // finish removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Replaces the default transition with a fade; it is called right after startActivity so
        // it applies to this switch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Rebuilds the summary and rule rows from the presenter's restrictions; onResume calls it
     * through the presenter's view.
     */
    @Override
    public final void updateRestrictionViews() {
        // Setup summary paragraph in terms of restriction.
        final String summary = String.format(getString(2131887023), presenter.restrictions.minimumLength);
        getBinding().summaryText.setText(summary);

        // When restrictions are off, every rule row is hidden, matching the watcher, which then
        // checks only the length.
        if (presenter.restrictions.restrictionsEnabled) {
            // Show only the rules that are set.
            if (presenter.restrictions.minimumLowercase != ZERO) {
                getBinding().lengthRow.setVisibility(View.VISIBLE);
                final String lengthSummary = String.format(getString(2131887022), presenter.restrictions.minimumLowercase, presenter.restrictions.minimumLowercase > 1 ? "s" : "");
                getBinding().lengthText.setText(lengthSummary);
            } else {
                getBinding().lengthRow.setVisibility(View.GONE);
            }
            if (presenter.restrictions.minimumUppercase != ZERO) {
                getBinding().upperRow.setVisibility(View.VISIBLE);
                // Each shown row gets the minimum count and a plural suffix: minimumUppercase 1
                // passes an empty suffix, 3 passes s.
                final String upperSummary = String.format(getString(2131887026), presenter.restrictions.minimumUppercase, presenter.restrictions.minimumUppercase > 1 ? "s" : "");
                getBinding().upperText.setText(upperSummary);
            } else {
                getBinding().upperRow.setVisibility(View.GONE);
            }
            if (presenter.restrictions.minimumNumbers != ZERO) {
                getBinding().digitRow.setVisibility(View.VISIBLE);
                final String digitSummary = String.format(getString(2131887024), presenter.restrictions.minimumNumbers, presenter.restrictions.minimumNumbers > 1 ? "s" : "");
                getBinding().digitText.setText(digitSummary);
            } else {
                getBinding().digitRow.setVisibility(View.GONE);
            }
            if (presenter.restrictions.minimumSpecialCharacters != ZERO) {
                getBinding().symbolRow.setVisibility(View.VISIBLE);
                final String symbolSummary = String.format(getString(2131887025), presenter.restrictions.minimumSpecialCharacters, presenter.restrictions.minimumSpecialCharacters > 1 ? "s" : "");
                getBinding().symbolText.setText(symbolSummary);
            } else {
                getBinding().symbolRow.setVisibility(View.GONE);
            }
        } else {
            getBinding().lengthRow.setVisibility(View.GONE);
            getBinding().upperRow.setVisibility(View.GONE);
            getBinding().digitRow.setVisibility(View.GONE);
            getBinding().symbolRow.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showErrorDialog(int message) {
        // Unlock UI.
        dismissDialog();

        // Takes a string resource id for the message; dismissDialog runs first, as in
        // onLoginSuccess, before the alert is built.
        final String title = getString(2131886448);
        final String errorMessage = getString(message);
        final String positiveText = getString(2131886378);

        // Show an alerting with the message.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The only button is a negative button labeled with the positive text, and its clicks go
        // to ResumeBookClickListener with the code 1.
        final AlertDialog dialog =
                builder.setMessage(errorMessage)
                        .setTitle(title)
                        .setNegativeButton(positiveText, new ResumeBookClickListener(1))
                        .create();

        // The alert is kept in the static DialogHolder.dialog field, replacing whatever dialog it
        // held, and the show listener is attached before show() so it fires for this showing.
        DialogHolder.dialog = dialog;
        DialogHolder.dialog.setOnShowListener(new DialogShowListener());
        DialogHolder.dialog.show();
    }
}
