/*
 * Opens the shared web view screen and, on the first visit only, shows a notice dialog that must
 * be closed with its button. It then records in app preferences that the notice was shown.
 */
package com.torlator.csmandroid.ui.career_fairs_list;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torlator.csmandroid.ui.WebviewActivity;

import prefs.PreferenceStore;

public final class ElleZoWebviewActivty extends WebviewActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceStore preferenceStore = PreferenceStore.Companion.from(this, "com.torlator.csmandroid");
        // The career fair notice is shown only once
        if (preferenceStore.getBoolean("show_career_fair_1_alert", true)) {
            String title = this.getString(2131886290);
            String message = this.getString(2131886291);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setTitle(title);
            builder.setPositiveButton(this.getString(2131886962), null);
            Dialog dialog = builder.create();
            // The dialog ignores taps outside it, and the positive button has no listener, so it
            // only closes the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            SharedPreferences.Editor editor = preferenceStore.preferences.edit();
            editor.putString("show_career_fair_1_alert", PreferenceStore.toStoredValue(Boolean.toString(false)));
            // commit writes synchronously, so the flag is stored before onCreate returns.
            editor.commit();
        }

    }
}
