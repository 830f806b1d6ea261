/*
 * Dispatches a view click by the integer type, casting target and value to whatever that branch
 * expects. Depending on type it opens an event's employer list, starts the job application flow or
 * shows an already-applied dialog, opens a survey web view, a PDF preview or a map search, selects
 * a chat employer, requests a virtual-fair chat, or ends a chat. The creator must pair each type
 * with matching target and value types, or the click fails with ClassCastException. Screen
 * launches pass their data as Intent extras and then set a transition animation.
 */
package app.eventdetail.handlers

import com.google.gson.Gson
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.json.Capitalize
import app.jobs2.InterviewInfo2
import app.jobs2.JobDetail
import app.more.MoreFragment
import app.navigation.MenuRegistry
import app.ui.ChatListAdapter
import app.ui.ChatRequestCallback
import app.ui.QueueAdapter
import app.ui.VirtualFairDetailFragment
import app.ui.VirtualFairRegisterRequest
import app.binding.DetailScreenBinding
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.CSMFirebaseMessagingService
import com.torlator.csmandroid.R
import app.event.Session as ElleZoDetailModel
import app.event.Employer
import app.event.EventDetail
import app.event.EventRepository
import com.torlator.csmandroid.ui.PdfPreviewActivity
import com.torlator.csmandroid.ui.career_fair_employer_list.ElleZoEmployerListActivity
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity
import com.torlator.csmandroid.ui.job_application.JobApplicationActivity
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity
import com.torlator.csmandroid.ui.submitted_application.SubmittedApplicationDetailActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity

// Click listener shared by several screens; `type` selects the action.
class ClickAction(val type: Int, val target: Any?, val value: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Type 0: target is an EventDetailActivity and value a Session; the employer list gets
            // the session summary, virtual flag, fair id and the activity's hasSelteTo flag.
            0 -> {
                val act = target as EventDetailActivity
                val intent = Intent(act, ElleZoEmployerListActivity::class.java)
                val session = value as ElleZoDetailModel
                intent.putExtra("event_name", session.getSummary(act))
                intent.putExtra("is_virtual_fair", session.isVirtual)
                intent.putExtra("career_fair_id", session.id)
                intent.putExtra("has_selteto", act.hasSelteTo)
                // event_days is sent only with a booth map. Each slot becomes one Gson string.
                if (act.hasSelteTo) {
                    val slotJsons = session.slots.map { Gson().toJson(it) }
                    intent.putStringArrayListExtra("event_days", ArrayList(slotJsons))
                }
                act.startActivity(intent)
                act.overridePendingTransition(R.anim.hold, R.anim.slide_out_left)
            }
            // Type 1: target is the JobDetail and value the JobDetailActivity; an applied job only
            // gets an information dialog, otherwise the application screen opens.
            1 -> {
                val detail = target as JobDetail
                if (detail.isApplied) {
                    val act = value as JobDetailActivity
                    val res = act.resources
                    val title = res.getString(R.string.already_applied_to_position)
                    val cap = Capitalize()
                    // Each space-separated word of the title goes through Capitalize and the words
                    // are joined again with single spaces.
                    val formatted = title.split(" ")
                    val result = formatted.joinToString(" ", transform = cap)
                    val body = res.getString(R.string.already_applied_to_employer_message)
                    var employers = ""
                    // Builds a comma-separated list of employer titles, e.g. titles A and B give
                    // "A, B"; with no employers the string stays empty.
                    detail.employers.forEach({ e ->
                        employers = employers + if (employers.isEmpty()) e.employerTitle else ", ${e.employerTitle}"
                    })
                    // The message resource is a format string that takes the joined employer list
                    // as its single argument.
                    val message = body.format(employers)

                    val builder = AlertDialog.Builder(act)
                    builder.setMessage(message)
                    builder.setTitle(result)
                    // A null listener means OK just dismisses, and taps outside the dialog do not
                    // close it.
                    builder.setPositiveButton(res.getString(R.string.ok_btn), null)
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                } else {
                    val act = value as JobDetailActivity
                    // The flow is decided by comparing the button's visible text with
                    // lblGetScheduled, so changing that label or its translation changes which
                    // analytics event is logged and the arg_only_schedule value.
                    val isScheduleFlow = (act.binding as DetailScreenBinding).actionButton.text.toString() == act.getString(R.string.lblGetScheduled)

                    if (isScheduleFlow) {
                        app.analytics.AnalyticsHolder.get().logEvent("job_interview_schedule", Bundle().apply { putLong("value", 1L) })
                    } else {
                        app.analytics.AnalyticsHolder.get().logEvent("job_apply_start", Bundle().apply { putLong("value", 1L) })
                    }

                    val intent = Intent(act, JobApplicationActivity::class.java)
                    intent.putExtra("arg_job_id", detail.employerName)
                    // True only when jobType is exactly "open_schedule".
                    intent.putExtra("arg_is_open_ocr", detail.jobType == "open_schedule")
                    val binding = act.binding as DetailScreenBinding
                    val onlySchedule = binding.actionButton.text.toString() == act.getString(R.string.lblGetScheduled)
                    intent.putExtra("arg_only_schedule", onlySchedule)
                    intent.putExtra("arg_interview_id", detail.interviewId)
                    intent.putExtra("arg_is_resume_collect", detail.isResumeCollect)

                    val binding2 = act.binding as DetailScreenBinding
                    // The how-to-apply text starts as whatever the footer view currently shows.
                    var howToApply = binding2.pollFooterValue.text.toString()
                    val scheduleEntries = detail.scheduleEntries
                    // When schedule entries exist, every entry is sent as a JSON string and the
                    // first entry's scheduleType picks a header placed before the text with a
                    // blank line between; e.g. type "P" with footer "Email us" gives
                    // post_schedule_info + "\n\n" + "Email us", while any type other than the five
                    // listed leaves the text unchanged.
                    if (scheduleEntries.isNotEmpty()) {
                        val jsonList = ArrayList<String>()
                        for (entry in scheduleEntries) {
                            jsonList.add(Gson().toJson(entry))
                        }
                        intent.putStringArrayListExtra("arg_ocr_schedules", jsonList)
                        val first = scheduleEntries[0]
                        val prefix = first.scheduleType
                        when (prefix) {
                            "O" -> {
                                val getScheduledHeader = act.getString(R.string.get_scheduled_header)
                                howToApply = getScheduledHeader + "\n\n" + howToApply
                            }
                            "P", "PA", "PO", "PAO" -> {
                                val postScheduleInfo = act.getString(R.string.post_schedule_info)
                                howToApply = postScheduleInfo + "\n\n" + howToApply
                            }
                        }
                    }
                    // The extra is omitted when the text is empty, e.g. an empty footer with no
                    // schedule entries.
                    if (howToApply.isNotEmpty()) {
                        intent.putExtra("arg_how_to_apply", howToApply)
                    }
                    // Compared case-insensitively, so "Other" also hides the resume selector; for
                    // any other mode the extra is not sent and the receiver's default applies.
                    val lower = detail.resumeMode.lowercase()
                    if (lower == "other") {
                        intent.putExtra("arg_showResumeSelector", false)
                    }
                    act.startActivity(intent)
                    act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_short)
                }
            }
            // Type 2: target is a MoreFragment and value a MenuRegistry; first() throws
            // NoSuchElementException if the registry has no sections.
            2 -> {
                val fragment = target as MoreFragment
                val title = fragment.getString(R.string.lblCareerServicesSurvey)
                val label = (value as MenuRegistry).sections.first().link
                val baseUrl = "https://"
                val host = CSMApplication.currentHost
                val path = "/utils/help.php?sy=students&se=surveys&ta=list"
                val url = baseUrl + host + path
                MoreFragment.openWebview(fragment, title, label, url)
            }
            // Type 3: target is the SubmittedApplicationDetailActivity and value the PDF file info
            // passed to the preview screen.
            3 -> {
                val act = target as SubmittedApplicationDetailActivity
                val intent = Intent(act, PdfPreviewActivity::class.java)
                val info = value as InterviewInfo2.PdfFileInfo
                intent.putExtra("arg_title", info.title)
                intent.putExtra("arg_pdf_file_id", info.fileId)
                intent.putExtra("arg_pdf_file_name", info.fileName)
                act.startActivity(intent)
                act.overridePendingTransition(R.anim.hold, R.anim.slide_out_left)
            }
            // Type 4: target is an EventTime and value an EmployerDetailActivity.
            4 -> {
                val eventTime = target as EventDetail.EventTime
                // A geo URI at 0,0 with q set to the encoded url field asks a map app to search
                // for that text; if no app handles it, startActivity throws
                // ActivityNotFoundException.
                val uri = Uri.parse("geo:0,0?q=" + Uri.encode(eventTime.url))
                val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                val act = value as EmployerDetailActivity
                act.startActivity(mapIntent)
            }
            // Type 5: forwards the chosen employer to the adapter's fragment.
            5 -> {
                val adapter = target as ChatListAdapter
                val employer = value as Employer
                adapter.fragment.onEmployerSelected(employer)
            }
            // Type 6: requests a virtual-fair chat with the employer, but only when user prefs and
            // the activity's presenter are both available; otherwise no request is sent.
            6 -> {
                val adapter = target as QueueAdapter
                val employer = value as Employer
                val registrationId = employer.registrationId
                val employerId = employer.employerId
                val userPrefs = CSMApplication.AppUtils.getUserPrefs(adapter.listener.u0())

                if (userPrefs != null) {
                    val presenter = (adapter.listener.activity as VirtualFairActivity).presenter
                    if (presenter != null) {
                        val userId = userPrefs.id
                        val chat = presenter.currentChat
                        val repo = presenter.repository

                        val rsvpId = chat?.rsvpId
                        if (chat != null && (rsvpId == null || rsvpId.isEmpty())) {
                            // Not RSVP'd yet - attend career fair first
                            val callback = ChatRequestCallback(presenter, registrationId)
                            // currentChat is read again here; the earlier non-null check on chat
                            // is what the !! depends on.
                            val allowRsvp = presenter.currentChat!!.allowStudentRsvp
                            EventRepository.attendElleZo(callback, chat.id, userId, allowRsvp)
                        } else {
                            // Already RSVP'd or no event loaded - join the chat queue
                            val callback = VirtualFairRegisterRequest(presenter, registrationId)
                            EventRepository.joinChatQueue(callback, registrationId)
                        }
                    }
                }

                // Notification cleanup runs whether or not a request was sent: for a non-empty
                // employerId with a stored notification id, the id is dropped from
                // startedChatNotificationIds and the notification is cancelled, while
                // employerNotificationIds keeps its entry.
                if (employerId.length > 0) {
                    val notificationIds = CSMFirebaseMessagingService.employerNotificationIds
                    if (notificationIds.containsKey(employerId)) {
                        val notificationId = notificationIds[employerId]
                        CSMFirebaseMessagingService.startedChatNotificationIds.remove(employerId)

                        if (notificationId != null) {
                            val service = adapter.listener.activity?.getSystemService(Context.NOTIFICATION_SERVICE)
                            (service as NotificationManager).cancel(notificationId)
                        }
                    }
                }
            }
            else -> {
                // Any other type: target is a VirtualFairDetailFragment and value a Session; the
                // current chat is ended when a presenter exists.
                val fragment = target as VirtualFairDetailFragment
                val presenter = (fragment.activity as VirtualFairActivity).presenter
                presenter?.endChat()

                val session = value as ElleZoDetailModel
                // When student RSVP is allowed, both earlier resume-submit result views are hidden
                // before the resume dialog opens, so no old success or error shows with it.
                if (session.allowStudentRsvp) {
                    fragment.mResumeSubmitSuccess.visibility = View.GONE
                    fragment.mResumeSubmitError.visibility = View.GONE
                    fragment.showResumeDialog()
                }
            }
        }
    }
}
