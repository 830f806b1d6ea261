/*
 * Restores the fragment's filter state with loadState() when the dialog is cancelled, which drops
 * changes made since the last saveState().
 */
package app.events.filter;

import android.content.DialogInterface;

public final class CancelFilterListener implements DialogInterface.OnCancelListener {

    public final EventsListFragment fragment;

    public CancelFilterListener(EventsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.filterState.loadState();
    }
}
