/*
 * Routes a view click to one of nine behaviours picked by the action number given at construction:
 * job favoriting, a calendar insert, the soft keyboard, a job reminder alarm, the interview
 * screen, the login web page, a resume picker, opening an affiliated school and marking interest
 * in a booth. Each branch casts target and host to the exact types it needs, so the caller must
 * pair an action with matching objects or the click throws ClassCastException. Most branches hand
 * straight off to another screen, repository or request object. The reminder branch does the most
 * local work: it builds a notification and schedules it through AlarmManager. The three
 * constructor values are the only state, and onClick never changes them, so one instance repeats
 * the same action against the same objects on every click.
 */
package app.click2

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.account.Account
import app.analytics.AnalyticsHolder
import app.api.ImageUtils
import app.selteto.callback.ClearTopTenCallback
import app.selteto.callback.SetTopTenCallback
import app.event.SelteTo
import app.event.EventRepository
import app.event.Session
import app.events.filter.EventsFilterManager
import app.jobs2.InterviewInfo
import app.jobs2.Job
import app.jobs2.JobDetail
import app.jobs2.JobRequests
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.torlator.csmandroid.AlarmBroadcastReceiver
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.NotificationEnableActivity
import com.torlator.csmandroid.ui.WebviewActivity
import com.torlator.csmandroid.ui.affiliated_schools.AffiliatedSchoolsActivity
import com.torlator.csmandroid.ui.booth_map.SingleSelteToActivity
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.interview_detail.InterviewDetailActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.login.LoginActivity
import com.torlator.csmandroid.ui.main.MainActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity

// The action number selects which click handler runs; target and host depend on it.
class ActionClickListener2(val action: Int, val target: Any?, val host: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Toggles the favorite state of a job in a carousel
                val adapter = host as ItemAdapter
                (target as Job).apply {
                    // The favorite flag is flipped locally before any request is sent, so the star
                    // changes at once. The analytics event records the adapter's searchQuery as
                    // the carousel name. The server call runs only when the adapter's presenter is
                    // non-null; a presenter of another type throws on the cast.
                    if (favorite.value) {
                        favorite.update(false)
                        AnalyticsHolder.getAnalytics().logEvent("job_unfavorite", Bundle().apply {
                            putString("carousel_name", adapter.searchQuery)
                        })
                        (adapter.listener.presenter as JobsPresenter?)?.let { out ->
                            JobRequests.setJobFavorite(JobInviteCallback(jobId, out), jobId, true)
                        }
                    } else {
                        favorite.update(true)
                        AnalyticsHolder.getAnalytics().logEvent("job_favorite", Bundle().apply {
                            putString("carousel_name", adapter.searchQuery)
                        })
                        (adapter.listener.presenter as JobsPresenter?)?.let { out ->
                            JobRequests.setJobFavorite(JobFavoriteCallback(jobId, out), jobId, false)
                        }
                    }
                }
            }
            1 -> {
                // Adds the first session slot to the calendar
                val session = target as Session
                // Every calendar value comes from slots[0], so a session with no slots throws
                // IndexOutOfBoundsException. The location joins location and locationAddress with
                // a comma. The description gets the event link, built from the session id and
                // sourceTag, after a blank line.
                val eventIntent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, session.slots[0].start?.time)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, session.slots[0].end?.time)
                    .putExtra(CalendarContract.Events.TITLE, session.slots[0].label)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, "${session.slots[0].location}, ${session.slots[0].locationAddress}")
                    .putExtra(CalendarContract.Events.DESCRIPTION, session.description + "\n\n" + ImageUtils.buildEventUrl(session.id, session.sourceTag))
                (host as EventDetailActivity).startActivity(eventIntent)
            }
            2 -> {
                val editText = target as EditText
                // Focus is requested first because showSoftInput works on the view that holds
                // focus. The manager comes from the context of the filter manager's host fragment.
                // If that lookup gives null, the keyboard is simply not shown.
                editText.requestFocus()
                val imm: InputMethodManager? = (host as EventsFilterManager).host.requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            3 -> {
                // Schedules a reminder notification for the job application
                val activity = target as JobDetailActivity
                activity.binding.nameValue.apply {
                    // The nameValue view also holds this button's state. Nothing happens unless it
                    // is visible, and it is set to GONE once the alarm is scheduled, so later
                    // clicks on the same screen do nothing.
                    if (visibility == View.VISIBLE) {
                        // When notifications are blocked for the app, the user is sent to the
                        // enable screen instead and no alarm is set.
                        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                            val detail = host as JobDetail
                            // Tapping the reminder opens MainActivity with the stack above it
                            // cleared; the module_id extra carries the employer name, not an id.
                            val viewIntent = Intent(activity, MainActivity::class.java)
                            viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            viewIntent.putExtra("module", "jobapplicationready")
                            viewIntent.putExtra("module_id", detail.employerName)
                            val pendingFlags: Int
                            // FLAG_IMMUTABLE is added only from API 23. FLAG_UPDATE_CURRENT makes
                            // an existing matching PendingIntent take on the new extras.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                pendingFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            } else {
                                pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT
                            }
                            // Request code DEFAULT_POSITION (999) keys this content PendingIntent;
                            // the same flags are reused for the alarm broadcast below.
                            val contentIntent = PendingIntent.getActivity(activity, DEFAULT_POSITION, viewIntent, pendingFlags)
                            val builder = NotificationCompat.Builder(activity, activity.getString(R.string.default_channel))
                            builder.setContentTitle(activity.getString(R.string.reminder_scheduled))
                            // The same formatted string, holding the position title, serves as the
                            // collapsed text here and as the expanded BigTextStyle text below.
                            val content = String.format(activity.getString(R.string.reminder_scheduled_job_detail), detail.positionTitle)
                            builder.setContentText(content)
                            builder.setAutoCancel(true)
                            builder.setLights(30430, 100, 100)
                            builder.setSmallIcon(R.drawable.empty_star)
                            builder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                            val style = NotificationCompat.BigTextStyle()
                            val bigText = String.format(activity.getString(R.string.reminder_scheduled_job_detail), detail.positionTitle)
                            style.bigText(bigText)
                            builder.setStyle(style)
                            builder.setContentIntent(contentIntent)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                builder.setPriority(NotificationManager.IMPORTANCE_HIGH)
                            } else {
                                builder.setPriority(Notification.PRIORITY_MAX)
                            }
                            // The action button reuses contentIntent, so it opens the same
                            // MainActivity screen as tapping the notification body.
                            val jumpIntent = NotificationCompat.Action.Builder(null, activity.getString(R.string.open_jobs), contentIntent).build()
                            builder.addAction(jumpIntent)
                            val notify = builder.build()
                            // The alarm time is the job's parsed start date in epoch milliseconds.
                            val time = detail.parseStartDate().time
                            // The finished Notification and id 999 travel as extras to
                            // AlarmBroadcastReceiver. The broadcast request code is always 0,
                            // unlike the content intent's 999.
                            val alarmIntent = PendingIntent.getBroadcast(activity, 0, Intent(activity, AlarmBroadcastReceiver::class.java).putExtra("notification_id", DEFAULT_POSITION).putExtra("notification", notify), pendingFlags)
                            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            // PendingIntent equality ignores extras and the request code is fixed,
                            // so cancelling first drops any earlier reminder from this branch and
                            // the new one replaces it.
                            alarmManager.cancel(alarmIntent)
                            // RTC_WAKEUP reads the time as wall-clock time and wakes the device
                            // when it is due.
                            alarmManager.set(AlarmManager.RTC_WAKEUP, time, alarmIntent)
                            val snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                                activity.getString(R.string.reminder_saved), Snackbar.LENGTH_LONG)
                            // The tint list is cleared so the transparent black background
                            // resource shows instead of the default snackbar tint.
                            snackbar.setBackgroundTintList(null)
                            snackbar.view.setBackgroundResource(R.color.transparent_black)
                            snackbar.show()
                            visibility = View.GONE
                        } else {
                            activity.startActivity(Intent(activity, NotificationEnableActivity::class.java))
                            activity.overridePendingTransition(R.anim.fade_in, R.anim.stay)
                        }
                    }
                }
            }
            4 -> {
                // Opens the scheduled interview of the job
                AnalyticsHolder.getAnalytics().logEvent("VisitScheduledInterview", Bundle().apply {
                    putLong("value", 1L)
                })
                // target supplies the activity that launches the screen and owns the presenter;
                // host supplies the interview fields passed as extras.
                val activity = target as JobDetailActivity
                val intent = Intent(activity, InterviewDetailActivity::class.java)
                val interview = host as InterviewInfo
                intent.putExtra("arg_interview_id", interview.interviewId)
                intent.putExtra("arg_interview_instruction", interview.note)
                intent.putExtra("arg_employer_name", interview.employerName)
                val detail = activity.presenter?.job
                val entries = detail?.scheduleEntries
                // Schedule entries are attached only when the presenter's job has some. Each is
                // serialized with Gson to a JSON string so the list can travel as a string
                // ArrayList extra. With none, arg_ocr_schedules is absent.
                if (entries != null && !entries.isEmpty()) {
                    val schedules = ArrayList<String>()
                    for (entry in detail!!.scheduleEntries) {
                        schedules.add(Gson().toJson(entry))
                    }
                    intent.putStringArrayListExtra("arg_ocr_schedules", schedules)
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.fade_in, R.anim.stay)
            }
            5 -> {
                // The account's url is the first page the WebviewActivity loads, under the
                // complete-login title. The slide animations run as it opens over the login
                // screen.
                val account = host as Account
                (target as LoginActivity).apply {
                    val intent = Intent(this, WebviewActivity::class.java)
                    intent.putExtra("arg_title", getString(R.string.title_complete_login))
                    intent.putExtra("arg_init_url", account.url)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
                }
            }
            6 -> {
                // Lets the user pick a resume from the static document list, for the fair's detail
                // sheet or its profile tab; the fragment gets the result.
                val fragment = target as Fragment
                val targetIntent = Intent(fragment.activity, DocumentsActivity::class.java)
                // list_mode 2 and doc_select_type resume configure DocumentsActivity for resume
                // selection. doc_total_count is the queue of the fair presenter's current chat,
                // which must be non-null here; a null presenter or chat ends in
                // NullPointerException.
                targetIntent.putExtra("list_mode", 2)
                // host must be an ArrayList; it goes into the intent as a Serializable extra.
                targetIntent.putExtra("static_doc_list", host as ArrayList<*>)
                targetIntent.putExtra("doc_select_type_label", fragment.getString(R.string.document_list_static_title))
                targetIntent.putExtra("doc_total_count", (fragment.activity as VirtualFairActivity).presenter?.currentChat!!.queue)
                targetIntent.putExtra("doc_select_type", "resume")
                // Request code 1 lets the fragment's onActivityResult recognise the returning
                // document choice.
                fragment.startActivityForResult(targetIntent, 1)
                fragment.activity?.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
            }
            7 -> {
                val activity = target as AffiliatedSchoolsActivity
                // The dialog is shown before the presenter is asked to open the school. The school
                // is chosen by the position of the clicked view among bodyLayout's children, and
                // indexOfChild returns -1 if host is not a direct child.
                activity.showDialog()
                activity.presenter?.openSchool(activity.binding.bodyLayout.indexOfChild(host as View))
            }
            else -> {
                // Marks or unmarks interest in a booth's employer
                val booth = target as SelteTo.Booth
                val activity = host as SingleSelteToActivity
                // There are three outcomes. An active, highlighted booth only shows a toast. An
                // active booth that is not highlighted is unmarked by its email. An inactive booth
                // is marked using its description. Both repository calls take the event_id
                // argument, defaulting to an empty string when it is absent.
                if (booth.active) {
                    if (booth.highlighted) {
                        Toast.makeText(activity, activity.getString(R.string.interested_toast_booth_map), Toast.LENGTH_LONG).show()
                    } else {
                        EventRepository.unmarkEmployerInterested(ClearTopTenCallback(activity), booth.email, activity.arguments.getString("event_id", ""))
                    }
                } else {
                    EventRepository.markEmployerInterested(SetTopTenCallback(activity, booth), activity.arguments.getString("event_id", ""), booth.description)
                }
            }
        }
    }

    companion object {
        /**
         * Shared value 999, used both as the content PendingIntent request code and as the
         * notification_id extra sent with the alarm.
         */
        private const val DEFAULT_POSITION = 999
    }
}
