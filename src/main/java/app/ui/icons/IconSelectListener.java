package app.ui.icons;

import android.content.DialogInterface;

import com.torlator.csmandroid.ui.icon_select.IconSelectActivity;

/**
 * Positive button of the icon change dialog: the user accepted that the launcher may restart, so
 * the chosen icon is applied.
 */
public final class IconSelectListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final IconSelectActivity activity;

    public IconSelectListener(int kind, IconSelectActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.applySelectedIcon();
    }
}
