/*
 * On click, opens the store listing for this app's package with a VIEW intent carrying three
 * launch flags. It then saves app_rate_completed as an encoded true through the shared
 * preferences.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import prefs.PreferenceStore;

public final class RateAppClickListener
implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final PreferenceStore preferences;

    public RateAppClickListener(FragmentActivity activity, PreferenceStore preferenceStore) {
        this.activity = activity;
        this.preferences = preferenceStore;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        FragmentActivity hostActivity = this.activity;
        String string2 = hostActivity.getPackageName();
        // The package name comes from the host activity, so the link follows whatever package is
        // installed.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + string2));
        intent.addFlags(1073741824);
        intent.addFlags(134217728);
        intent.addFlags(524288);
        // The flag is written only after startActivity returns; if starting the activity throws,
        // app_rate_completed is not saved.
        hostActivity.startActivity(intent);
        SharedPreferences.Editor editor = this.preferences.sharedPreferences.edit();
        String completed = PreferenceStore.encode(Boolean.toString(true));
        editor.putString("app_rate_completed", completed);
        editor.commit();
    }
}
