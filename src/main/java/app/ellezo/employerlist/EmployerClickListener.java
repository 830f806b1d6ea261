/*
 * Handles a tap on one row of the employer list by toggling that employer's top-ten interest
 * through the repository. The listener reads the employer at its stored position from the
 * activity's adapter and chooses mark or unmark from the employer's flags. It then passes the
 * repository a callback built with the same position, and that callback later updates the view and
 * the model.
 */
package app.ellezo.employerlist;

import android.view.View;
import android.view.View.OnClickListener;

import app.event.Employer;
import app.event.EventRepository;
import app.mvp.BasePresenter;
import app.util.Checks;

import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity;
import com.torlator.csmandroid.ui.career_fair_employer_list.EmployerListViewModel;

public final class EmployerClickListener implements OnClickListener {
    
    /**
     * Used only to reach the activity, and through it the adapter's employer list and the
     * presenter.
     */
    public final EmployerListAdapter holder;
    /**
     * Row index fixed when the listener is created; it is used both to read the employer and to
     * tell the callback which row to update.
     */
    public final int position;
    
    public EmployerClickListener(EmployerListAdapter employerListAdapter, int position) {
        this.holder = employerListAdapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view) {
        ElleZoEmployerListActivity activity = this.holder.activity;
        // The employer is read at click time, so it reflects flag changes that earlier callbacks
        // made on the same row.
        Object item = activity.adapter.employers.get(this.position);
        Checks.checkNotNullExpressionValue(item, "get(...)");
        Employer employer = (Employer) item;
        boolean topTen = employer.topTen;
        int index = this.position;
        // Three cases: an employer not in the top ten is marked; one in the top ten and not yet
        // notified is unmarked by its topTenId; one in the top ten and already notified is left
        // alone.
        if (!topTen) {
            BasePresenter basePresenter = activity.presenter;
            Checks.checkNotNull(basePresenter);
            EmployerListViewModel employerListViewModel = (EmployerListViewModel) basePresenter;
            String employerId = employer.employerId;
            Checks.checkNotNullParameter(employerId, "employerID");
            EventRepository eventRepository = employerListViewModel.repository;
            FavoriteAddCallback favoriteAddCallback = new FavoriteAddCallback(employerListViewModel, index, employerId);
            String query = employerListViewModel.query;
            // getClass() throws NullPointerException if the repository is null, before the static
            // call is made.
            eventRepository.getClass();
            EventRepository.markEmployerInterested(favoriteAddCallback, query, employerId);
        } else if (!employer.topTenNotified) {
            BasePresenter basePresenter2 = activity.presenter;
            Checks.checkNotNull(basePresenter2);
            EmployerListViewModel employerListViewModel2 = (EmployerListViewModel) basePresenter2;
            String toptenID = employer.topTenId;
            Checks.checkNotNullParameter(toptenID, "toptenID");
            FavoriteRemoveCallback favoriteRemoveCallback = new FavoriteRemoveCallback(employerListViewModel2, index, toptenID);
            String query2 = employerListViewModel2.query;
            EventRepository eventRepository2 = employerListViewModel2.repository;
            eventRepository2.getClass();
            // The argument order here is callback, id, query, which differs from the mark call
            // above.
            EventRepository.unmarkEmployerInterested(favoriteRemoveCallback, toptenID, query2);
        }
    }
}
