package picks;

import com.android.volley.VolleyError;
import com.torlator.csmandroid.ui.picklist.PicklistPresenter;

import org.json.JSONArray;

import java.util.ArrayList;

import app.picklist.ItemStore;

/**
 * Result of the picklist request: the picks replace the presenter's entries, keeping the selected
 * ids, and the screen shows them. A failed request leaves the entries as they were.
 */
public final class PickListLoadCallback {
    public final PicklistPresenter presenter;

    public PickListLoadCallback(PicklistPresenter presenter) {
        this.presenter = presenter;
    }

    /** response is the JSONArray of picks. */
    public void onResponse(Object response) {
        ItemStore store = presenter.picklistData;
        store.entries = new ArrayList<>(ItemStore.OptionParser.parseOptions((JSONArray) response));
        store.rebuild();
        PickListView view = presenter.view;
        if (view != null) {
            view.refreshData();
        }
    }

    public void onError(VolleyError error) {
        PickListView view = presenter.view;
        if (view != null) {
            view.refreshData();
        }
    }
}
