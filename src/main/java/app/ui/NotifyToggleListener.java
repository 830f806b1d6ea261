/*
 * Reacts to the profile's main toggle through the fragment's binding, then reveals the save menu
 * item.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.CompoundButton;

import app.binding.VfProfileBinding;
import app.util.Checks;

/**
 * Handles the main toggle. The busy switch is reset to unchecked and stays usable only while
 * this toggle is on.
 */
public final class NotifyToggleListener implements CompoundButton.OnCheckedChangeListener {

	public final VirtualFairProfileFragment fragment;


	public NotifyToggleListener(VirtualFairProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		VfProfileBinding binding = (VfProfileBinding)this.fragment.binding;
		Checks.checkNotNull(binding);
		CompoundButton busySwitch = binding.busySwitch;
		// Cleared before the enabled state is set, so turning the toggle off never leaves a
		// disabled busy switch checked.
		busySwitch.setChecked(false);
		binding = (VfProfileBinding)this.fragment.binding;
		Checks.checkNotNull(binding);
		busySwitch = binding.busySwitch;
		busySwitch.setEnabled(isChecked);
		MenuItem saveMenuItem = this.fragment.mSaveMenuItem;
		// A null mSaveMenuItem is reported through Checks.throwUninitialized instead of being
		// used.
		if(saveMenuItem == null) {
			Checks.throwUninitialized("mSaveMenuItem");
		}
		saveMenuItem.setVisible(true);
	}
}
