/*
 * Password-reset screen, wired to a presenter through PresenterActivity and to a
 * ForgotPasswordBinding built by the shared inflater. onCreate colors and pads the toolbar under
 * the status bar, then sets its texts from the intent extras and the stored school account. An
 * expired-email extra switches the wording; otherwise the account's username label is worked into
 * the description. The ForgotPasswordView callbacks showResetDialog and showSuccessMessage share
 * one dialog slot in DialogHolder, so a dialog shown by one can be dismissed by the other.
 */
package com.torlator.csmandroid.ui.forgot_password;

import app.util.Checks;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;


import androidx.appcompat.app.AlertDialog;

import app.account.Account;
import app.ui.adapters.ResumeBookClickListener;
import androidx.appcompat.app.ActionBar;
import app.api.LinkHelper;
import app.ellezo.ui.ClickDispatcher;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;
import app.ellezo.employerlist.NavClickListener;
import app.json.AppSettings;

import com.torlator.csmandroid.CSMApplication;

import java.util.Arrays;
import java.util.Locale;

import forgotscreen.ForgotPasswordView;

import app.binding.ForgotPasswordBinding;

import app.analytics.AnalyticsHolder;

import dialogs.DialogHolder;
import dialogs.DialogShowListener;

public final class ForgotPasswordActivity extends PresenterActivity<ForgotPasswordPresenter, ForgotPasswordView, ForgotPasswordBinding>
        implements ForgotPasswordView {
    /**
     * The reset button and the go-back text share this one dispatcher, built with this activity
     * and code 4, so both taps reach the same handler.
     */
    public final ClickDispatcher backClickListener = new ClickDispatcher(this, 4);
    /**
     * Set in onCreate when the intent has the extra_email_expire key. While it is true, the later
     * block that writes the username-label description and button text is skipped, so the
     * expired-email wording stays.
     */
    public boolean emailExpired;

    public ForgotPasswordActivity() {
        // The base class uses this inflater to build the binding that every getBinding call below
        // returns.
        super(ForgotPasswordBindingInflater.inflater);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        float density = LinkHelper.KM_TO_MILES;
        Window window = getWindow();
        Checks.notNullValue(window, "getWindow(...)");
        // The status bar gets a darkened form of the primary color, while the toolbar gets the
        // plain color further down.
        int param = LinkHelper.darkenColor(AppSettings.primaryColor);
        // Let the window draw the status bar background in the given color
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(param);
        // Lay the content out behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(1280);
        setSupportActionBar(((ForgotPasswordBinding) getBinding()).toolbar);
        ForgotPasswordBinding forgotPasswordBinding = (ForgotPasswordBinding) getBinding();
        // The platform's status-bar height is looked up by resource name. An identifier of 0 means
        // it was not found, and then -1 is used as the padding. The toolbar is padded down by this
        // height because the content is laid out behind the status bar.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : -1;
        forgotPasswordBinding.toolbar.setPadding(0, dimensionPixelSize, 0, 0);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setTitle(2131886524);
        }
        ((ForgotPasswordBinding) getBinding()).toolbar.setBackgroundColor(AppSettings.primaryColor);
        Context applicationContext = CSMApplication.appContext;
        Account applicationSchoolInfo = CSMApplication.AppUtils.getSchoolInfo(this);
        // getExtras returns null when the intent carries no extras, and then the username prefill
        // and the expired-email check are both skipped.
        if (getIntent().getExtras() != null) {
            BaseBundle extras = getIntent().getExtras();
            Checks.notNull(extras);
            if (extras.containsKey("extra_username")) {
                BaseBundle usernameExtras = getIntent().getExtras();
                Checks.notNull(usernameExtras);
                // The empty default is returned when the key maps to null, so setText never
                // receives null here.
                String username = usernameExtras.getString("extra_username", "");
                Checks.notNullValue(username, "getString(...)");
                ((ForgotPasswordBinding) getBinding()).usernameInput.setText(username);
            }
            BaseBundle expireExtras = getIntent().getExtras();
            Checks.notNull(expireExtras);
            // Only the presence of the key is tested; its value is never read.
            if (expireExtras.containsKey("extra_email_expire")) {
                emailExpired = true;
                ((ForgotPasswordBinding) getBinding()).descriptionText.setText(2131886415);
                ((ForgotPasswordBinding) getBinding()).resetButton.setText(2131886522);
            }
        }
        // Locale.ROOT keeps the lowercasing the same on every device locale. For example, a label
        // "Student ID" fills the format placeholder as "student id".
        if (!this.emailExpired && applicationSchoolInfo != null) {
            ForgotPasswordBinding forgotPasswordBinding2 = (ForgotPasswordBinding) getBinding();
            String string = getString(2131886520);
            Checks.notNullValue(string, "getString(...)");
            String lowerCase = applicationSchoolInfo.usernameLabel.toLowerCase(Locale.ROOT);
            Checks.notNullValue(lowerCase, "toLowerCase(...)");
            String format = String.format(string, Arrays.copyOf(new Object[]{lowerCase}, 1));
            forgotPasswordBinding2.descriptionText.setText(format);
            ((ForgotPasswordBinding) getBinding()).resetButton.setText(2131886521);
        }
        ((ForgotPasswordBinding) getBinding()).noticeText.setVisibility(View.GONE);
        // The hint uses the label in its stored case, while the description and info texts use the
        // lowercased form.
        if (applicationSchoolInfo != null) {
            ((ForgotPasswordBinding) getBinding()).usernameInput.setHint(applicationSchoolInfo.usernameLabel);
        }
        ((ForgotPasswordBinding) getBinding()).verifyInput.setVisibility(View.GONE);
        // Unlike the description, the info text is set whenever school info exists, even when the
        // email has expired.
        if (applicationSchoolInfo != null) {
            ForgotPasswordBinding forgotPasswordBinding3 = (ForgotPasswordBinding) getBinding();
            String string2 = getString(2131886525);
            Checks.notNullValue(string2, "getString(...)");
            String lowerCase2 = applicationSchoolInfo.usernameLabel.toLowerCase(Locale.ROOT);
            Checks.notNullValue(lowerCase2, "toLowerCase(...)");
            String format2 = String.format(string2, Arrays.copyOf(new Object[]{lowerCase2}, 1));
            forgotPasswordBinding3.infoText.setText(format2);
        }
        ((ForgotPasswordBinding) getBinding()).infoText.setOnClickListener(new NavClickListener(this, 5));
        ((ForgotPasswordBinding) getBinding()).resetButton.setOnClickListener(this.backClickListener);
        ((ForgotPasswordBinding) getBinding()).goBackText.setOnClickListener(this.backClickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Checks.notNullParameter(menuItem, "item");
        // Only the item with this ID is turned into a back press. The super call still runs for
        // every item, and its result is returned.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the status property and screen name are set again every time the
        // screen comes back to the foreground.
        AnalyticsHolder.getInstance().setUserProperty("LoginStatus", "ForgetPass");
        AnalyticsHolder.getInstance().setCurrentScreen(this, "Forgot Password", null);
    }

    @Override
    public void showSuccessMessage(String message) {
        Checks.notNullParameter(message, "successMessage");
        dismissDialog();
        ((ForgotPasswordBinding) getBinding()).successLayout.setVisibility(View.VISIBLE);
        ((ForgotPasswordBinding) getBinding()).successMessageText.setText(message);
        Dialog dialog = DialogHolder.dialog;
        if (dialog != null) {
            dialog.dismiss();
            DialogHolder.dialog = null;
        }
    }

    @Override
    public void showResetDialog() {
        Context applicationContext = CSMApplication.appContext;
        String accountLabel;
        // Without school info, an empty label is formatted into the message.
        if (CSMApplication.AppUtils.getSchoolInfo(this) != null) {
            Account schoolInfo = CSMApplication.AppUtils.getSchoolInfo(this);
            Checks.notNull(schoolInfo);
            accountLabel = schoolInfo.usernameLabel.toLowerCase(Locale.ROOT);
            Checks.notNullValue(accountLabel, "toLowerCase(...)");
        } else {
            accountLabel = "";
        }
        String string = getString(2131886519);
        Checks.notNullValue(string, "getString(...)");
        String str = String.format(string, Arrays.copyOf(new Object[]{accountLabel}, 1));
        // An earlier dialog is removed first, so the new alert does not stack on top of it.
        dismissDialog();
        String string2 = getString(2131886448);
        Checks.notNullValue(string2, "getString(...)");
        String string3 = getString(2131886378);
        Checks.notNullValue(string3, "getString(...)");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog.Builder params = builder;
        params.setMessage(str);
        params.setTitle(string2);
        builder.setPositiveButton(string3, new ResumeBookClickListener(1));
        Dialog createdDialog = builder.create();
        // The dialog goes into the shared slot before it is shown, which lets showSuccessMessage
        // dismiss it later.
        DialogHolder.dialog = createdDialog;
        createdDialog.setOnShowListener(new DialogShowListener());
        Dialog dialog2 = DialogHolder.dialog;
        Checks.notNull(dialog2);
        dialog2.show();
    }

    /** Hides the soft keyboard from the focused view, or from the window when nothing has focus. */
    public void hideKeyboard() {
        View focused = getCurrentFocus() != null ? getCurrentFocus() : new View(this);
        ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    @Override
    public PresenterFactory<ForgotPasswordPresenter> createPresenterFactory() {
        // The base class uses this factory to get a new ForgotPasswordPresenter.
        return new ForgotPasswordPresenter.ForgotPasswordPresenterFactory();
    }
}
