package com.torlator.csmandroid.ui.virtual_fair_detail

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.api.ApiClient
import app.binding.VfProfileBinding
import app.click2.ActionClickListener2
import app.documents.DocumentApi
import app.documents.conversion.ResponseDispatcher
import app.event.Employer
import app.event.EventRepository
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import app.ui.BadgeCountCallback
import app.ui.ChatAcknowledgedCallback
import app.ui.EventDetailsCallback
import app.ui.NotifyToggleListener
import app.ui.RegistrationLoadCallback
import app.ui.RegistrationsLoadCallback
import app.ui.RegistrationsRefreshCallback
import app.ui.SaveMenuVisibleListener
import app.ui.VirtualFairChatsFragment
import app.ui.VirtualFairDetailFragment
import app.ui.VirtualFairListFragment
import app.ui.VirtualFairProfileFragment
import app.ui.VirtualFairView
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.VCFSocketService
import com.torlator.csmandroid.databinding.ActivityVirtualFairBinding
import com.torlator.csmandroid.ui.ChatNotificationEnableActivity
import com.torlator.csmandroid.ui.NotificationEnableActivity
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity
import prefs.PreferenceStore
import java.util.Date

/**
 * Virtual career fair hub: the fair itself, its employers and their chat queues, the student's
 * chats and the student's fair profile, one bottom-navigation tab each. Started with "event_id"
 * (and optionally "emp_count", and "employerId" from a rep-online push), which every tab fragment
 * gets as its arguments. While the fair is live, or a chat is active, it binds the chat socket
 * service, whose queue and chat events reach the presenter.
 */
class VirtualFairActivity :
    PresenterActivity<VirtualFairDetailPresenter, VirtualFairView, ActivityVirtualFairBinding>(ViewBindingInflater.INFLATER),
    VirtualFairView {

    @JvmField val virtualFairFragment = VirtualFairDetailFragment()
    @JvmField val employersFragment = VirtualFairListFragment()
    @JvmField val chatsFragment = VirtualFairChatsFragment()
    @JvmField val resumeFragment = VirtualFairProfileFragment()

    /** Icon of the fair tab; tinted while that tab is selected. */
    lateinit var chatsIconImage: ImageView

    /** The presenter, under the name the fair fragment uses to cancel the RSVP. */
    val chatManager: VirtualFairDetailPresenter?
        get() = presenter

    private var shownFragment: Fragment? = null
    private var serviceBound = false

    private val eventId: String
        get() = arguments.getString("event_id", "")

    val profileIconLayout: View
        get() = iconOf(R.id.menu_profile)

    val chatsIconLayout: View
        get() = iconOf(R.id.menu_chat)

    override fun createPresenterFactory(): PresenterFactory<VirtualFairDetailPresenter> {
        @Suppress("UNCHECKED_CAST")
        return VirtualFairDetailPresenter.Factory(EventRepository.getInstance()) as PresenterFactory<VirtualFairDetailPresenter>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigation = binding.bottomNavigation
        if (navigation.menu.size() == 0) {
            navigation.inflateMenu(R.menu.virtual_fair_tabs)
        }
        chatsIconImage = findImage(navigation.findViewById(R.id.menu_video)) ?: ImageView(this)

        val fragments = listOf(virtualFairFragment, employersFragment, chatsFragment, resumeFragment)
        val transaction = supportFragmentManager.beginTransaction()
        for (restored in supportFragmentManager.fragments) {
            if (restored.id == binding.container.id) {
                transaction.remove(restored)
            }
        }
        shownFragment = virtualFairFragment
        for (fragment in fragments) {
            fragment.arguments = Bundle(arguments)
            transaction.add(binding.container.id, fragment)
            if (fragment !== virtualFairFragment) {
                transaction.hide(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        transaction.commitNow()

        navigation.setOnNavigationItemSelectedListener(ResponseDispatcher(this, 0))
        navigation.selectedItemId = openingTab()

        // A rep-online push names the employer: its detail opens once loaded.
        val employerId = arguments.getString("employerId", "")
        if (employerId.isNotEmpty()) {
            presenter?.let { EventRepository.loadEmployerDetail(RegistrationLoadCallback(it), employerId, eventId, "") }
        }
    }

    /**
     * The tab the pushes routed here ask for: a chat that was started or ended opens the chats (the
     * chats tab opens the notes of an ended one), an employer's rep coming online or going
     * offline opens the employers. Each flag is read once.
     */
    private fun openingTab(): Int {
        val store = PreferenceStore.getInstance(this, "com.torlator.csmandroid")
        val editor = store.preferences.edit()
        var tab = R.id.menu_video
        if (store.contains("emp_offline_id") || store.contains("favorite_employer_online_id")) {
            tab = R.id.menu_team
        }
        if (store.contains("chat_end_id") || store.contains("ready_to_chat_id")) {
            tab = R.id.menu_chat
        }
        for (key in listOf("emp_offline_id", "favorite_employer_online", "favorite_employer_online_id", "ready_to_chat_id", "virtual_fair_begins")) {
            editor.remove(key)
        }
        editor.commit()
        return tab
    }

    override fun onStart() {
        super.onStart()
        presenter?.let {
            it.repository.loadEventDetails(EventDetailsCallback(it), eventId, arguments.getInt("emp_count", 0), "career_fair")
            EventRepository.loadChatList(BadgeCountCallback(it), eventId)
        }
    }

    override fun onResume() {
        super.onResume()
        // A chat in progress (the student left its screen, or comes back to the fair) opens again.
        presenter?.let { EventRepository.loadChatList(ChatAcknowledgedCallback(it, this), eventId) }
    }

    override fun onDestroy() {
        val current = presenter
        if (serviceBound && current != null) {
            unbindService(current.serviceConnection)
            serviceBound = false
        }
        super.onDestroy()
    }

    fun getCurrentFragment(): Fragment? = shownFragment

    fun currentFragment(): Fragment? = getCurrentFragment()

    /**
     * Shows one tab's fragment and hides the one shown before. Only the shown one is resumed, so
     * each tab's onResume and onPause run as it comes and goes.
     */
    fun showFragment(fragment: Fragment) {
        val previous = shownFragment
        if (previous === fragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (previous != null) {
            transaction.hide(previous)
            transaction.setMaxLifecycle(previous, Lifecycle.State.STARTED)
        }
        transaction.show(fragment)
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        shownFragment = fragment
        transaction.commit()
    }

    fun openEmployerDetail(employer: Employer) {
        val intent = Intent(this, EmployerDetailActivity::class.java)
        intent.putExtra("event_id", eventId)
        intent.putExtra("logo_url", employer.logoUrl)
        intent.putExtra("registration_id", employer.registrationId)
        intent.putExtra("top_ten_notified", employer.topTenNotified)
        intent.putExtra("event_name", presenter?.currentChat?.title)
        intent.putExtra("rsvp_id", presenter?.currentChat?.rsvpId ?: "")
        intent.putExtra("is_vcf", true)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_up, R.anim.stay)
    }

    /** Shows how to join the fair, as the fair's organisers wrote it. */
    fun showJoinInfoDialog() {
        val joinInfo = presenter?.currentChat?.joinInfo ?: ""
        if (joinInfo.isBlank()) {
            return
        }
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.vf_join_info_title))
            .setMessage(Html.fromHtml(joinInfo, Html.FROM_HTML_MODE_COMPACT))
            .setPositiveButton(getString(R.string.vf_ok), null)
            .show()
    }

    /** An employer loaded for a rep-online push: its detail opens. */
    override fun addRegistration(registration: Employer) {
        openEmployerDetail(registration)
    }

    /** The employer list came back empty without a search or filter. */
    override fun hideEmptyState() {
        showEmployers()
        if (employersFragment.view != null) {
            employersFragment.binding.emptyLayout.visibility = View.VISIBLE
        }
    }

    override fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun onEventDetailsLoaded() {
        val current = presenter ?: return
        virtualFairFragment.dismissDialog()
        val session = current.currentChat
        if (virtualFairFragment.view != null && session != null) {
            virtualFairFragment.binding.collapsingToolbar.title = session.title
            virtualFairFragment.binding.headerTitle.text = session.title
            virtualFairFragment.binding.eventDescription.text = Html.fromHtml(session.description, Html.FROM_HTML_MODE_COMPACT).trim()
            virtualFairFragment.updateResumeSection()
        }
        current.loadChatProfile(eventId)
        DocumentApi.fetchStudentDocuments(RegistrationsLoadCallback(current))
        if (shownFragment === employersFragment) {
            employersFragment.reloadList(true)
        }
        if (shownFragment === chatsFragment) {
            chatsFragment.onRefresh()
        }
    }

    /** A queue was joined or left. */
    override fun refreshRegistrationList() {
        showEmployers()
        presenter?.let { EventRepository.loadChatList(RegistrationsRefreshCallback(it), eventId) }
    }

    /** The student RSVP'd to the fair. */
    override fun showChatLink() {
        if (virtualFairFragment.view != null) {
            virtualFairFragment.binding.loadingBar.visibility = View.GONE
            virtualFairFragment.updateResumeSection()
        }
    }

    override fun showChatRequestError() {
        toast(R.string.vf_chat_request_error)
        showEmployers()
    }

    /**
     * The student's chat profile came: the availability switches show it (busy only while
     * online), and a student who RSVP'd without a resume is asked, at most every fifteen days
     * while notifications are off, to turn chat notifications on and then to add a resume.
     */
    override fun showEmptyState() {
        val profile = presenter?.profile ?: return
        if (resumeFragment.view != null) {
            val profileBinding = resumeFragment.binding as VfProfileBinding
            profileBinding.progressBar.visibility = View.GONE
            profileBinding.onlineSwitch.setOnCheckedChangeListener(null)
            profileBinding.busySwitch.setOnCheckedChangeListener(null)
            profileBinding.onlineSwitch.isChecked = profile.status == "online" || profile.status == "busy"
            profileBinding.busySwitch.isChecked = profile.status == "busy"
            profileBinding.busySwitch.isEnabled = profileBinding.onlineSwitch.isChecked
            profileBinding.onlineSwitch.setOnCheckedChangeListener(NotifyToggleListener(resumeFragment))
            profileBinding.busySwitch.setOnCheckedChangeListener(SaveMenuVisibleListener(resumeFragment))
            // The shared resume: a pick comes back to the profile tab, whose save shares it.
            profileBinding.root.findViewById<TextView>(R.id.resume).apply {
                if (profile.resumeLabel.isNotEmpty()) text = profile.resumeLabel
                presenter?.currentChat?.let { setOnClickListener(ActionClickListener2(6, resumeFragment, it.attendees)) }
            }
        }
        val rsvpId = presenter?.currentChat?.rsvpId ?: ""
        if (rsvpId.isNotEmpty() && profile.resumeId.isEmpty() &&
            NotificationEnableActivity.ReminderCheck.shouldPromptNotifications(this, "ACTION_RSVP_VIRTUAL_FAIR")) {
            PreferenceStore.getInstance(this, "com.torlator.csmandroid").preferences.edit()
                .putString("ACTION_RSVP_VIRTUAL_FAIR", PreferenceStore.encode(Date().time.toString())).commit()
            val intent = Intent(this, ChatNotificationEnableActivity::class.java)
            intent.putExtra("event_id", eventId)
            intent.putExtra("rsvp_id", rsvpId)
            intent.putExtra("no_resume_attached", true)
            startActivity(intent)
        }
    }

    override fun showErrorDialog(errorType: ApiClient.ErrorType) {
        virtualFairFragment.dismissDialog()
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.vf_load_error))
            .setPositiveButton(getString(R.string.vf_ok)) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    override fun showErrorMessage(errorType: ApiClient.ErrorType) {
        employersFragment.setRefreshing(false)
        toast(R.string.vf_load_error)
    }

    override fun showEventEnded() {
        toast(R.string.vf_event_ended)
    }

    /** The resume was shared with the fair's employers. */
    override fun showLoading() {
        ifBuilt {
            virtualFairFragment.mResumeProgress.visibility = View.GONE
            virtualFairFragment.mResumeSubmitSuccess.visibility = View.VISIBLE
            virtualFairFragment.enableResumeControls()
        }
        toast(R.string.vf_resume_shared)
    }

    /**
     * A socket event changed an employer's queue or chat: both lists are loaded again, while the
     * fair is in front (loading them registers the fair's listeners on the chats' channels, which
     * would replace the one of a chat screen over the fair).
     */
    override fun showMessage(message: String) {
        showEmployers()
        if ((application as CSMApplication).currentActivity !== this) {
            return
        }
        if (employersFragment.view != null) {
            employersFragment.reloadList(true)
        }
        presenter?.let { EventRepository.loadChatList(RegistrationsRefreshCallback(it), eventId) }
    }

    /** No chat is in progress: the lists stay as they are. */
    override fun showNoAcknowledgedChat() {
        showEmployers()
    }

    /** The employer list has rows (or a search or filter is on). */
    override fun showNoChat() {
        showEmployers()
        if (employersFragment.view != null) {
            employersFragment.binding.emptyLayout.visibility = View.GONE
        }
    }

    /** The student has no chats at this fair. */
    override fun showNoEvents() {
        if (chatsFragment.view != null) {
            chatsFragment.refreshChats()
            chatsFragment.binding.emptyState.visibility = View.VISIBLE
        }
    }

    /** The RSVP was cancelled. */
    override fun showRegistrationAdded() {
        toast(R.string.vf_registration_cancelled)
        if (virtualFairFragment.view != null) {
            virtualFairFragment.updateResumeSection()
        }
    }

    override fun showRemoveSuccess() {
        toast(R.string.vf_request_failed)
    }

    override fun showStatusBanner(serviceConnection: VcfServiceConnection) {
        if (!serviceBound) {
            serviceBound = bindService(Intent(this, VCFSocketService::class.java), serviceConnection, BIND_AUTO_CREATE)
        }
    }

    /** The resume could not be shared. */
    override fun showSubscribed() {
        ifBuilt {
            virtualFairFragment.mResumeProgress.visibility = View.GONE
            virtualFairFragment.mResumeSubmitError.visibility = View.VISIBLE
            virtualFairFragment.enableResumeControls()
        }
        toast(R.string.vf_request_failed)
    }

    override fun showWaitingList() {
        refreshChats()
    }

    override fun updateItemStatus(position: Int, status: String) {
        val participants = presenter?.participants ?: return
        if (position in participants.indices) {
            participants[position].topTenId = status
        }
        showEmployers()
    }

    override fun setBadgeText(text: String) {
        val navigation = binding.bottomNavigation
        if (text.isEmpty()) {
            navigation.removeBadge(R.id.menu_chat)
        } else {
            navigation.getOrCreateBadge(R.id.menu_chat).setText(text)
        }
    }

    /** The chat availability was saved (true) or not. */
    override fun setBusy(busy: Boolean) {
        if (busy) {
            toast(R.string.vf_status_saved)
            ifBuilt { resumeFragment.mSaveMenuItem.isVisible = false }
        }
    }

    override fun updateRegistrationCount() {
        refreshChats()
    }

    /** The student's documents came: the resume section can offer them. */
    override fun updateUi() {
        if (virtualFairFragment.view != null) {
            virtualFairFragment.updateResumeSection()
        }
    }

    /**
     * Runs the update of views that a fragment makes later than its layout (the resume dialog's,
     * the save item of the profile menu); before they are made there is nothing to update.
     */
    private fun ifBuilt(update: () -> Unit) {
        try {
            update()
        } catch (notYet: UninitializedPropertyAccessException) {
        }
    }

    private fun refreshChats() {
        if (chatsFragment.view != null) {
            chatsFragment.refreshChats()
        }
    }

    /** Puts the presenter's employers into the employer list. */
    private fun showEmployers() {
        val current = presenter ?: return
        if (employersFragment.view == null) {
            return
        }
        employersFragment.adapter.submitList(current.participants, current.totalCount)
        employersFragment.setRefreshing(false)
    }

    private fun iconOf(itemId: Int): View {
        val item = binding.bottomNavigation.findViewById<View>(itemId)
        return findImage(item) ?: item
    }

    private fun findImage(view: View?): ImageView? {
        if (view is ImageView) {
            return view
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val image = findImage(view.getChildAt(index))
                if (image != null) {
                    return image
                }
            }
        }
        return null
    }

    private fun toast(resId: Int) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
    }
}
