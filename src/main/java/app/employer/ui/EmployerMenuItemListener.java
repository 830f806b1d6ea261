/*
 * Menu action that toggles an employer's top ten mark on the employer detail screen. It uses
 * isFull as the current state and sends the add or remove request through the activity's
 * ChatRequestViewModel; the result callbacks then update chatRequest and the view.
 */
package app.employer.ui;

import android.view.MenuItem;

import app.event.EventDetail;
import app.event.EventRepository;
import app.mvp.BasePresenter;
import app.util.Checks;

import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel;
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity;

public final class EmployerMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final EventDetail employer;
    public final EmployerDetailActivity activity;

    public EmployerMenuItemListener(EventDetail employer, EmployerDetailActivity activity) {
        this.employer = employer;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        int i = EmployerDetailActivity.DEFAULT_INDEX;
        Checks.checkNotNullParameter(it, "it");
        EventDetail employer = this.employer;
        boolean topTenStatus = employer.isFull;
        EmployerDetailActivity activity = this.activity;
        // When the employer is already marked, removal is sent only if the bundle's
        // top_ten_notified flag is false; otherwise the mark stays and the click sends nothing.
        if (topTenStatus) {
            if (!activity.bundle.getBoolean("top_ten_notified")) {
                BasePresenter basePresenter = activity.presenter;
                Checks.checkNotNull(basePresenter);
                ChatRequestViewModel presenter = (ChatRequestViewModel) basePresenter;
                String eventId = activity.bundle.getString("event_id", "");
                Checks.checkNotNullValue(eventId, "getString(...)");
                // The top ten id used for removal is kept in website, which TopTenAddedCallback
                // sets from the add response.
                String toptenID = employer.website;
                Checks.checkNotNullParameter(toptenID, "toptenID");
                TopTenRemovedCallback callback = new TopTenRemovedCallback(presenter);
                presenter.repository.getClass();
                // Unmark takes the top ten id before the event id, while mark below takes the
                // event id first.
                EventRepository.unmarkEmployerInterested(callback, toptenID, eventId);
            }
        } else {
            BasePresenter basePresenter = activity.presenter;
            Checks.checkNotNull(basePresenter);
            ChatRequestViewModel presenter = (ChatRequestViewModel) basePresenter;
            String eventId = activity.bundle.getString("event_id", "");
            Checks.checkNotNullValue(eventId, "getString(...)");
            // When the employer is not marked, the employer id comes from description and is sent
            // with the event id to add the mark.
            String employerID = employer.description;
            Checks.checkNotNullParameter(employerID, "employerID");
            TopTenAddedCallback callback = new TopTenAddedCallback(presenter);
            presenter.repository.getClass();
            EventRepository.markEmployerInterested(callback, eventId, employerID);
        }
        // The click counts as handled in every branch, including the one that sends nothing.
        return true;
    }
}
