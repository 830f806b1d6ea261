package app.events.filter;

import com.torlator.csmandroid.ui.school_select.ElteLorActivity;

import app.binding.EventsListBinding;
import app.binding.ElteLorBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Sets the refreshing state of the owner's swipe-refresh layout.
 */
public final class RefreshRunnable implements Runnable {

	public final int mode;
	public final Object owner;
	public final boolean refreshing;

	/**
	 * The refreshing value is fixed at construction. run applies that value even if it executes
	 * later.
	 */
	public RefreshRunnable(Object owner, boolean refreshing, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.refreshing = refreshing;
	}

	@Override
	public final void run() {
		// Mode 0 expects an EventsListFragment owner; any other mode expects a
		// ElteLorActivity.
		switch (mode) {
			case 0 -> {
				ViewBinding binding = ((EventsListFragment) owner).binding;
				((EventsListBinding) binding).swipeRefresh.setRefreshing(refreshing);
			}
			default -> ((ElteLorBinding) ((ElteLorActivity) owner).getBinding()).swipeRefresh.setRefreshing(refreshing);
		}
	}
}
