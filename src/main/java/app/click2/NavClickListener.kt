/*
 * Routes clicks for event, chat and discover screens through one View.OnClickListener. kind
 * chooses the branch, and target and extra carry the two objects that branch needs. The argument
 * order is kind, target, extra, and every branch casts both objects to fixed types, so a pairing
 * that does not match kind throws ClassCastException on click. Three branches build a calendar
 * insert intent from a start time, end time, title and a description ending in a link from
 * ImageUtils.buildEventUrl. They differ in their source object and in what starts the activity.
 */
package app.click2

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.RadioGroup
import app.api.ImageUtils
import app.chat.JsonFields
import app.event.Employer
import app.event.Event
import app.event.InfoSession
import app.event.Session
import app.events.filter.EventsListFragment
import app.jobdetail.callbacks.DialogButtonColorListener
import app.ui.ChatListAdapter
import app.ui.VirtualFairDetailFragment
import app.ui.adapters.DialogClickListener
import app.ui.adapters.ResumeBookClickListener
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.booth_map.SelteToActivity
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity
import com.torlator.csmandroid.ui.main.MainActivity
import compat.ColorCompat
import json.JsonMapper
import prefs.PreferenceStore
import java.util.ArrayList

class NavClickListener(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Two flags are written as encoded "true" strings, each through its own editor and
                // synchronous commit, and both are stored before switchSection is called.
                val store = target as PreferenceStore
                val prefs = store.preferences
                var editor = prefs.edit()
                editor.putString("show_filter_from_discover", PreferenceStore.encode(true.toString()))
                editor.commit()
                editor = prefs.edit()
                editor.putString("back_to_discover", PreferenceStore.encode(true.toString()))
                editor.commit()
                val fragment = extra as DiscoverFragment
                val activity = fragment.activity as MainActivity
                activity.switchSection(2)
            }
            1 -> {
                val activity = target as EventDetailActivity
                val intent = Intent(activity, SelteToActivity::class.java)
                val session = extra as Session
                intent.putExtra("event_name", session.getSummary(activity))
                intent.putExtra("event_id", session.id)
                // Each slot is serialized to a JSON string with a fresh JsonMapper, and the list
                // is sent as event_days, one string per slot.
                val days = ArrayList<String>()
                for (slot in session.slots) {
                    days.add(JsonMapper().toJson(slot))
                }
                intent.putStringArrayListExtra("event_days", days)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772026, 2130772010)
            }
            2 -> {
                val activity = target as EventDetailActivity
                // The note is opened as a URI with a VIEW intent. If no installed app handles it,
                // the tap does nothing.
                val uri = Uri.parse((extra as InfoSession).note)
                val intent = Intent("android.intent.action.VIEW", uri)
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            3 -> {
                // beginTime and endTime are epoch milliseconds taken from the event's display
                // times; the ?. operator passes null when a time is missing. The location extra
                // joins location, organizer and status with newlines.
                val intent = Intent("android.intent.action.INSERT")
                    .setData(CalendarContract.Events.CONTENT_URI)
                val event = target as Event
                intent.putExtra("beginTime", event.displayStartTime?.getTime())
                intent.putExtra("endTime", event.displayEndTime?.getTime())
                val activity = extra as EventDetailActivity
                intent.putExtra("title", event.getSummary(activity))
                intent.putExtra("eventLocation", JsonFields.concat(event.location, "\n", event.organizer, "\n", event.status))
                val description = event.description
                // The description is the event text, then a blank line, then the event link.
                intent.putExtra("description", description + "\n\n" + ImageUtils.buildEventUrl(event.id, event.sourceTag))
                activity.startActivity(intent)
            }
            4 -> {
                val fragment = target as EventsListFragment
                // Acts only when a date filter is set: the clear button turns orange-red and the
                // radio group loses its checked button. With an empty whenFilter the tap changes
                // nothing.
                if (fragment.filterState.whenFilter.length > 0) {
                    fragment.dateSheetClearBtn.setTextColor(ColorCompat.getColor(fragment.requireContext(), R.color.app_orangish_red))
                    val group = extra as RadioGroup
                    group.clearCheck()
                }
            }
            5 -> {
                val activity = target as JoinChatActivity
                // The location's email value is passed unchanged to showHtmlDialog.
                val uri = (extra as Session.SessionLocation).email
                activity.showHtmlDialog(uri)
            }
            6 -> {
                // Same calendar insert as kind 3, but built from a Session's virtual times and
                // title. The appended_to_event text and the link follow a blank line, and the
                // passed Context starts the activity.
                val intent = Intent("android.intent.action.INSERT")
                    .setData(CalendarContract.Events.CONTENT_URI)
                val session = target as Session
                intent.putExtra("beginTime", session.virtualStart?.getTime())
                intent.putExtra("endTime", session.virtualEnd?.getTime())
                intent.putExtra("title", session.title)
                val description = session.description
                val context = extra as Context
                val suffix = context.getString(R.string.appended_to_event)
                intent.putExtra("description", JsonFields.concat(description, "\n\n", suffix, " ", ImageUtils.buildEventUrl(session.id, session.sourceTag)))
                context.startActivity(intent)
            }
            7 -> {
                val adapter = target as ChatListAdapter
                val fragment = adapter.fragment
                val item = extra as Employer
                val id = item.chatRequestId
                // Builds a dialog confirming denial of the chat request. The positive button hands
                // the request id to DialogClickListener, the negative button uses
                // ResumeBookClickListener, and the show listener receives the dialog before it
                // appears.
                val builder = AlertDialog.Builder(fragment.activity)
                builder.setTitle(fragment.getString(R.string.dialog_chat_deny_title))
                builder.setMessage(fragment.getString(R.string.dialog_chat_deny_message))
                builder.setPositiveButton(fragment.getString(R.string.dialog_chat_deny_confirm), DialogClickListener(id, 1, fragment))
                builder.setNegativeButton(fragment.getString(R.string.cancel), ResumeBookClickListener(1))
                val dialog = builder.create()
                val listener = DialogButtonColorListener(dialog, fragment, 1)
                dialog.setOnShowListener(listener)
                dialog.show()
            }
            else -> {
                // Same as kind 6, with the suffix string and startActivity taken from
                // VirtualFairDetailFragment instead of a Context.
                val intent = Intent("android.intent.action.INSERT")
                    .setData(CalendarContract.Events.CONTENT_URI)
                val session = target as Session
                intent.putExtra("beginTime", session.virtualStart?.getTime())
                intent.putExtra("endTime", session.virtualEnd?.getTime())
                intent.putExtra("title", session.title)
                val description = session.description
                val fragment = extra as VirtualFairDetailFragment
                val suffix = fragment.getString(R.string.appended_to_event)
                intent.putExtra("description", JsonFields.concat(description, "\n\n", suffix, " ", ImageUtils.buildEventUrl(session.id, session.sourceTag)))
                fragment.startActivity(intent)
            }
        }
    }
}
