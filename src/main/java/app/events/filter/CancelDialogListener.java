/*
 * Handles a dialog cancel by mode: mode 0 restores the saved filter state of an EventsListFragment
 * owner, and any other mode calls finish() on the a field of a b_2 owner.
 */
package app.events.filter;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {

	public final int mode;
	public final Object owner;

	public CancelDialogListener(Object owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface it) {
		// The owner's runtime type must match the mode, or the cast throws ClassCastException.
		switch (mode) {
			case 0 -> ((EventsListFragment) owner).filterState.loadState();
			default -> ((com.journeyapps.barcodescanner.b_2) owner).a.finish();
		}
	}
}
