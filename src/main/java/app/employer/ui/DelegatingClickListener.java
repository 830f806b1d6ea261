/*
 * Routes a click to one of four behaviours chosen by actionType, with target, payload and holder
 * carrying the objects that behaviour needs. Their types differ by case, so the creator must pair
 * each code with matching objects or onClick throws ClassCastException. Case 0 opens the single
 * booth map for an employer's time slot, case 1 opens document selection for a resume, case 2
 * toggles a job's saved state, and any other code highlights a booth on the booth map.
 */
package app.employer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.event.SelteTo;
import app.event.EventDetail;
import app.event.Session;
import app.jobs.list.JobListAdapter;
import app.jobs2.Job;
import json.JsonMapper;
import e0.f_2;
import app.ui.ViewToggleCallback;
import app.util.Checks;

import com.bumptech.glide.Glide;
import com.torlator.csmandroid.ui.booth_map.SelteToActivity;
import com.torlator.csmandroid.ui.booth_map.SingleSelteToActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object payload;
    public final Object holder;

    /**
     * The fourth argument is stored as actionType; the other three are kept as given and are cast
     * only when a click arrives.
     */
    public DelegatingClickListener(Object target, Object payload, Object holder, int delegateCode) {
        actionType = delegateCode;
        this.target = target;
        this.payload = payload;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        Object payload = this.payload;
        Object holder = this.holder;
        switch (actionType) {
            case 0: {
                int i = EmployerDetailActivity.DEFAULT_INDEX;
                EmployerDetailActivity activity = (EmployerDetailActivity) target;
                Intent intent = new Intent(activity, SingleSelteToActivity.class);
                intent.putExtra("event_name", activity.bundle.getString("event_name"));
                intent.putExtra("event_id", activity.bundle.getString("event_id"));
                // In case 0, payload is the clicked event time and holder is the employer's
                // EventDetail; the event time is also passed on whole as the event_day extra.
                EventDetail.EventTime eventTime = (EventDetail.EventTime) payload;
                intent.putExtra("event_day", new JsonMapper().toJson(eventTime));
                EventDetail eventDetail = (EventDetail) holder;
                // The booth entry shown on the map is built from the employer detail and the event
                // time. The setters below copy employer fields across under other names: location
                // to hours, title to website, website to email and isFull to active.
                SelteTo.Booth selteToInfo = new SelteTo.Booth(eventDetail.description,
                        eventTime.maxCount, eventTime.notes,
                        eventTime.registered);
                String str = eventDetail.location;
                // Each copied field goes through checkNotNullParameter first, so a null in the
                // employer detail throws here and the screen is never started.
                Checks.checkNotNullParameter(str, "<set-?>");
                selteToInfo.hours = str;

                String str2 = eventDetail.description;
                Checks.checkNotNullParameter(str2, "<set-?>");
                selteToInfo.description = str2;

                String joined = eventDetail.joinSelectedLabels();
                Checks.checkNotNullParameter(joined, "<set-?>");
                selteToInfo.tags = joined;

                String str3 = eventDetail.title;
                Checks.checkNotNullParameter(str3, "<set-?>");
                selteToInfo.website = str3;

                selteToInfo.active = eventDetail.isFull;
                String str17 = eventDetail.website;
                Checks.checkNotNullParameter(str17, "<set-?>");
                selteToInfo.email = str17;

                // highlighted mirrors whether the caller's bundle has the top_ten_notified flag
                // set.
                selteToInfo.highlighted = activity.bundle.getBoolean("top_ten_notified");
                JsonMapper jsonMapper = new JsonMapper();
                ArrayList<String> stringArrayList = activity.bundle.getStringArrayList("event_days");
                // Find the serialized day whose slot matches the clicked event time
                String str18 = null;
                if (stringArrayList != null) {
                    Iterator<String> iterator3 = stringArrayList.iterator();
                    // Each stored day is parsed only to read its slotId, and the first one equal
                    // to the clicked time's id wins. For example, days with slotIds "a" and "b"
                    // and an event time id of "b" select the second string, which is parsed again
                    // below.
                    while (iterator3.hasNext()) {
                        String jsonString3 = iterator3.next();
                        Session.SessionSlot sessionSlot = (Session.SessionSlot) new JsonMapper().fromJson(Session.SessionSlot.class, jsonString3);
                        if (Checks.areEqual(sessionSlot.slotId, eventTime.id)) {
                            str18 = jsonString3;
                            break;
                        }
                    }
                }

                // If no day matched, or the slot has no booths or none at this location, selteTo
                // stays null and that null is what gets serialized into "booth_map".
                Session.SessionSlot slot = (Session.SessionSlot) jsonMapper.fromJson(Session.SessionSlot.class, str18);
                SelteTo selteTo = null;
                if (slot != null) {
                    ArrayList<SelteTo> booths = slot.booths;
                    if (booths != null) {
                        // Within the matched slot, the first booth whose mapId equals the event
                        // time's location is taken.
                        Iterator<SelteTo> iterator2 = booths.iterator();
                        while (iterator2.hasNext()) {
                            SelteTo element2 = iterator2.next();
                            if (Checks.areEqual(element2.mapId, eventTime.location)) {
                                selteTo = element2;
                                break;
                            }
                        }
                    }
                }
                // Show only the selected booth on the map
                if (selteTo != null) {
                    ArrayList<SelteTo.Booth> boothList = selteTo.booths;
                    if (boothList != null) {
                        boothList.clear();
                    }
                }
                // After the clear, the built entry becomes the booth's only entry, so the map
                // opened next has exactly one booth. When the booth list is null, nothing is
                // added.
                if (selteTo != null) {
                    ArrayList<SelteTo.Booth> list5 = selteTo.booths;
                    if (list5 != null) {
                        list5.add(selteToInfo);
                    }
                }
                // The whole SelteTo, or null, is sent as JSON under booth_map, next to the event
                // name, id and day extras set above.
                intent.putExtra("booth_map", new JsonMapper().toJson(selteTo));
                activity.startActivity(intent);
                activity.overridePendingTransition(2130771999, 2130772045);
                break;
            }
            case 1: {
                int i = EventDetailActivity.ZERO_INDEX;
                EventDetailActivity activity = (EventDetailActivity) target;
                // Case 1 opens the documents list in selection mode (list_mode 1), with payload as
                // the fixed document list and the session's queue as the total count. It starts
                // for a result with request code 1, so the answer returns to EventDetailActivity.
                Intent intent = new Intent(activity, DocumentsActivity.class);
                intent.putExtra("list_mode", 1);
                intent.putExtra("static_doc_list", (ArrayList) payload);
                intent.putExtra("doc_select_type_label", activity.getString(2131887080));
                intent.putExtra("doc_total_count", ((Session) holder).queue);
                intent.putExtra("doc_select_type", "resume");
                activity.startActivityForResult(intent, 1);
                activity.overridePendingTransition(2130772026, 2130772010);
                break;
            }
            case 2: {
                Job job = (Job) target;
                // In case 2, target is the job, payload is its row's view holder and holder is the
                // adapter. favorite holds the current saved flag, which is read once before
                // anything changes.
                f_2 favorite = job.favorite;
                boolean bool = favorite.value;
                JobListAdapter.JobViewHolder viewHolder = (JobListAdapter.JobViewHolder) payload;
                View itemView = viewHolder.itemView;
                JobListAdapter adapter = (JobListAdapter) holder;
                String str3 = job.jobId;
                // A saved job is being unsaved here: the unsaved icon is loaded into the save
                // button, the flag flips, and then the adapter's listener gets the job id. The
                // else branch does the reverse, with the saved icon and onJobSaved.
                if (bool) {
                    com.bumptech.glide.RequestBuilder iLoad = Glide.with(itemView.getContext()).asDrawable().load(2131231280);
                    JobListAdapter.UnsavedIconTarget unsavedIconTarget = new JobListAdapter.UnsavedIconTarget(viewHolder);
                    iLoad.listener(new ViewToggleCallback(unsavedIconTarget, 1)).into(viewHolder.saveButton);
                    favorite.set(false);
                    adapter.listener.onJobUnsaved(str3);
                } else {
                    com.bumptech.glide.RequestBuilder iLoad = Glide.with(itemView.getContext()).asDrawable().load(2131230921);
                    JobListAdapter.SavedIconTarget savedIconTarget = new JobListAdapter.SavedIconTarget(viewHolder);
                    iLoad.listener(new ViewToggleCallback(savedIconTarget, 1)).into(viewHolder.saveButton);
                    favorite.set(true);
                    adapter.listener.onJobSaved(str3);
                }
                break;
            }
            // Any other actionType: target is SelteToActivity, payload the booth and holder its
            // ImageView. Clicking the booth already highlighted, compared by description, does
            // nothing.
            default: {
                SelteToActivity activity = (SelteToActivity) target;
                SelteTo.Booth tag = activity.highLightedBoothTag;
                // The booth map must have set a highlighted booth before any click; otherwise this
                // throws with the field name.
                if (tag == null) {
                    Checks.throwUninitialized("highLightedBoothTag");
                    throw null;
                }
                String str22 = tag.description;
                SelteTo.Booth boothInfo = (SelteTo.Booth) payload;
                if (!Checks.areEqual(str22, boothInfo.description)) {
                    // The search query is emptied before the new booth is highlighted and its
                    // details are shown.
                    activity.currentQuery = "";
                    activity.highlightBooth((ImageView) holder, boothInfo);
                    activity.showBoothDetails(boothInfo);
                }
                break;
            }
        }
    }
}
