/*
 * Dialog button listener whose onClick ignores the dialog and the button index and changes no
 * state.
 */
package app.handlers;

import android.content.Context;
import android.content.DialogInterface;

import com.torlator.csmandroid.CSMApplication;

public final class EmptyClickListener
implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int n) {
        Context context = CSMApplication.appContext;
    }
}
