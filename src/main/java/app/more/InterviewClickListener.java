/*
 * Click handler for two MoreFragment rows selected by type. Type 0 opens the pending-interviews
 * list in the fragment's web view together with its help page. Any other type builds a
 * non-cancelable account deletion dialog. Its message is formatted from the deletion text in the
 * system settings, with email addresses made tappable. The delete action is wired to
 * DeleteAccountConfirmListener, which carries the stored student id and email, and
 * RedNegativeButtonListener recolors that button once the dialog is shown.
 */
package app.more;

import app.account.UserProfile;
import app.json.AppSettings;
import helpers.UrlBuilder;
import app.ui.adapters.ResumeBookClickListener;


import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torlator.csmandroid.CSMApplication;

import java.util.Arrays;

public final class InterviewClickListener implements View.OnClickListener {
    public final int type;
    public final MoreFragment fragment;

    public InterviewClickListener(MoreFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MoreFragment fragment = this.fragment;
        switch (type) {
            case 0:
                String title = fragment.getString(2131886238);
                // The first URL is the interviews page and the second its help page, both built on
                // CSMApplication.currentHost.
                MoreFragment.openWebview(
                        fragment,
                        title,
                        UrlBuilder.concat("https://", CSMApplication.currentHost, "/sso/students/mobile-jwt/jwt-passthru.php?s=interviews&ss=pending&mode=list"),
                        UrlBuilder.concat("https://", CSMApplication.currentHost, "/utils/help.php?sy=students&se=interviews&ta=pending")
                );
                break;

            default:
                Context appContext = CSMApplication.appContext;
                UserProfile account = CSMApplication.AppUtils.getUserPrefs(fragment.requireActivity());
                // Either value stays null when no user profile is stored, and
                // DeleteAccountConfirmListener then sends nothing.
                String studentId = account != null ? account.id : null;
                account = CSMApplication.AppUtils.getUserPrefs(fragment.requireActivity());
                String email = null;
                if (account != null) {
                    email = account.email;
                }

                settings.SystemSettings appSettings = CSMApplication.AppUtils.getSystemSettings(fragment.requireContext());
                String accountDelTxt = appSettings.accountDeletionText;
                String message = "";
                // An empty deletion text leaves the message empty rather than formatting the
                // resource with a blank argument.
                if (accountDelTxt.length() > 0) {
                    String s = fragment.getString(2131886359);
                    Object[] args = new Object[]{accountDelTxt};
                    message = String.format(s, Arrays.copyOf(args, args.length));
                }
                SpannableString spannable = new SpannableString(message);
                // Links are added both to the spannable and through the auto-link mask;
                // setMovementMethod is what makes the links respond to taps.
                Linkify.addLinks(spannable, 2);
                View layout = LayoutInflater.from(fragment.requireContext()).inflate(2131492968, null);
                TextView messageTv = layout.findViewById(2131296591);
                messageTv.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
                messageTv.setLinkTextColor(AppSettings.primaryColor);
                messageTv.setMovementMethod(LinkMovementMethod.getInstance());
                messageTv.setText(spannable);

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                String dialogTitle = fragment.getString(2131886363);
                builder.setTitle(dialogTitle);
                // Not cancelable, so the dialog can only be left through one of its two buttons.
                builder.setCancelable(false);
                String deleteAccount = fragment.getString(2131886358);
                DialogInterface.OnClickListener positiveListener = new DeleteAccountConfirmListener(studentId, email, fragment);
                // The delete action sits on the negative button, the one RedNegativeButtonListener
                // recolors, while cancel sits on the positive button.
                builder.setNegativeButton(deleteAccount, positiveListener);
                String cancelTxt = fragment.getString(2131886239);
                DialogInterface.OnClickListener negativeListener = new ResumeBookClickListener(1);
                builder.setPositiveButton(cancelTxt, negativeListener);
                builder.setView(layout);

                final AlertDialog alertDialog = builder.create();
                // The show listener is set before show so that it runs once the dialog's buttons
                // exist.
                alertDialog.setOnShowListener(new RedNegativeButtonListener(alertDialog));
                alertDialog.show();
        }
    }
}
