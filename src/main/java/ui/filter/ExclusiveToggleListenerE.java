/*
 * Keeps the followed switch out of play while the observed button is checked. Checking the button
 * clears and disables followed; unchecking it re-enables followed.
 */
package ui.filter;

import android.widget.CompoundButton;

import app.binding.FilterBinding;

import com.torlator.csmandroid.ui.employer_filter.EmployerFilterActivity;

public final class ExclusiveToggleListenerE implements CompoundButton.OnCheckedChangeListener {

    public final EmployerFilterActivity activity;

    public ExclusiveToggleListenerE(EmployerFilterActivity employerFilterActivity) {
        this.activity = employerFilterActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = EmployerFilterActivity.DEFAULT_FLAG;
        EmployerFilterActivity employerFilterActivity = this.activity;
        // Followed is cleared only when the button becomes checked, so unchecking leaves it
        // unchecked but enabled.
        if (z) {
            ((FilterBinding) employerFilterActivity.getBinding()).followed.setChecked(false);
        }
        ((FilterBinding) employerFilterActivity.getBinding()).followed.setEnabled(!z);
    }
}
