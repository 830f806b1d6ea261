/*
 * Shows one employer of a fair from the presenter's chatRequest and keeps the screen current.
 * onStart fetches the employer through EventRepository only while the presenter holds none, and
 * binds VCFSocketService once with the presenter's connection, which onDestroy unbinds.
 * onEmployerLoaded subscribes the presenter to chat, asks for the job count and redraws.
 * renderState in the companion redraws all sections, clearing lists first, so any callback can
 * call it again. The options menu is built from the same employer and rebuilt through
 * invalidateOptionsMenu after each redraw and mark change.
 */
package com.torlator.csmandroid.ui.employer_detail

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.api.ApiEndpoint
import app.api.ImageUtils
import app.binding.ArticleBinding
import app.click2.ActionClickListener
import app.documents.ErrorHandler
import app.ellezo.ui.ClickHandler
import app.employer.ui.ClickRouter
import app.employer.ui.DeferredAction
import app.employer.ui.DelegatingClickListener
import app.employer.ui.EmployerDetailView
import app.employer.ui.EmployerFetchCallback
import app.employer.ui.EmployerMenuItemListener
import app.employer.ui.EventClickListener
import app.employer.ui.RatingCallback
import app.event.EventDetail
import app.event.EventRepository
import app.eventdetail.handlers.ClickAction
import app.http.JsonObjectRequest
import app.http.NetworkConfig
import app.json.LinkHelper
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import app.transport2.DispatchAdapter
import com.bumptech.glide.Glide
import com.torlator.csmandroid.R
import com.torlator.csmandroid.VCFSocketService
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity
import com.torlator.sympcore.ui.FlowLayout
import org.json.JSONArray
import org.json.JSONObject
import app.ellezo.employerlist.ActionClickListener as QueueClickListener

/**
 * An employer at a career fair: its profile, booths per day, positions and majors, its jobs, the
 * "interested" mark and, at a virtual fair, its chat queue. Started with "event_id",
 * "registration_id", "logo_url", "top_ten_notified", "event_name" and optionally "event_days",
 * "rsvp_id", "join_info" and "fair_ended".
 */
class EmployerDetailActivity :
    PresenterActivity<ChatRequestViewModel, EmployerDetailView, ArticleBinding>(ArticleBindingInflater.INFLATER),
    EmployerDetailView {

    /** The screen's arguments under the name the click listeners read. */
    @JvmField var bundle: Bundle = Bundle()

    /**
     * True only between a successful bindService and the unbindService in onDestroy, so each
     * activity instance binds the service once even though onStart runs again after every stop.
     */
    private var serviceBound = false

    /**
     * The presenter factory is handed EventRepository's shared instance.
     */
    override fun createPresenterFactory(): PresenterFactory<ChatRequestViewModel> {
        @Suppress("UNCHECKED_CAST")
        return ChatRequestViewModel.ChatRequestViewModelFactory(EventRepository.getInstance()) as PresenterFactory<ChatRequestViewModel>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the empty placeholder with the launch arguments before anything reads them;
        // onStart, the menu and the renderers all look up their keys here.
        bundle = arguments
        setSupportActionBar(binding.appToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = bundle.getString("event_name", "")

        val logoUrl = bundle.getString("logo_url", "")
        // With no logo passed in, the avatar stays empty until renderState loads the employer's
        // own picture.
        if (logoUrl.isNotEmpty()) {
            Glide.with(this).load(ImageUtils.buildImageRequest(logoUrl)).into(binding.authorAvatar)
        }
        binding.authorName.text = bundle.getString("event_name", "")
        binding.likeLabel.setOnClickListener(ClickRouter(this, 0))
        binding.tertiaryButton.setOnClickListener(ActionClickListener(this, 1))
        // The share icon stays hidden, and the action row stays hidden until renderState has an
        // employer to show in it.
        binding.shareIcon.visibility = View.GONE
        binding.actionRow.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Without a presenter nothing is fetched and the service is not bound.
        val current = presenter ?: return
        // When the presenter still holds the employer from an earlier start, it is redrawn from
        // memory rather than fetched again.
        if (current.chatRequest == null) {
            // The fetch is keyed by the registration and event ids from the arguments, with the
            // fourth argument left empty, and reports to an EmployerFetchCallback built on the
            // presenter.
            EventRepository.loadEmployerDetail(
                EmployerFetchCallback(current),
                bundle.getString("registration_id", ""),
                bundle.getString("event_id", ""),
                ""
            )
        } else {
            renderState(this)
        }
        if (!serviceBound) {
            // bindService returns false when the binding fails, leaving serviceBound false so the
            // next onStart tries again; BIND_AUTO_CREATE creates the service for as long as the
            // binding exists.
            serviceBound = bindService(Intent(this, VCFSocketService::class.java), current.connection, BIND_AUTO_CREATE)
        }
    }

    override fun onDestroy() {
        val current = presenter
        // Unbinding needs the same connection object that was bound, so it is skipped when the
        // presenter is gone.
        if (serviceBound && current != null) {
            unbindService(current.connection)
            serviceBound = false
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Before the employer has loaded the menu stays empty; the invalidateOptionsMenu call in
        // renderState builds it once data is there.
        val employer = presenter?.chatRequest ?: return true
        // isFull is read as the current mark: a marked employer offers to remove it, an unmarked
        // one to add it.
        val title = getString(if (employer.isFull) R.string.ed_not_interested else R.string.ed_interested)
        val item = menu.add(Menu.NONE, R.id.employer_detail_interested, Menu.NONE, title)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        // Marked by the fair's organisers, the mark cannot be removed by the student.
        item.isEnabled = !(employer.isFull && bundle.getBoolean("top_ten_notified"))
        item.setOnMenuItemClickListener(EmployerMenuItemListener(employer, this))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Opens the video chat the employer's rep started with the student. */
    fun openJoinChat() {
        // Does nothing until the employer has loaded; the chat extras come from the loaded
        // employer, the registration id and logo from the arguments.
        val employer = presenter?.chatRequest ?: return
        val intent = Intent(this, JoinChatActivity::class.java)
        intent.putExtra("EVENT_REGISTRATION_ID", bundle.getString("registration_id", ""))
        intent.putExtra("CHAT_REQUEST_ID", employer.registrationUrl)
        intent.putExtra("CHAT_TIME", employer.maxItems)
        intent.putExtra("COMPANY_NAME", employer.title)
        intent.putExtra("COMPANY_INDUSTRY", employer.joinSelectedLabels())
        intent.putExtra("COMPANY_IMAGE", bundle.getString("logo_url", ""))
        startActivity(intent)
    }

    override fun onEmployerLoaded() {
        val current = presenter ?: return
        ChatRequestViewModel.subscribeToChat(current)
        val employerId = current.chatRequest?.description ?: ""
        // The job count is requested only when the employer's description field holds an id; the
        // URL is filled from that id, and success and error both report to a RatingCallback on the
        // presenter with the same code 6.
        if (employerId.isNotEmpty()) {
            val request = JsonObjectRequest.JsonObjectRequestBuilder(ApiEndpoint.URL_EMPLOYER_JOB_COUNT.formatV2(employerId))
            request.authenticated = true
            request.listener = DispatchAdapter(RatingCallback(current), 6)
            request.errorListener = ErrorHandler<Any>(RatingCallback(current), 6)
            NetworkConfig.prepareSecureRequest(request.build(), false)
        }
        // The employer is drawn at once, without waiting for the job count request.
        renderState(this)
    }

    override fun onEmployerCleared() {
        // runOnUiThread runs the action at once when already on the main thread and otherwise
        // posts it there, so this callback may arrive on any thread.
        runOnUiThread(DeferredAction(this, 0))
    }

    override fun onRatingUpdated() {
        renderState(this)
    }

    override fun onTopTenRemoved() {
        toast(R.string.ed_unmarked)
        // Each change of the mark rebuilds the menu so its title and enabled state follow the new
        // value.
        invalidateOptionsMenu()
    }

    override fun onTopTenAdded() {
        toast(R.string.ed_marked)
        invalidateOptionsMenu()
    }

    /** The RSVP made before joining a queue is done: its id is kept and the chat requested. */
    override fun showMessage(message: String) {
        bundle.putString("rsvp_id", message)
        presenter?.requestChat()
    }

    override fun showError() {
        toast(R.string.ed_request_failed)
    }

    override fun showLoading() {
        // Shows the ed_max_queue message in a dialog; the OK button has no listener and only
        // closes it.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.ed_max_queue))
            .setPositiveButton(getString(R.string.vf_ok), null)
            .show()
    }

    private fun toast(resId: Int) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmField val DEFAULT_INDEX = 0

        /** Shows the loaded employer and the state of the student's chat request. */
        @JvmStatic
        fun renderState(activity: EmployerDetailActivity) {
            // Nothing is drawn until the presenter holds an employer.
            val employer = activity.presenter?.chatRequest ?: return
            val binding = activity.binding
            binding.articleTitle.text = employer.title
            binding.subtitleLabel.text = employer.subtitle
            binding.subtitleLabel.visibility = if (employer.subtitle.isEmpty()) View.GONE else View.VISIBLE
            // The picture from the employer's location field is loaded only when no logo_url was
            // passed, so the logo set in onCreate is never replaced.
            if (employer.location.isNotEmpty() && activity.bundle.getString("logo_url", "").isEmpty()) {
                Glide.with(activity).load(ImageUtils.buildImageRequest(employer.location)).into(binding.authorAvatar)
            }

            binding.commentCount.text = employer.address
            binding.commentRow.visibility = if (employer.address.isEmpty()) View.GONE else View.VISIBLE
            // likeRow depends only on length: a 250-character address shows it, a 150-character
            // one hides it, while the address row itself shows for any non-empty address.
            binding.likeRow.visibility = if (employer.address.length > 200) View.VISIBLE else View.GONE

            // fillFlow clears each flow before adding, so a redraw does not duplicate chips.
            fillFlow(activity, binding.tagFlow, employer.selectedLabels)
            binding.tagRow.visibility = if (employer.selectedLabels.isEmpty()) View.GONE else View.VISIBLE
            fillFlow(activity, binding.chipFlow, employer.majors)
            binding.imageRow.visibility = if (employer.majors.isEmpty()) View.GONE else View.VISIBLE
            binding.readTimeLabel.text = employer.categories.joinToString(", ")
            binding.readTimeRow.visibility = if (employer.categories.isEmpty()) View.GONE else View.VISIBLE
            binding.categoryLabel.text = employer.positionTypes.joinToString(", ")
            binding.categoryLabel.visibility = if (employer.positionTypes.isEmpty()) View.GONE else View.VISIBLE

            // The profile row is looked up by id rather than taken from the binding.
            renderProfile(activity, activity.findViewById(R.id.employer_detail_profile_row), employer)
            renderBooths(activity, binding.bodyRow, employer)
            renderReps(activity, binding.summaryRow, employer)

            if (employer.contactInfo.isNotEmpty()) {
                binding.footerRow.visibility = View.VISIBLE
                LinkHelper.setHtml(employer.contactInfo, binding.htmlBody)
            } else {
                binding.footerRow.visibility = View.GONE
            }

            binding.followButton.visibility = View.GONE
            // The jobs button is labeled with the capacity count and shown only for a count above
            // zero; with 0 it is hidden but still gets its listener.
            binding.secondaryButton.text = activity.getString(R.string.ed_jobs, employer.capacity)
            binding.secondaryButton.visibility = if (employer.capacity > 0) View.VISIBLE else View.GONE
            binding.secondaryButton.setOnClickListener(EventClickListener(0, activity, employer))
            renderChat(activity, binding, employer)
            // The action row hidden in onCreate is revealed once there is an employer, and the
            // menu is rebuilt because its title depends on the employer's mark.
            binding.actionRow.visibility = View.VISIBLE
            activity.invalidateOptionsMenu()
        }

        private fun renderChat(activity: EmployerDetailActivity, binding: ArticleBinding, employer: EventDetail) {
            // Without RSVP support the chat area and both chat buttons are hidden and nothing else
            // is set.
            if (!employer.allowsRsvp) {
                binding.metaRow.visibility = View.GONE
                binding.primaryButton.visibility = View.GONE
                binding.tertiaryButton.visibility = View.GONE
                return
            }
            binding.metaRow.visibility = View.VISIBLE
            val status = employer.startText
            // Worked cases: registrationUrl "r1" with status "waiting" is queued; "r1" with a
            // non-empty deadline and status "ended" is started; an empty registrationUrl is
            // neither, whatever the status. started requires !queued, so queued takes precedence.
            val queued = employer.registrationUrl.isNotEmpty() &&
                (status == "waiting" || status == "acknowledged" || status == "selected")
            val started = employer.registrationUrl.isNotEmpty() && employer.deadline.isNotEmpty() && !queued
            // With neither flag set, the label shows the count of available reps.
            binding.statusLabel.text = when {
                started -> activity.getString(R.string.ed_chat_started)
                queued -> activity.getString(R.string.ed_in_queue)
                else -> activity.getString(R.string.ed_reps_available, employer.sessionCount)
            }
            binding.dateLabel.text = employer.getDateText(activity)
            // A started chat hides the date and the join or leave button and shows tertiaryButton
            // instead, whose listener was set in onCreate.
            binding.dateRow.visibility = if (started) View.GONE else View.VISIBLE
            binding.tertiaryButton.visibility = if (started) View.VISIBLE else View.GONE
            binding.primaryButton.visibility = if (started) View.GONE else View.VISIBLE
            if (queued) {
                binding.primaryButton.text = activity.getString(R.string.ed_leave_queue)
                binding.primaryButton.setOnClickListener(ClickHandler(activity, 3))
            } else {
                binding.primaryButton.text = activity.getString(R.string.ed_join_queue)
                // Join is enabled when reps are available or no registration exists yet:
                // sessionCount 0 with an empty registrationUrl stays enabled, sessionCount 0 with
                // "r1" outside the queue is disabled.
                binding.primaryButton.isEnabled = employer.sessionCount > 0 || employer.registrationUrl.isEmpty()
                binding.primaryButton.setOnClickListener(QueueClickListener(activity, 3))
            }
        }

        private fun renderBooths(activity: EmployerDetailActivity, row: LinearLayout, employer: EventDetail) {
            // Child 0 is kept and every later child removed, so a redraw replaces the booth lines
            // instead of appending to them.
            while (row.childCount > 1) {
                row.removeViewAt(1)
            }
            for (time in employer.timeSlots) {
                val line = TextView(activity)
                // Notes and room are joined, skipping empty ones: notes "Hall B" and room "12"
                // give "Hall B · 12", notes "Hall B" alone gives "Hall B", and with both empty
                // only the label is shown.
                val where = listOf(time.notes, time.room).filter { it.isNotEmpty() }.joinToString(" · ")
                line.text = if (where.isEmpty()) time.label else time.label + "\n" + where
                line.setPadding(0, 12, 0, 12)
                // A location takes precedence over a URL; a booth with neither gets no click
                // listener.
                if (time.location.isNotEmpty()) {
                    line.setOnClickListener(DelegatingClickListener(activity, time, employer, 0))
                } else if (time.url.isNotEmpty()) {
                    line.setOnClickListener(ClickAction(4, time, activity))
                }
                row.addView(line)
            }
            row.visibility = if (employer.timeSlots.isEmpty()) View.GONE else View.VISIBLE
        }

        /** The fair's profile fields that the employer filled in, one "Label: value" line each. */
        private fun renderProfile(activity: EmployerDetailActivity, row: LinearLayout, employer: EventDetail) {
            // This row is cleared fully rather than keeping its first child as the booth and rep
            // rows do.
            row.removeAllViews()
            for (field in employer.customFields) {
                val line = TextView(activity)
                line.text = field.label + ": " + fieldText(field.value)
                line.setPadding(0, 8, 0, 8)
                row.addView(line)
            }
            row.visibility = if (employer.customFields.isEmpty()) View.GONE else View.VISIBLE
        }

        /** A picklist value shows its labels; any other value its text. */
        private fun fieldText(value: Any?): String = when (value) {
            is JSONArray -> (0 until value.length()).joinToString(", ") { fieldText(value.opt(it)) }
            is JSONObject -> value.optString("_label", value.toString())
            else -> value.toString()
        }

        private fun renderReps(activity: EmployerDetailActivity, row: LinearLayout, employer: EventDetail) {
            // Like the booths row, the first child stays and only the rep lines after it are
            // rebuilt.
            while (row.childCount > 1) {
                row.removeViewAt(1)
            }
            for (contact in employer.contacts) {
                val line = TextView(activity)
                // A rep without a title shows the name alone, otherwise "name, title".
                line.text = if (contact.title.isEmpty()) contact.name else contact.name + ", " + contact.title
                line.setPadding(0, 8, 0, 8)
                row.addView(line)
            }
            row.visibility = if (employer.contacts.isEmpty()) View.GONE else View.VISIBLE
        }

        private fun fillFlow(activity: EmployerDetailActivity, flow: FlowLayout, labels: List<String>) {
            flow.removeAllViews()
            for (label in labels) {
                val chip = TextView(activity)
                chip.text = label
                chip.setPadding(16, 8, 16, 8)
                flow.addView(chip)
            }
        }
    }
}
