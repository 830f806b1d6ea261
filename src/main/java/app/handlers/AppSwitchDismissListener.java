/*
 * Records the current time in milliseconds under the last_switch_app_msg preference when its
 * dialog is dismissed. The value is encoded with PreferenceStore.encode and saved through the
 * application's shared preferences.
 */
package app.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.torlator.csmandroid.CSMApplication;

import prefs.PreferenceStore;

import java.util.Date;

public final class AppSwitchDismissListener
implements DialogInterface.OnDismissListener {
    public final CSMApplication application;

    public AppSwitchDismissListener(CSMApplication cSMApplication) {
        this.application = cSMApplication;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        Context context = CSMApplication.appContext;
        SharedPreferences.Editor editor = this.application.getPrefs().sharedPreferences.edit();
        String string2 = PreferenceStore.encode(Long.toString(new Date().getTime()));
        editor.putString("last_switch_app_msg", string2);
        // commit writes synchronously, so the timestamp is stored before onDismiss returns.
        editor.commit();
    }
}
