/*
 * Receives the result of a reach-out load: onResponse turns the JSON into a detail through
 * ReachoutDetail.fromJson and passes it to the presenter's current view, while onError only writes
 * a warning to the log.
 */
package reachout;

import android.util.Log;

import app.list.ReachOutView;

import com.android.volley.VolleyError;
import com.torlator.csmandroid.ui.reachout_list.ReachOutListPresenter;

import event.ReachoutDetail;

import org.json.JSONObject;

/**
 * Hands the loaded reach-out notification to the presenter's view. A failed load leaves the
 * screen empty.
 */
public final class ReachOutLoadCallback {
    public final ReachOutListPresenter presenter;

    public ReachOutLoadCallback(ReachOutListPresenter presenter) {
        this.presenter = presenter;
    }

    public void onResponse(JSONObject response) {
        // The view is read when the answer arrives, so if the presenter has no view by then, the
        // result is dropped.
        ReachOutView view = presenter.view;
        if (view != null && response != null) {
            view.showReachoutDetail(ReachoutDetail.fromJson(response));
        }
    }

    public void onError(VolleyError error) {
        Log.w("ReachOutLoadCallback", "Reach-out notification not loaded", error);
    }
}
