/*
 * Handles clicks for three different screens, with the branch chosen by action and the three
 * Object fields cast to match that case. Action 0 opens a pick-list screen for an employer filter
 * field, passing the field's values as JSON along with any current selections. Action 1 opens a
 * calendar insert screen for a session slot. Every other action toggles the "hybrid" tag on a
 * results adapter, restyles the holder's row and notifies its listener.
 */
package ui.filter;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;

import app.api.ImageUtils;
import app.event.FormSchema;
import app.event.Session;
import app.jobs3.ResultsAdapter;
import app.jobs3.SearchItemListener;
import app.json.AppSettings;
import app.mvp.BasePresenter;

import com.torlator.csmandroid.ui.employer_filter.EmployerFilterActivity;
import com.torlator.csmandroid.ui.employer_filter.EmployerFilterViewModel;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;
import com.torlator.csmandroid.ui.picklist.PickListActivity;

import compat.ColorCompat;

import json.JsonMapper;

import java.util.ArrayList;

public final class ClickDispatchListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * The arguments are stored as target, argument and extra, in that order. Their required types
     * depend on action, and a mismatch surfaces only as a ClassCastException when the view is
     * clicked.
     */
    public ClickDispatchListener(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = EmployerFilterActivity.DEFAULT_FLAG;
                // Case 0 expects the activity as target, the filter key as argument and the field
                // label as extra.
                EmployerFilterActivity employerFilterActivity = (EmployerFilterActivity) this.target;
                String str = (String) this.argument;
                String str2 = (String) this.extra;
                Intent intent = new Intent(employerFilterActivity, PickListActivity.class);
                JsonMapper jsonMapper = new JsonMapper();
                BasePresenter basePresenter = employerFilterActivity.presenter;
                // The key must exist in the presenter's schema fields, because the field's values
                // are dereferenced directly before being serialized to JSON.
                FormSchema.FormField formField = ((EmployerFilterViewModel) basePresenter).filter.fieldsByKey.get(str);
                String json = jsonMapper.toJson(formField.values);
                intent.putExtra("filter_key", str);
                intent.putExtra("field_class", "employer");
                intent.putExtra("use_array", true);
                intent.putExtra("array_json_string", json);
                intent.putExtra("field_label", str2);
                BasePresenter basePresenter2 = employerFilterActivity.presenter;
                // Prior selections are passed only when the key has an entry holding at least one
                // item.
                if (((EmployerFilterViewModel) basePresenter2).categoryToSubcategories.containsKey(str)) {
                    EmployerFilterViewModel employerFilterViewModel = (EmployerFilterViewModel) employerFilterActivity.presenter;
                    Object obj = employerFilterViewModel.categoryToSubcategories.get(str);
                    if (((ArrayList) obj).size() > 0) {
                        intent.putExtra("selected_picks_ids", ((EmployerFilterViewModel) employerFilterActivity.presenter).categoryToSubcategories.get(str));
                    }
                }
                // Request code 1 identifies this pick-list result when it comes back to the
                // activity.
                employerFilterActivity.startActivityForResult(intent, 1);
                employerFilterActivity.overridePendingTransition(2130771968, 2130771969);
                return;
            case 1:
                Session session = (Session) this.target;
                String str3 = session.title;
                ArrayList arrayList = session.slots;
                // The slot label is added only when the session has more than one slot. For
                // example, a session titled Intro with two slots and label Morning becomes "Intro
                // - Morning".
                String str4 = (arrayList.isEmpty() || arrayList.size() <= 1) ? str3 : str3 + " - " + ((Session.SessionSlot) this.argument).label;
                // Start and end times are passed as epoch milliseconds, or null when the slot
                // lacks them.
                Intent putExtra = new Intent("android.intent.action.INSERT").setData(CalendarContract.Events.CONTENT_URI).putExtra("beginTime", ((Session.SessionSlot) this.argument).start != null ? Long.valueOf(((Session.SessionSlot) this.argument).start.getTime()) : null).putExtra("endTime", ((Session.SessionSlot) this.argument).end != null ? Long.valueOf(((Session.SessionSlot) this.argument).end.getTime()) : null).putExtra("title", str4);
                // The location is written as the location name, a comma, then the address.
                StringBuilder sb = new StringBuilder();
                sb.append(((Session.SessionSlot) this.argument).location);
                sb.append(", ");
                sb.append(((Session.SessionSlot) this.argument).locationAddress);
                Intent putExtra2 = putExtra.putExtra("eventLocation", sb.toString());
                // The description is followed by a blank line, then the text ImageUtils.format
                // builds from the session id and source tag.
                StringBuilder sb2 = new StringBuilder();
                sb2.append(session.description);
                sb2.append("\n\n");
                sb2.append(ImageUtils.format(session.id, session.sourceTag));
                Intent putExtra3 = putExtra2.putExtra("description", sb2.toString());
                ((EventDetailActivity) this.extra).startActivity(putExtra3);
                return;
            default:
                // In the default case, target is the adapter, argument is the row holder, and
                // extra is the parent ViewGroup, used only for its Context.
                ResultsAdapter resultsAdapter = (ResultsAdapter) this.target;
                ResultsAdapter.FilterHolder filterHolder = (ResultsAdapter.FilterHolder) this.argument;
                Context context = ((ViewGroup) this.extra).getContext();
                // Whether "hybrid" is in filterTags is the toggle state. Removing it sets one text
                // color and background resource; adding it applies the primary color and a stroke
                // background. The listener is notified either way.
                if (resultsAdapter.filterTags.contains("hybrid")) {
                    filterHolder.hybridLabel.setTextColor(ColorCompat.getColor(context, 2131099652));
                    filterHolder.hybridRow.setBackgroundResource(2131231233);
                    resultsAdapter.filterTags.remove("hybrid");
                } else {
                    filterHolder.hybridLabel.setTextColor(AppSettings.primaryColor);
                    filterHolder.hybridRow.setBackground(ResultsAdapter.makeStrokeDrawable(context));
                    resultsAdapter.filterTags.add("hybrid");
                }
                ((SearchItemListener) filterHolder.listener).onOnsiteToggled();
                return;
        }
    }
}
