/*
 * Receives one page of jobs for ListViewModel and merges it into the model's items, then tells the
 * view the list has loaded. append, fixed at construction, decides whether the page replaces or
 * extends the list. status decides whether the merged list is reordered.
 */
package app.jobs.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callback.ResultCallback;
import app.jobs2.Job;
import app.util.Checks;

public final class PagedListCallback implements ResultCallback<List<? extends Job>> {
    public final boolean append;
    public final ListViewModel viewModel;
    public final String status;

    public PagedListCallback(boolean append, ListViewModel listViewModel, String string) {
        this.append = append;
        this.viewModel = listViewModel;
        this.status = string;
    }

    @Override
    public final void onError(ApiClient.ErrorType sympErrorType, JSONObject jSONObject) {
        Checks.checkNotNullParameter(sympErrorType, "sympErrorType");
        ListViewModel baseAdapter = this.viewModel;
        // An error empties the whole list, even when appending, before the view is shown the
        // error.
        baseAdapter.items.clear();
        ProfileView view = (ProfileView) baseAdapter.view;
        if (view != null) {
            view.showError(sympErrorType);
        }
    }

    @Override
    public final void onSuccess(int n, List<? extends Job> object) {
        Job obj;
        List list = (List) object;
        Checks.checkNotNullParameter(list, "data");

        boolean logged = this.append;
        ListViewModel listviewmodel = this.viewModel;
        if (!logged) {
            listviewmodel.items.clear();
        }
        // In filter mode 1 every incoming job is marked favorite before it is stored.
        if (listviewmodel.filterMode == 1) {
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                obj = (Job) iterator.next();
                obj.favorite.set(true);
            }
        }

        String appli = this.status;
        // status must be non-null, as must each needsAttentionStatus read below, since equals is
        // called on them.
        boolean applied = appli.equals("applied");
        List filtrable = listviewmodel.items;
        if (applied) {
            // Items that need scheduling or have an offer go first, the rest keep their order after them
            ArrayList inter = new ArrayList();
            ArrayList out = new ArrayList();
            // Both the existing items and the new page are partitioned, so earlier pages are
            // reordered too. Items A schedule and B plain, plus a page of C plain and D
            // offer_made, give A, D, B, C.
            for (Job obj2 : (List<Job>) filtrable) {
                String schedule_status = obj2.needsAttentionStatus;
                if (schedule_status.equals("schedule") || schedule_status.equals("offer_made")) {
                    inter.add(obj2);

                } else {
                    out.add(obj2);
                }
            }
            for (Job obj3 : (List<Job>) list) {
                String schedule_status = obj3.needsAttentionStatus;
                if (schedule_status.equals("schedule") || schedule_status.equals("offer_made")) {
                    inter.add(obj3);
                } else {
                    out.add(obj3);
                }
            }
            filtrable.clear();
            filtrable.addAll(inter);
            filtrable.addAll(out);
        } else {
            filtrable.addAll(list);
        }

        // pageIndex takes the n this callback receives, not the number of items.
        listviewmodel.pageIndex = n;
        ProfileView view = (ProfileView) listviewmodel.view;
        if (view != null) {
            view.showLoaded();
        }
    }
}
