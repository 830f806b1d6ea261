/*
 * Shows a fair's employer chat queue as a swiping, paging list inside VirtualFairActivity, and all
 * data comes from that activity's VirtualFairDetailPresenter. Full reloads (resume, unhide,
 * pull-to-refresh, clearing the search, filter results) go through reloadList, and page loads come
 * from the scroll listener. Both call presenter.loadChats with the current search text. The
 * loadingMore flag is shared by reloadList, setRefreshing and the scroll listener, and it keeps a
 * second page request from starting while one is pending. skipNextResume links onActivityResult to
 * onResume so a filter change triggers one reload, not two. Row taps reach startChat or the
 * activity's employer detail, and a right swipe toggles an employer's topTen mark on the server.
 */
package app.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torlator.csmandroid.CSMFirebaseMessagingService
import com.torlator.csmandroid.R
import app.binding.SwipeRefreshBinding as FragmentVfEmpListBinding
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter
import org.json.JSONObject
import app.event.Employer
import app.event.EventRepository
import app.mvp.ViewBindingFragment
import app.json.JsonWrapper
import app.json.AppSettings
import app.ellezo.employerlist.SearchEditorActionListener
import app.ellezo.employerlist.ActivityClickListener
import app.ellezo.ui.RefreshTask
import app.employer.ui.ClickRouter
import androidx.recyclerview.widget.DividerItemDecoration as ListDivider

class VirtualFairListFragment : ViewBindingFragment<FragmentVfEmpListBinding>(FragmentVfEmpListBinding::inflate), SwipeRefreshLayout.OnRefreshListener, QueueListener {


    /**
     * The adapter gets this fragment as its QueueListener, so row taps come back through
     * openJoinChat and openChatDetails. Its items list is also what the swipe callbacks index by
     * adapter position.
     */
    val adapter = QueueAdapter(this)

    /**
     * Set true by reloadList and by a scroll-triggered page load. Within this file only
     * setRefreshing(false) sets it back to false, so no further page is requested until that call
     * arrives.
     */
    private var loadingMore = false

    /**
     * Raw JSON returned by the filter screen. It is reset to empty on every filter result that
     * carries data and is refilled only when has_filter is true.
     */
    var filterJson: String = ""

    var hasFilter = false
    /**
     * Set when a filter result has already started a reload. onResume clears it every time, so
     * only the single resume that follows is skipped.
     */
    private var skipNextResume = false
    /**
     * Kept in a field so onStart can detach the previous watcher before adding a new one.
     * Otherwise each restart would stack another watcher, and clearing the search would reload
     * once per watcher.
     */
    private var searchWatcher: TextWatcher? = null

    /**
     * A matching entry in startedChatNotificationIds is removed before its notification is
     * cancelled, so a later startChat for the same chat cancels nothing. An employer with an empty
     * chatId skips this step.
     */
    fun startChat(employer: Employer) {
        val fcmId = employer.chatId
        if (fcmId.isNotEmpty() && CSMFirebaseMessagingService.startedChatNotificationIds.containsKey(fcmId)) {
            val id = CSMFirebaseMessagingService.startedChatNotificationIds.remove(fcmId)
            id?.let {
                val notificationManager =
                    activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(id.toInt())
            }
        }

        val intent = Intent(activity, JoinChatActivity::class.java)
        // isLastChat is true only when the activity's employersFragment adapter holds exactly one
        // item.
        intent.putExtra("isLastChat", (activity as VirtualFairActivity).employersFragment.adapter.items.size == 1)
        // fairEndTime is null when the presenter is not a VirtualFairDetailPresenter, or when it
        // has no currentChat or no virtualEnd.
        intent.putExtra("fairEndTime", ((activity as VirtualFairActivity).presenter as? VirtualFairDetailPresenter)?.currentChat?.virtualEnd?.time)
        intent.putExtra("EVENT_REGISTRATION_ID", employer.registrationId)
        intent.putExtra("CHAT_REQUEST_ID", employer.chatRequestId)
        intent.putExtra("CHAT_TIME", employer.individualChatTime)
        intent.putExtra("COMPANY_NAME", employer.name)
        intent.putExtra("COMPANY_INDUSTRY", employer.industryLabels)
        intent.putExtra("COMPANY_IMAGE", employer.logoUrl)
        startActivity(intent)
        // Called right after startActivity so the slide animations apply to this launch.
        activity?.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    /**
     * Passes chatId to the repository's cancelChat, along with a RemoveRegistrationCallback built
     * from the presenter and the same id to receive the result. The !! throws if the activity has
     * no presenter.
     */
    fun requestChatById(chatId : String) {
        val presenter = (activity as VirtualFairActivity).presenter!! as VirtualFairDetailPresenter
        presenter.repository.cancelChat(RemoveRegistrationCallback(presenter, chatId), chatId)
    }

    fun showChatDetail(employer: Employer) {
        (activity as VirtualFairActivity).openEmployerDetail(employer)
    }

    /** A tapped row opens the employer's detail, where its chat queue can be joined. */
    override fun openJoinChat(registration: Employer) = showChatDetail(registration)

    /** The chat a rep started with the student (selected) opens. */
    override fun openChatDetails(registration: Employer) = startChat(registration)

    /** A row whose chat is in progress opens that chat. */
    fun onEmployerSelected(employer: Employer) = startChat(employer)


    /**
     * clearList is passed straight to loadChats, and the second argument is false here, unlike the
     * true used for scroll-triggered page loads. The keyboard is hidden first. When nothing has
     * focus, a new detached View stands in so the call still has a view to read a window token
     * from.
     */
    fun reloadList(clearList: Boolean) {
        setRefreshing(true)
        // A reload also blocks scroll-triggered page loads until setRefreshing(false) clears the flag.
        loadingMore = true
        val searchField = activity?.findViewById<EditText>(R.id.searchField)

        val currentFocusView = (activity as VirtualFairActivity).currentFocus ?: View(activity)

        val imm: InputMethodManager = (activity as VirtualFairActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)

        (activity as VirtualFairActivity).presenter.let {
            (it as? VirtualFairDetailPresenter)?.loadChats(
                clearList,
                false,
                searchField?.text.toString()
            )
        }
    }

    /**
     * Posting the RefreshTask to swipeRefresh defers it to the UI thread's queue, while
     * loadingMore changes at once.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        loadingMore = isRefreshing
        binding.swipeRefresh.post(
            RefreshTask(this, isRefreshing, 1)
        )
    }

    /**
     * Building the filter keeps a fixed order: filter_string, then chat_not_started, then
     * chat_concluded, then topten. For example, with filter_string "S" and only chat_not_started
     * and topten true, presenter.filter becomes "S&chat_not_started=1&topten=1". The !! on
     * filter_json throws if has_filter is true but no JSON came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            // result of the filter screen
            1 -> {
                // A filter screen closed without returning data leaves the current filter as it is.
                if (data == null) return
                // Cleared before reading, so a result without a filter leaves no stale JSON
                // behind.
                filterJson = ""
                hasFilter = data.getBooleanExtra("has_filter", false)
                val presenter = (activity as VirtualFairActivity).presenter!! as VirtualFairDetailPresenter
                if (hasFilter) {
                    run {
                        filterJson = data.getStringExtra("filter_json")!!
                        val filterObj = JsonWrapper(JSONObject(filterJson))
                        var newFilter = filterObj.getString("filter_string")
                        if(filterObj.getBoolean("chat_not_started",false)){
                            newFilter +="&chat_not_started=1"
                        }
                        if(filterObj.getBoolean("chat_concluded",false)){
                            newFilter +="&chat_concluded=1"
                        }
                        if(filterObj.getBoolean("topten",false)){
                            newFilter +="&topten=1"
                        }
                        presenter.filter = newFilter
                    }
                    // An active filter shows the "on" icon, tinted with AppSettings.primaryColor
                    // through SRC_IN, so only the icon's shape takes the colour.
                    binding.filterIcon.setImageResource(R.drawable.ic_filter_on)
                    binding.filterIcon.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            AppSettings.primaryColor,
                            BlendModeCompat.SRC_IN
                        )
                    )
                } else {
                    binding.filterIcon.setImageResource(R.drawable.ic_filter)
                    presenter.filter = ""
                }
                // reloadList(false) keeps the current rows while the filtered list loads, and
                // skipNextResume stops onResume from also running a clearing reload.
                skipNextResume = true
                reloadList(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        B0()
    }

    /**
     * When the fragment is shown again, it takes back the action bar with no up arrow and reloads
     * from an empty list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            (activity as VirtualFairActivity).setSupportActionBar(binding.toolbar)
            (activity as VirtualFairActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)

            reloadList(true)
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as VirtualFairActivity
        // A resume reloads only when this fragment is the activity's current one. Hidden instances
        // stay idle.
        if (activity.currentFragment() == this) {
            if (!skipNextResume) {
                reloadList(true)
            }

        }
        // Cleared whether or not this fragment is current, so a stale skip cannot carry over to a
        // later resume.
        skipNextResume = false
    }

    override fun onStart() {
        super.onStart()
        // The toolbar is claimed only by the current fragment, but the listeners below are wired
        // on every start.
        if ((activity as VirtualFairActivity).currentFragment() == this) {
            (activity as VirtualFairActivity).setSupportActionBar(binding.toolbar)
            (activity as VirtualFairActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        binding.filterIcon.setOnClickListener(ClickRouter(this,7))
        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.setOnRefreshListener(this)
        val searchField  = activity?.findViewById<EditText>(R.id.searchField)
        searchField?.setOnEditorActionListener(SearchEditorActionListener(this,2))

        // On the first start searchWatcher is still null. On later starts this detaches the
        // watcher left by the previous start.
        searchField?.removeTextChangedListener(searchWatcher)
        searchWatcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only a search field that becomes empty triggers a reload, bringing back the list
            // without search text. Typing itself starts no load from this watcher.
            override fun afterTextChanged(s: Editable?) {
                if(s.toString().length == 0) {
                    reloadList(false)
                }
            }

        }
        searchField?.addTextChangedListener(searchWatcher)

        binding.emptyLayout.setOnClickListener(ActivityClickListener(this,4))
    }

    /**
     * Pull-to-refresh keeps the current rows while reloading.
     */
    override fun onRefresh() {
        reloadList(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        val divider = ListDivider(
            binding.recyclerView.context, (binding.recyclerView.layoutManager as LinearLayoutManager).orientation
        )
        binding.recyclerView.addItemDecoration(divider)

        // The nullable cast gives the adapter null when the activity has no presenter.
        adapter.detail = (activity as VirtualFairActivity).presenter as VirtualFairDetailPresenter?
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // This runs on scroll state changes, not on every scrolled pixel. A page load starts
            // when the footer is showing, the last visible position reaches the final adapter
            // slot, and no load is pending. For example, with 21 slots, position 20 being visible
            // triggers loadChats(false, true, …).
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                if (adapter.showFooter && lastVisiblePosition >= adapter.itemCount - 1 && !loadingMore) {
                    loadingMore = true
                    val searchField  = activity?.findViewById<EditText>(R.id.searchField)
                    ((activity as VirtualFairActivity).presenter as? VirtualFairDetailPresenter)
                        ?.loadChats(false, true, searchField?.text.toString())
                }
                val firstVisiblePosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // -1 means no row is laid out, and the refresh gesture is left as it was.
                if (firstVisiblePosition == -1) {
                    return
                }
                // Pull-to-refresh is enabled only when the first row is visible, so a downward
                // drag in the middle of the list scrolls instead of refreshing.
                binding.swipeRefresh.isEnabled = firstVisiblePosition == 0
            }
        })

        // Drag directions are 0, and only horizontal swipes are handled.
        val swipeHelperCallback = object: ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return true
            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                var dX = dX
                // Only item rows within the items list, swiped to the right, get the highlight
                // background. Every other case draws nothing and passes dX 0, so the row does not
                // visibly move.
                if (viewHolder !is QueueAdapter.LoadingHolder && dX > 0 &&
                    viewHolder.adapterPosition < adapter.items.size &&
                    viewHolder.adapterPosition != -1) {
                    val holder : QueueAdapter.ItemHolder = viewHolder as QueueAdapter.ItemHolder
                    val employer: Employer = adapter.items[holder.adapterPosition]

                    val paint = Paint()
                    paint.style = Paint.Style.FILL

                    var bitmap: Bitmap? = null
                    // The icon shows the state a swipe would change: the selected variant when the
                    // employer is already topTen.
                    val iconResource = if (employer.topTen) R.drawable.highlights_selected else R.drawable.highlights
                    val icon = ContextCompat.getDrawable(activity!!, iconResource)
                    if (icon != null) {
                        // A non-bitmap drawable is rendered into a new ARGB_8888 bitmap at its
                        // intrinsic size, and this happens on every draw call.
                        bitmap = if (icon is BitmapDrawable) {
                            icon.bitmap
                        } else {
                            val bitmapIc = Bitmap.createBitmap(
                                icon.intrinsicWidth,
                                icon.intrinsicHeight, Bitmap.Config.ARGB_8888
                            )
                            val canvasIc = Canvas(bitmapIc)
                            icon.setBounds(0, 0, canvasIc.width, canvasIc.height)
                            icon.draw(canvasIc)
                            bitmapIc
                        }
                    }
                    // Travel is capped at one fifth of the row width. For example, a 1000 px row
                    // never slides more than 200 px, and the capped dX is also what
                    // super.onChildDraw receives.
                    if (dX > (holder.itemView.right - holder.itemView.left).toFloat() / 5) {
                        dX = (holder.itemView.right - holder.itemView.left).toFloat() / 5
                    }

                    paint.color = ContextCompat.getColor(recyclerView.context, R.color.accentColor)
                    // The rectangle runs from left - dX to dX. With the row's left at 0, its
                    // visible part is the 0..dX strip the row has moved away from.
                    c.drawRect(
                        holder.itemView.left - dX,
                        holder.itemView.top.toFloat(),
                        dX,
                        holder.itemView.bottom.toFloat(),
                        paint
                    )

                    if (bitmap != null) {
                        // The icon is centred on one tenth of the row width, the middle of the
                        // capped strip, and centred vertically. For example, on a 1000 px row with
                        // a 48 px bitmap, x is 100 - 24 = 76.
                        c.drawBitmap(
                            bitmap,
                            (holder.itemView.right - holder.itemView.left).toFloat() / 10 - bitmap.width / 2f,
                            holder.itemView.top.toFloat() + (holder.itemView.bottom.toFloat() - holder.itemView.top - bitmap.height) / 2,
                            paint
                        )
                    }
                } else {
                    dX = 0f
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The loading footer and rows already detached from the adapter are ignored.
                if (viewHolder is QueueAdapter.LoadingHolder || viewHolder.adapterPosition == -1) {
                    return
                }
                val holder : QueueAdapter.ItemHolder = viewHolder as QueueAdapter.ItemHolder
                val employer: Employer = adapter.items[holder.adapterPosition]
                if (direction == ItemTouchHelper.RIGHT) { //toggle highlight
                    // Unmarking clears the flag and topTenId locally without waiting, and the
                    // server reply goes to a callback that ignores it.
                    if (employer.topTen) {
                        employer.topTen = false
                        val presenter = (activity as VirtualFairActivity).presenter!! as VirtualFairDetailPresenter
                        val ttId = employer.topTenId
                        EventRepository.unmarkEmployerInterested(
                            NoOpBooleanCallback(),
                            ttId,
                            presenter.currentChat!!.id
                        )
                        employer.topTenId = ""
                    } else {
                        // Marking sets the flag right away. topTenId is not filled in here, and
                        // ChoiceCallback receives the presenter and the row position.
                        employer.topTen = true
                        val presenter = (activity as VirtualFairActivity).presenter!! as VirtualFairDetailPresenter
                        EventRepository.markEmployerInterested(
                            ChoiceCallback(presenter, holder.adapterPosition),
                            presenter.currentChat!!.id,
                            employer.employerId
                        )
                    }
                }
                //vibrate the device
                val vibrator =
                    activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // VibrationEffect exists only from API 26. Older devices use the deprecated
                // duration-only call with the same 50 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(50);
                }
                // This runs for both directions. A left swipe skips the toggle but still vibrates
                // and passes its position to submitRemoval.
                adapter.submitRemoval(holder.adapterPosition)
            }
        }

        val helper = ItemTouchHelper(swipeHelperCallback)
        helper.attachToRecyclerView(binding.recyclerView)
        super.onViewCreated(view, savedInstanceState)
    }

}
