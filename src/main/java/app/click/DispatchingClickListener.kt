/*
 * Routes one View click to one of twelve actions, chosen by an integer kind fixed at construction,
 * and casts target and payload to the types that kind expects. Each branch reads the objects it
 * was given. It may then write encoded flags into preference storage, log Firebase analytics
 * events, send requests through JobRequests or NotificationReadRequester, change on-screen text,
 * or start another Activity. Several branches only store preference keys and then go back, leaving
 * the next screen to act on them. Any kind outside 0–10 falls through to the chat-list employer
 * branch, and a target or payload of the wrong type throws ClassCastException when clicked.
 */
package app.click

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsHolder
import app.binding.ActivityJoinChatBinding
import app.click2.DiscoverFragment
import app.click2.ItemAdapter
import app.click2.JobDismissCallback
import app.click2.JobUnfavoriteCallback
import app.click2.JobsPresenter
import app.event.Chat
import app.event.Employer
import app.event.InfoSession
import app.event.Session
import app.events.filter.EventsFilterManager
import app.jobs2.Job
import app.jobs2.JobDetail
import app.jobs2.JobRequests
import jobs.AgentModel as SearchFilterState
import app.more.MoreFragment
import app.navigation.MenuRegistry
import app.notification.NotificationItem
import app.notification.NotificationReadRequester
import app.ui.NoOpBooleanCallback as MarkReadCallback
import app.notification.list.NotificationAdapter
import prefs.PreferenceStore
import resume.Resume
import app.analytics.EventLogger as EventLogs
import app.ui.ChatListAdapter
import app.ui.adapters.ResumeBookRequestAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.announcement.AnnouncementActivity
import com.torlator.csmandroid.ui.chat_notes.ChatNotesActivity
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailViewModel
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity
import com.torlator.csmandroid.ui.main.MainActivity
import com.torlator.csmandroid.ui.notification_list.NotificationActivity
import com.torlator.csmandroid.ui.notification_list.NotificationListPresenter
import com.torlator.csmandroid.ui.picklist.PickListActivity
import com.torlator.csmandroid.ui.reachout_list.ReachOutActivity
import com.torlator.csmandroid.ui.student_fair_info.StudentFairInfoActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import com.google.gson.Gson

/**
 * kind selects the branch in onClick, and target and payload carry the objects that branch needs,
 * with expected types differing per kind. For example, kind 0 wants a ChatNotesActivity target and
 * a Chat payload, while kind 5 wants an EventsFilterManager target and one of its
 * CustomFilterField values.
 */
class DispatchingClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    /**
     * The clicked view is never read; behaviour depends only on the three captured fields. Every
     * branch returns right after its work, so exactly one action runs per click.
     */
    override fun onClick(view: View) {
        val data = payload
        val source = target
        when (kind) {
            0 -> {
                // Kind 0 opens a mail composer with an empty mailto URI and the chat's status
                // string as the only recipient. ACTION_SENDTO with the mailto scheme limits the
                // handlers to mail apps.
                val newInstance = Intent(Intent.ACTION_SENDTO)
                newInstance.setData(Uri.parse("mailto:"))
                newInstance.putExtra("android.intent.extra.EMAIL", arrayOf((data as Chat).status))
                (source as ChatNotesActivity).startActivity(newInstance)
                return
            }
            1 -> {
                // Kind 1 writes two flags through separate editors, each committed synchronously,
                // so both are stored before the section switch below. Values pass through
                // PreferenceStore.encode, so readers must decode them rather than read raw
                // strings.
                val prefs = (source as PreferenceStore).prefs
                val editor = prefs.edit()
                editor.putString("show_search_from_discover", PreferenceStore.encode(true.toString()))
                editor.commit()
                val editor2 = prefs.edit()
                editor2.putString("back_to_discover", PreferenceStore.encode(true.toString()))
                editor2.commit()
                val mainActivity = (data as DiscoverFragment).K()
                (mainActivity as MainActivity).switchSection(2)
                return
            }
            2 -> {
                // Kind 2 toggles the job's not-interested flag. Its current value picks the
                // direction, and the flag is flipped locally before any request, so the local
                // state changes even when no presenter is attached.
                source as Job
                val notInterested = source.notInterested
                val z = notInterested.value
                data as ItemAdapter
                val jobId = source.jobId
                // For an already dismissed job, the flag is cleared and setJobDismissed is sent
                // with true and a JobDismissCallback. This path updates no analytics and no
                // counter.
                if (z) {
                    notInterested.set(false)
                    val discoverFragment = data.listener
                    val jobsPresenter: JobsPresenter? = discoverFragment.presenter as JobsPresenter?
                    if (jobsPresenter != null) {
                        JobRequests.setJobDismissed(
                            JobDismissCallback(
                                jobId, jobsPresenter
                            ), jobId, true
                        )
                    }
                } else {
                    notInterested.set(true)
                    // For a newly dismissed job, job_dismiss is logged first, with the adapter's
                    // search query as carousel_name.
                    val analytics: FirebaseAnalytics = AnalyticsHolder.get()
                    val bundle = Bundle()
                    val name = data.searchQuery
                    bundle.putString("carousel_name", name)
                    analytics.logEvent("job_dismiss", bundle)
                    val discoverFragment2 = data.listener
                    val createInstance: PreferenceStore =
                        PreferenceStore.getInstance(discoverFragment2.v0(), "com.torlator.csmandroid")
                    // The stored dismiss count starts from 0 when absent and is incremented, so a
                    // stored 4 becomes 5. It is written back encoded and mirrored as the
                    // num_job_dismisses user property, so analytics holds the running total.
                    val i = createInstance.getInt("dismiss_job_count", 0) + 1
                    val editor = createInstance.prefs.edit()
                    editor.putString("dismiss_job_count", PreferenceStore.encode(i.toString()))
                    editor.commit()
                    AnalyticsHolder.get().setUserProperty("num_job_dismisses", i.toString())
                    val jobsPresenter2 = discoverFragment2.presenter
                    // The dismiss request is sent only when the fragment has a presenter;
                    // otherwise only the local flag and the counter change.
                    if (jobsPresenter2 != null) {
                        JobRequests.setJobDismissed(
                            JobUnfavoriteCallback(jobId, jobsPresenter2), jobId, false
                        )
                    }
                }
                return
            }
            3 -> {
                // Kind 3 toggles following of an info session's employer. showRsvp on the clicked
                // session picks the direction, while the presenter's model supplies employerId and
                // has its own showRsvp flipped.
                val activity = data as EventDetailActivity
                if ((source as InfoSession).showRsvp) {
                    val eventDetailPresenter: EventDetailPresenter? = activity.presenter
                    if (eventDetailPresenter != null && eventDetailPresenter.model != null) {
                        JobRequests.setEmployerFollowed(
                            (eventDetailPresenter.model!! as InfoSession).employerId,
                            true
                        )
                        (eventDetailPresenter.model!! as InfoSession).showRsvp = false
                    }
                    // The label changes even when the presenter or its model is null and no
                    // request was sent.
                    activity.binding.detailText.setText(activity.getString(R.string.favourite))
                } else {
                    val eventDetailPresenter2: EventDetailPresenter? = activity.presenter
                    if (eventDetailPresenter2 != null && eventDetailPresenter2.model != null) {
                        JobRequests.setEmployerFollowed(
                            (eventDetailPresenter2.model!! as InfoSession).employerId,
                            false
                        )
                        (eventDetailPresenter2.model!! as InfoSession).showRsvp = true
                    }
                    // Only this direction logs employer_follow with value 1.
                    EventLogs.logValue("value", 1L, AnalyticsHolder.get(), "employer_follow")
                    activity.binding.detailText.setText(activity.getString(R.string.unfollow))
                }
                return
            }
            4 -> {
                // Kind 4 takes the detail screen as target and the Session as payload. The cancel
                // call is skipped when the presenter is null, but the view reset below depends
                // only on the session flag.
                val activity = source as EventDetailActivity
                val eventDetailPresenter3: EventDetailPresenter? = activity.presenter
                if (eventDetailPresenter3 != null) {
                    // Cancellation is requested first. The resume banners are hidden and the
                    // resume controls re-enabled only when the session allows student RSVP.
                    eventDetailPresenter3.cancelRegistration()
                }
                if ((data as Session).allowStudentRsvp) {
                    activity.mResumeSubmitSuccess.visibility = View.GONE
                    activity.mResumeSubmitError.visibility = View.GONE
                    activity.resetResumeViews()
                }
                return
            }
            5 -> {
                // Kind 5 opens the pick list for one custom events filter. It passes the currently
                // selected ids, the field's id, group and name, and its sub-options serialised to
                // JSON with use_array set to true.
                val fragment = (source as EventsFilterManager).host
                val customFilterField = data as EventsFilterManager.CustomFilterField
                val intent = Intent(fragment.u0(), PickListActivity::class.java)
                intent.putStringArrayListExtra(
                    "selected_picks_ids",
                    customFilterField.selectedValues
                )
                intent.putExtra("filter_key", customFilterField.id)
                intent.putExtra("field_class", customFilterField.group)
                intent.putExtra("field_label", customFilterField.name)
                val subOptions = Gson().toJson(customFilterField.subOptions)
                intent.putExtra("use_array", true)
                intent.putExtra("array_json_string", subOptions)
                fragment.k(1, intent)
                // The slide-in-up enter animation is applied on the host activity right after the
                // launch call.
                fragment.u0().overridePendingTransition(R.anim.slide_in_up, R.anim.nothing)
                return
            }
            6 -> {
                // Kind 6 works like kind 3 but for a job detail screen. followingEmployer on the
                // clicked JobDetail picks the direction, while the view model's job supplies
                // employerDetailId and has its flag flipped. Nothing is sent when the view model
                // or its job is null.
                val activity = data as JobDetailActivity
                if ((source as JobDetail).followingEmployer) {
                    val jobDetailViewModel: JobDetailViewModel? = activity.presenter
                    if (jobDetailViewModel != null) {
                        val job = jobDetailViewModel.job
                        if (job != null) {
                            JobRequests.setEmployerFollowed(job.employerDetailId, true)
                            jobDetailViewModel.job?.followingEmployer = false
                        }
                    }
                    // As in kind 3, the label changes whether or not a request was sent.
                    activity.binding.commentText.setText(activity.getString(R.string.favourite))
                } else {
                    val jobDetailViewModel2: JobDetailViewModel? = activity.presenter
                    if (jobDetailViewModel2 != null) {
                        val job = jobDetailViewModel2.job
                        if (job != null) {
                            JobRequests.setEmployerFollowed(job.employerDetailId, false)
                            jobDetailViewModel2.job?.followingEmployer = true
                        }
                    }
                    EventLogs.logValue("value", 1L, AnalyticsHolder.get(), "employer_follow")
                    activity.binding.commentText.setText(activity.getString(R.string.unfollow))
                }
                return
            }
            7 -> {
                // Kind 7 uses the leave button's current text as state. If it equals the leaveChat
                // string, the activity leaves the chat; otherwise the AlertDialog passed as
                // payload is shown.
                val activity = source as JoinChatActivity
                if ((activity.binding as ActivityJoinChatBinding).leaveButton.text == activity.getString(
                        R.string.leaveChat
                    )
                ) {
                    activity.leaveChat()
                } else {
                    (data as AlertDialog).show()
                }
                return
            }
            8 -> {
                // Kind 8 opens a web view titled with a string resource, using the link and help
                // link of the registry's selected entry. selected must be non-null, or the !!
                // throws NullPointerException.
                val moreFragment: MoreFragment = source as MoreFragment
                val string: String = moreFragment.getString(2131886238)
                val menuRegistry: MenuRegistry = data as MenuRegistry
                MoreFragment.openWebview(
                    moreFragment,
                    string,
                    menuRegistry.selected!!.link,
                    menuRegistry.selected!!.helpLink
                )
                return
            }
            9 -> {
                // Kind 9 handles a notification tap in a fixed order: it logs the tap with the
                // notification type, then sends the read request, then routes by category.
                val analytics2: FirebaseAnalytics = AnalyticsHolder.get()
                val bundle2 = Bundle()
                data as NotificationItem
                bundle2.putString("type", data.type)
                analytics2.logEvent("notification_tap", bundle2)
                val notificationAdapter: NotificationAdapter = source as NotificationAdapter
                val notificationId = data.id
                val isRead = data.isRead
                val isDismissed = data.isDismissed
                val notificationListPresenter: NotificationListPresenter? =
                    notificationAdapter.activity.presenter as NotificationListPresenter?
                if (notificationListPresenter != null) {
                    // The read request carries the item's current read and dismissed flags and a
                    // final false, with a callback that ignores the result. It is sent only when
                    // the list activity has a presenter, even though the presenter itself is not
                    // passed in.
                    NotificationReadRequester.markNotificationRead(
                        MarkReadCallback(), notificationId, isRead,
                        isDismissed, false
                    )
                }
                val str1 = data.category
                // Categories are matched exactly and in this order. Any unmatched category falls
                // to the final else, which opens the passthrough URL built from the item's query.
                val equals = str1.equals("jobs")
                val notificationActivity: NotificationActivity = notificationAdapter.activity
                if (equals) {
                    // Within jobs, either expiring-saved-jobs type stores show_tab 1 and goes
                    // back. interview opens job detail by record id. job_posted with a non-empty
                    // employer id stores the employer name and id for a search and goes back.
                    // Every other type, including job_posted with an empty employer id, opens the
                    // passthrough URL.
                    if (data.type.contentEquals("saved_jobs_expiring") || data.type.contentEquals("saved_job_expiring")) {
                        val editor = PreferenceStore.getInstance(notificationActivity, "com.torlator.csmandroid").prefs.edit()
                        editor.putString("show_tab", PreferenceStore.encode(1.toString()))
                        editor.commit()
                        notificationActivity.onBackPressed()
                    } else if (data.type.contentEquals("interview")) {
                        notificationActivity.openJobDetail(data.recordId)
                    } else if (!data.type.contentEquals("job_posted") || data.employerId.length <= 0) {
                        // The URL is https plus the current host, the passthrough path and the
                        // item's query string, joined by plain concatenation with no further
                        // encoding.
                        notificationAdapter.openUrl("https://" + CSMApplication.currentHost + "/sso/students/mobile-jwt/jwt-passthru.php/?" + data.query)
                    } else {
                        val prefs = PreferenceStore.getInstance(notificationActivity, "com.torlator.csmandroid").prefs
                        val editor = prefs.edit()
                        editor.putString("search_from_notification_emp_name", PreferenceStore.encode(data.employerName))
                        editor.commit()
                        val editor2 = prefs.edit()
                        editor2.putString("search_from_notification_emp_id", PreferenceStore.encode(data.employerId))
                        editor2.commit()
                        notificationActivity.onBackPressed()
                    }
                } else if (str1.equals("documents")) {
                    // Documents open the document detail screen by record id, using the same
                    // transition pair as most of the screen launches below.
                    val intent = Intent(notificationActivity, DocumentDetailActivity::class.java)
                    intent.putExtra("document_id", data.recordId)
                    notificationActivity.startActivity(intent)
                    notificationActivity.overridePendingTransition(2130772026, 2130772010)
                } else if (str1.equals("ocr-interviews")) {
                    // Opens a fixed interviews list path on the current host; unlike the other
                    // URLs, no item data is appended.
                    notificationAdapter.openUrl("https://" + CSMApplication.currentHost + "/sso/students/mobile-jwt/jwt-passthru.php?s=interviews&mode=list")
                } else if (str1.equals("agents")) {
                    // strip the surrounding quotes from the saved search text
                    val fallbackText = data.subject.substringAfter("\"").substringBefore("\"")
                    // The saved search is rebuilt from the record id, with the quoted text as
                    // fallback. A subject of New matches for "data analyst" yields data analyst. A
                    // subject without quotes yields the whole subject, because substringAfter and
                    // substringBefore return the input when the delimiter is missing.
                    val saveSearchFromNotification = SearchFilterState(data.recordId)
                    saveSearchFromNotification.fallbackText = fallbackText
                    val editor = PreferenceStore.getInstance(notificationActivity, "com.torlator.csmandroid").prefs.edit()
                    // The search object is stored as JSON and then encoded, like the other
                    // preference values, before the list screen goes back.
                    editor.putString(
                        "saved_search_from_notification",
                        PreferenceStore.encode(Gson().toJson(saveSearchFromNotification))
                    )
                    editor.commit()
                    notificationActivity.onBackPressed()
                } else if (str1.equals("event")) {
                    // For events, an employers_visited extra opens the reach-out screen keyed by
                    // the notification id rather than the record id. Otherwise the record id opens
                    // a virtual fair, a student fair, or a plain event detail, with virtual fair
                    // checked first when both flags are set.
                    if (data.extras.containsKey("employers_visited")) {
                        val intent = Intent(notificationActivity, ReachOutActivity::class.java)
                        intent.putExtra("reachout_notification_id", data.id)
                        notificationActivity.startActivity(intent)
                        notificationActivity.overridePendingTransition(2130772026, 2130772010)
                    } else {
                        val isVirtualFair = data.isVirtualFair
                        val isStudentFair = data.isStudentFair
                        val id = data.recordId
                        if (isVirtualFair) {
                            val intent = Intent(notificationActivity, VirtualFairActivity::class.java)
                            intent.putExtra("event_id", id)
                            notificationActivity.startActivity(intent)
                            notificationActivity.overridePendingTransition(2130772026, 2130772010)
                        } else if (isStudentFair) {
                            val intent = Intent(notificationActivity, StudentFairInfoActivity::class.java)
                            intent.putExtra("student_fair_event_id", id)
                            notificationActivity.startActivity(intent)
                            notificationActivity.overridePendingTransition(2130772026, 2130772010)
                        } else {
                            val intent = Intent(notificationActivity, EventDetailActivity::class.java)
                            intent.putExtra("event_id", id)
                            notificationActivity.startActivity(intent)
                            notificationActivity.overridePendingTransition(2130772026, 2130772010)
                        }
                    }
                } else if (str1.equals("presentations")) {
                    // Presentations and workshops both open the event detail screen and differ
                    // only in the event_class extra: info_session or workshop.
                    val intent = Intent(notificationActivity, EventDetailActivity::class.java)
                    intent.putExtra("event_id", data.recordId)
                    intent.putExtra("event_class", "info_session")
                    notificationActivity.startActivity(intent)
                    notificationActivity.overridePendingTransition(2130772026, 2130772010)
                } else if (str1.equals("workshops")) {
                    val intent = Intent(notificationActivity, EventDetailActivity::class.java)
                    intent.putExtra("event_id", data.recordId)
                    intent.putExtra("event_class", "workshop")
                    notificationActivity.startActivity(intent)
                    notificationActivity.overridePendingTransition(2130772026, 2130772010)
                } else if (str1.equals("jobresumes")) {
                    // Job resume notifications reuse the job detail path used by interview
                    // notifications.
                    notificationActivity.openJobDetail(data.recordId)
                } else if (str1.equals("announcement")) {
                    // Announcements pass their announcement id and use the subject as the title,
                    // with a different transition pair from the other screens.
                    val intent = Intent(notificationActivity, AnnouncementActivity::class.java)
                    intent.putExtra("annId", data.announcementId)
                    intent.putExtra("annTitle", data.subject)
                    notificationActivity.startActivity(intent)
                    notificationActivity.overridePendingTransition(2130772029, 2130771980)
                } else {
                    notificationAdapter.openUrl("https://" + CSMApplication.currentHost + "/sso/students/mobile-jwt/jwt-passthru.php/?" + data.query)
                }
                return
            }
            10 -> {
                // Kind 10 takes the Resume as target and the row's view holder as payload.
                val resume = source as Resume
                // A resume can be selected only when it is not locked, is approved, and has
                // an empty status or "done". For example, status "processing" leaves the button
                // unchanged. This branch only checks the button and never unchecks it.
                if (!resume.locked && resume.approved && (resume.status.length == 0 || resume.status == "done")) {
                    (data as ResumeBookRequestAdapter.RequestViewHolder).selectButton.setChecked(true)
                }
                return
            }
            else -> {
                // Any kind not matched above ends here. The result of the fragment's K() is cast
                // to VirtualFairActivity, and any other type throws ClassCastException before the
                // employer detail opens.
                val fragment = (source as ChatListAdapter).fragment
                val employer = data as Employer
                val virtualFairActivity = fragment.K() as VirtualFairActivity
                virtualFairActivity.openEmployerDetail(employer)
                return
            }
        }
    }
}
