package actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlator.csmandroid.ui.login.LoginActivity;

import app.account.Account;

/**
 * "Create account" button of the login screen (kind 5): opens the school's sign-up (SSO) page in
 * the browser.
 */
public final class SchoolActionClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;
    public final Account school;

    public SchoolActionClickListener(int kind, LoginActivity activity, Account school) {
        this.kind = kind;
        this.activity = activity;
        this.school = school;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.school.getSsoUrl()));
        this.activity.startActivity(intent);
    }
}
