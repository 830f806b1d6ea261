package o;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

/**
 * PopupMenu (appcompat) under its short name: a is the menu, b the popup helper that shows it, c the
 * listener told about the item clicked.
 */
public final class Q_2 {
    public final MenuBuilder a;
    public final Helper b;
    public PopupMenu.OnMenuItemClickListener c;

    public Q_2(Context context, View anchor) {
        this.a = new MenuBuilder(context);
        this.a.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                PopupMenu.OnMenuItemClickListener listener = Q_2.this.c;
                return listener != null && listener.onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        this.b = new Helper(context, this.a, anchor);
    }

    /** MenuPopupHelper: b is isShowing, e the anchor view, d shows the popup. */
    public static final class Helper extends MenuPopupHelper {
        public View e;

        Helper(Context context, MenuBuilder menu, View anchor) {
            super(context, menu, anchor, false, androidx.appcompat.R.attr.popupMenuStyle, 0);
            this.e = anchor;
        }

        public boolean b() {
            return isShowing();
        }

        /** Shows the popup, at the given offsets when useOffsets is set. */
        public void d(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
            setAnchorView(this.e);
            if (useOffsets) {
                show(xOffset, yOffset);
            } else {
                show();
            }
        }
    }
}
