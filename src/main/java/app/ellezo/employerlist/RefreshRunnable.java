/*
 * Turns a swipe-to-refresh indicator on or off when run, so the change can be posted as a
 * Runnable. kind picks how target is read: 0 means an ElleZoEmployerListActivity whose binding
 * holds swipeRefresh, and any other value means a RefreshHost with a refresher field.
 */
package app.ellezo.employerlist;

import app.binding.EmployerListBinding;

import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity;

import v4.RefreshHost;

public final class RefreshRunnable implements Runnable {
    
    public final int kind;
    public final Object target;
    public final boolean refreshing;
    
    public RefreshRunnable(Object target, boolean refreshing, int kind) {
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
                ((EmployerListBinding) ((ElleZoEmployerListActivity) target).getBinding()).swipeRefresh.setRefreshing(refreshing);
                return;
            default:
                ((RefreshHost) target).refresher.setRefreshing(refreshing);
                return;
        }
    }
}
