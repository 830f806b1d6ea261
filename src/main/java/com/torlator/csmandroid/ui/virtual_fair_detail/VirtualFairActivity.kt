package com.torlator.csmandroid.ui.virtual_fair_detail

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.documents.conversion.ResponseDispatcher
import app.event.Employer
import app.event.EventRepository
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import app.ui.BadgeCountCallback
import app.ui.EventDetailsCallback
import app.ui.VirtualFairChatsFragment
import app.ui.VirtualFairDetailFragment
import app.ui.VirtualFairListFragment
import app.ui.VirtualFairProfileFragment
import app.ui.VirtualFairView
import com.torlator.csmandroid.R
import com.torlator.csmandroid.VCFSocketService
import com.torlator.csmandroid.databinding.ActivityVirtualFairBinding
import com.torlator.csmandroid.ui.employer_detail.EmployerDetailActivity

/**
 * Virtual career fair hub: the fair itself, its employers and their chat queues, the student's
 * chats and the student's fair profile, one bottom-navigation tab each. Started with "event_id"
 * (and optionally "emp_count"), which every tab fragment gets as its arguments.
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

    /** The presenter, under the name the chat handlers use to end a chat. */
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
        for (fragment in fragments) {
            fragment.arguments = Bundle(arguments)
            transaction.add(binding.container.id, fragment)
            if (fragment !== virtualFairFragment) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNow()
        shownFragment = virtualFairFragment

        navigation.setOnNavigationItemSelectedListener(ResponseDispatcher(this, 0))
        navigation.selectedItemId = R.id.menu_video
    }

    override fun onStart() {
        super.onStart()
        presenter?.let {
            it.repository.loadEventDetails(EventDetailsCallback(it), eventId, arguments.getInt("emp_count", 0), "career_fair")
            EventRepository.loadChatList(BadgeCountCallback(it), eventId)
        }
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

    /** Shows one tab's fragment and hides the one shown before. */
    fun showFragment(fragment: Fragment) {
        val previous = shownFragment
        if (previous === fragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (previous != null) {
            transaction.hide(previous)
        }
        transaction.show(fragment)
        transaction.commit()
        shownFragment = fragment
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

    override fun addRegistration(registration: Employer) {
        presenter?.history?.add(registration)
        refreshChats()
    }

    override fun hideEmptyState() {
        showEmployers()
    }

    override fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun onEventDetailsLoaded() {
        virtualFairFragment.dismissDialog()
        if (virtualFairFragment.view != null) {
            virtualFairFragment.updateResumeSection()
        }
        presenter?.loadChatProfile(eventId)
        if (shownFragment === employersFragment) {
            employersFragment.reloadList(true)
        }
        if (shownFragment === chatsFragment) {
            refreshChats()
        }
    }

    override fun refreshRegistrationList() {
        showEmployers()
        refreshChats()
    }

    override fun showChatLink() {
        if (virtualFairFragment.view != null) {
            virtualFairFragment.updateResumeSection()
        }
    }

    override fun showChatRequestError() {
        toast(R.string.vf_chat_request_error)
    }

    override fun showEmptyState() {
        if (virtualFairFragment.view != null) {
            virtualFairFragment.updateResumeSection()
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

    override fun showLoading() {
        toast(R.string.vf_resume_shared)
        if (virtualFairFragment.view != null) {
            virtualFairFragment.updateResumeSection()
        }
    }

    override fun showMessage(message: String) {
        showEmployers()
        if (shownFragment === chatsFragment) {
            refreshChats()
        }
    }

    override fun showNoAcknowledgedChat() {
        toast(R.string.vf_no_acknowledged_chat)
    }

    override fun showNoChat() {
        showEmployers()
    }

    override fun showNoEvents() {
        refreshChats()
    }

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

    override fun showSubscribed() {
        toast(R.string.vf_request_failed)
        if (virtualFairFragment.view != null) {
            virtualFairFragment.enableResumeControls()
        }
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

    override fun setBusy(busy: Boolean) {
        if (busy) {
            toast(R.string.vf_status_saved)
        }
    }

    override fun updateRegistrationCount() {
        refreshChats()
    }

    override fun updateUi() {
        if (virtualFairFragment.view != null) {
            virtualFairFragment.updateResumeSection()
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
