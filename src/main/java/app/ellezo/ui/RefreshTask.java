/*
 * Turns a swipe-to-refresh spinner on or off, using the job list activity's layout when kind is 0
 * and a virtual fair fragment's layout otherwise. As a Runnable it does nothing until run is
 * called, so the update can be handed off and performed later.
 */
package app.ellezo.ui;

import com.torlator.csmandroid.databinding.ActivityEllezoEmpJobListBinding;
import app.binding.SwipeRefreshBinding;
import androidx.viewbinding.ViewBinding;
import app.ui.VirtualFairListFragment;
import app.util.Checks;

import com.torlator.csmandroid.ui.career_fair_job_list.ElleZoJobListActivity;

public final class RefreshTask implements Runnable {
    // 0 updates the job list screen, anything else the virtual fair list
    public final int kind;
    public final Object target;
    public final boolean refreshing;

    public RefreshTask(Object target, boolean refreshing, int kind) {
        this.kind = kind;
        this.target = target;
        this.refreshing = refreshing;
    }

    @Override
    public final void run() {
        boolean refreshing = this.refreshing;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int i = ElleZoJobListActivity.DEFAULT_FLAG;
                // The target must be an ElleZoJobListActivity for kind 0; any other object throws
                // ClassCastException here.
                ElleZoJobListActivity activity = (ElleZoJobListActivity) target;
                ((ActivityEllezoEmpJobListBinding) activity.getBinding()).refreshLayout.setRefreshing(refreshing);
                return;
            default:
                ViewBinding viewBinding = ((VirtualFairListFragment) target).binding;
                // The fragment's binding must already exist; a null binding fails this check
                // before the spinner is touched.
                Checks.checkNotNull(viewBinding);
                ((SwipeRefreshBinding) viewBinding).refreshLayout.setRefreshing(refreshing);
                return;
        }
    }
}
