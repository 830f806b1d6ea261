/*
 * Shows a virtual fair's chats and keeps them current. `onRefresh` starts
 * `EventRepository.loadChatList` with a callback built from the parent activity's presenter and
 * turns the spinner on. `refreshChats` reads that presenter's `currentChat` and `history`: it
 * sorts the chats into the adapter's two lists, toggles the info menu item, opens a pending
 * chat-notes screen and stops the spinner. `onResume` attaches the adapter and refresh listener
 * the first time. `onResume`, `onPause` and `onHiddenChanged` all trigger refreshes. Tapping a
 * chat opens `JoinChatActivity` with the chat's details as extras.
 */
package app.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event.Chat
import app.event.Employer
import app.event.Session
import app.event.EventRepository
import app.mvp.ViewBindingFragment
import prefs.PreferenceStore
import app.ui.actions.ClickActionListener
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import com.torlator.csmandroid.CSMFirebaseMessagingService
import com.torlator.csmandroid.R
import app.binding.VfChatsBinding as FragmentVfChatsBinding
import com.torlator.csmandroid.ui.chat_notes.ChatNotesActivity
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter

class VirtualFairChatsFragment :
    ViewBindingFragment<FragmentVfChatsBinding>(FragmentVfChatsBinding::inflate), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until `onCreateOptionsMenu` runs; `refreshChats` uses safe calls, so it skips the
     * toggle before the menu exists.
     */
    var menuItem: MenuItem? = null
    /**
     * One adapter instance lives with the fragment. It is attached to the RecyclerView in
     * `onResume` only while the view has no adapter.
     */
    val adapter = ChatListAdapter(this)


    /**
     * Sets the content data for this fragment.
     */
    fun refreshChats() {
        // Set content visibility
        binding.recyclerView.visibility = View.VISIBLE
        // These two lines run on every call, even before the early returns, and even when
        // `history` is empty.
        binding.emptyState.visibility = View.GONE

        // Exit early for invalid data
        val parentActivity = activity as VirtualFairActivity
        // Each early return still stops the spinner that `onRefresh` turned on.
        if (parentActivity.presenter == null) {
            setRefreshing(false)
            return
        }
        val parentPresenter = parentActivity.presenter as VirtualFairDetailPresenter
        if (parentPresenter.currentChat == null) {
            setRefreshing(false)
            return
        }

        val chat: Session = parentPresenter.currentChat!!
        if (!chat.joinInfo.isNullOrBlank()) {
            // The info item shows only when `joinInfo` has non-blank text. Selecting it opens the
            // join-info dialog in `onOptionsItemSelected`.
            menuItem?.setVisible(true)
        } else {
            menuItem?.setVisible(false)
        }
        val companies = parentPresenter.history
        // Becomes `adapter.totalCount`, the denominator in the priority header.
        val total = chat.studentQueueMax

        // Organize Companies
        adapter.priorityChats.clear()
        // Both lists are cleared before refilling so repeated refreshes do not duplicate rows. For
        // example, statuses [waiting, concluded, selected] give priority [waiting, selected] and
        // other [concluded]; order within each list is kept.
        adapter.otherChats.clear()
        adapter.totalCount = total
        if (companies != null) {
            for (company in companies) {
                if ("waiting" == company.chatStatus || "abandoned" == company.chatStatus || "acknowledged" == company.chatStatus || "selected" == company.chatStatus) {
                    adapter.priorityChats.add(company)
                } else {
                    adapter.otherChats.add(company)
                }
            }
        }
        adapter.notifyDataSetChanged()


        // Open the chat notes screen for a chat that has ended, if one is pending.
        val preferences = PreferenceStore.get(
            requireContext(), "com.torlator.csmandroid"
        )
        // The pending id is removed with a synchronous `commit()` before the screen opens, so a
        // later refresh does not open the notes again.
        if (preferences.contains("chat_end_id")) {
            val chatId =
                preferences.getString("chat_end_id", "")
            preferences.sharedPreferences.edit().remove("chat_end_id").commit()
            openChatNotes(chatId)
        }

        setRefreshing(false)
    }

    /**
     * Passes the id as the "chat_id" extra. The slide transition is applied only while the
     * fragment is still attached.
     */
    fun openChatNotes(chatId: String) {
        val intent = Intent(
            activity,
            ChatNotesActivity::class.java
        )
        intent.putExtra("chat_id", chatId)
        startActivity(intent)
        if (activity != null) {
            activity!!.overridePendingTransition(
                R.anim.anim_right_to_left_part_one,
                R.anim.anim_right_to_left_part_two
            )
        }
    }


    /** A tapped chat opens that chat. */
    fun onEmployerSelected(employer: Employer) = openJoinChat(employer)

    fun openJoinChat(company: Employer) {
        // Stop showing the System notification if the user entered from one of these.
        if (company.chatId.isNotEmpty() && CSMFirebaseMessagingService.startedChatNotificationIds.containsKey(
                company.chatId
            )
        ) {
            // The map entry is removed even when its id is null, and only a non-null id cancels a
            // notification.
            val id: Int? =
                CSMFirebaseMessagingService.startedChatNotificationIds.get(company.chatId)
            CSMFirebaseMessagingService.startedChatNotificationIds.remove(company.chatId)
            if (id != null) {
                val notificationManager =
                    activity?.getSystemService(Context.NOTIFICATION_SERVICE)
                (notificationManager as NotificationManager).cancel(id)
            }
        }

        val intent = Intent(activity, JoinChatActivity::class.java)
        // True when exactly one priority chat remains.
        intent.putExtra("isLastChat", (adapter.priorityChats.size == 1))
        // If the presenter or its `currentChat` is null, the "fairEndTime" extra is null.
        val presenter = (activity as VirtualFairActivity).presenter as VirtualFairDetailPresenter?
        intent.putExtra("fairEndTime", presenter?.currentChat?.virtualEnd?.time)
        intent.putExtra("EVENT_REGISTRATION_ID", company.registrationId)
        intent.putExtra("CHAT_REQUEST_ID", company.chatRequestId)
        intent.putExtra("CHAT_TIME", company.individualChatTime)
        intent.putExtra("COMPANY_NAME", company.name)
        intent.putExtra("COMPANY_INDUSTRY", company.industryLabels)
        intent.putExtra("COMPANY_IMAGE", company.logoUrl)
        startActivity(intent)
        if (activity != null) {
            activity!!.overridePendingTransition(
                R.anim.anim_left_to_right_part_one,
                R.anim.anim_left_to_right_part_two
            )
        }
    }


    /**
     * Posting through the swipe layout's view queue makes the change run on the UI thread after
     * work already queued there.
     */
    fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.post(SetRefreshingRunnable(this, refreshing))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for `onCreateOptionsMenu` to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_vf_chats, menu)
        // Kept so `refreshChats` can show or hide the item later.
        menuItem = menu.findItem(R.id.info)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Restore the toolbar and reload the chats whenever the fragment is shown again
        if (!hidden) {
            val parentActivity = activity as VirtualFairActivity
            parentActivity.setSupportActionBar(binding.toolbar)
            parentActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            onRefresh()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.info) {
            (activity as VirtualFairActivity).showJoinInfoDialog()
        }
        // Returning false lets the selection continue through normal menu processing even after
        // the dialog opens.
        return false
    }

    override fun onPause() {
        super.onPause()
        val parentActivity = activity as VirtualFairActivity
        // Refreshes only when the activity reports this fragment as current.
        if (parentActivity.getCurrentFragment() === this) {
            onRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        val parentActivity = activity as VirtualFairActivity
        if (parentActivity.getCurrentFragment() === this) {
            // The null-adapter check makes this setup run once per view. Because `onViewCreated`
            // does not attach the adapter, the list stays empty until this fragment is current in
            // `onResume`.
            if (binding.recyclerView.adapter == null) {
                parentActivity.setSupportActionBar(binding.toolbar)
                parentActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                binding.recyclerView.adapter = adapter
                binding.swipeRefresh.setOnRefreshListener(this)
            }
            onRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider's orientation is read from the layout manager just set. A
        // `LinearLayoutManager` built this way is vertical.
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                binding.recyclerView.context,
                (binding.recyclerView.layoutManager as LinearLayoutManager?)!!.orientation
            )
        )
        binding.fab.setOnClickListener(ClickActionListener(this, 4))
    }

    override fun onRefresh() {
        val parentActivity = activity as VirtualFairActivity
        val presenter: VirtualFairDetailPresenter? =
            parentActivity.presenter as VirtualFairDetailPresenter?
        if (presenter != null) {
            // Throws if the fragment has no arguments. A missing key gives an empty event id.
            val eventId: String = arguments!!.getString(
                "event_id",
                ""
            )!!
            // Load the chat list for this event
            EventRepository.loadChatList(
                RegistrationsRefreshCallback(presenter), eventId
            )
            // The spinner is turned on only when a load has been started.
            setRefreshing(true)
        } else {
            // Without a presenter, nothing is loaded and the spinner is turned off.
            setRefreshing(false)
        }
    }

}
