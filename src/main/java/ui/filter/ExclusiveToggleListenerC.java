/*
 * Keeps the exclusive switch out of play while the observed button is checked. Checking the button
 * clears and disables exclusive; unchecking it re-enables exclusive.
 */
package ui.filter;

import android.widget.CompoundButton;

import app.binding.FilterBinding;

import com.torlator.csmandroid.ui.employer_filter.EmployerFilterActivity;

public final class ExclusiveToggleListenerC implements CompoundButton.OnCheckedChangeListener {

    public final EmployerFilterActivity activity;

    public ExclusiveToggleListenerC(EmployerFilterActivity employerFilterActivity) {
        this.activity = employerFilterActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = EmployerFilterActivity.DEFAULT_FLAG;
        EmployerFilterActivity employerFilterActivity = this.activity;
        // Exclusive is cleared only when the button becomes checked, so unchecking leaves it
        // unchecked but enabled.
        if (z) {
            ((FilterBinding) employerFilterActivity.getBinding()).exclusive.setChecked(false);
        }
        ((FilterBinding) employerFilterActivity.getBinding()).exclusive.setEnabled(!z);
    }
}
