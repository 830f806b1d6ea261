/*
 * Shows the user's notifications from NotificationListPresenter. Pull-to-refresh calls
 * fetchNotifications(false), and scrolling to the end while the adapter reports hasMore calls
 * fetchNotifications(true). The presenter then calls showNotifications, which copies its items
 * into the adapter and switches between the empty view and the clear-unread button. The refresh
 * spinner is turned on in onCreate and onRefresh and turned off in showNotifications. A shared
 * NotificationReadRequester is created on first use in createPresenterFactory.
 */
package com.torlator.csmandroid.ui.notification_list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsHolder
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import app.notification.NotificationReadRequester
import app.notification.list.NotificationAdapter
import app.notification.list.NotificationView
import androidx.recyclerview.widget.DividerItemDecoration as ItemDivider
import app.binding.ActivityNotificationBinding
import app.ellezo.ui.ClickHandler
import com.torlator.csmandroid.ui.job_detail.JobDetailActivity

class NotificationActivity :
    PresenterActivity<NotificationListPresenter, NotificationView, ActivityNotificationBinding>(
        ActivityNotificationBinding::inflate
    ), NotificationView, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val PENDING_NONE = 0
    }

    /**
     * Recomputed on each showNotifications; it is true when at least one presenter item is unread.
     */
    var hasUnread: Boolean = false
    val notificationAdapter = NotificationAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }


        // Tints the up icon gray; the icon exists only because home-as-up was enabled just above,
        // so this must stay after that call.
        DrawableCompat.setTint(binding.toolbar.getNavigationIcon()!!, Color.GRAY)

        binding.notificationList.setAdapter(notificationAdapter)
        binding.notificationList.setLayoutManager(LinearLayoutManager(this))
        // The divider takes its orientation from the layout manager, so this must come after
        // setLayoutManager.
        binding.notificationList.addItemDecoration(
            ItemDivider(
                binding.notificationList.context,
                (binding.notificationList.getLayoutManager() as LinearLayoutManager)
                    .orientation
            )
        )

        binding.notificationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Checked on every scroll state change. For example, with 20 items and the last
            // visible position at 19, 19 >= 19 loads the next page.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lastvisibleitemposition =
                    (recyclerView.getLayoutManager() as LinearLayoutManager).findLastVisibleItemPosition()
                if (notificationAdapter.hasMore) {
                    if (lastvisibleitemposition >= notificationAdapter.itemCount - 1) {
                        if (presenter != null) {
                            presenter!!.fetchNotifications(true)
                        }
                    }
                }
                val firstVisibleItemPosition =
                    (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
                // Pull-to-refresh is enabled only while item 0 is the first visible item, so
                // pulling down mid-list scrolls instead of refreshing; NO_POSITION leaves the
                // state unchanged.
                if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                    binding.swipeRefresh.setEnabled(firstVisibleItemPosition == 0)
                }
            }
        })
        binding.actionButton.setOnClickListener {
            onBackPressed()
        }
        binding.swipeRefresh.setEnabled(true)
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.clearUnreadButton.setOnClickListener(ClickHandler(this, 9))
        // The spinner shows until the first showNotifications turns it off.
        setRefreshing(true)
    }

    fun setRefreshing(isRefreshing: Boolean) {
        // The change is posted to the view's queue rather than applied immediately, so calls made
        // during onCreate still take effect.
        binding.swipeRefresh.post { binding.swipeRefresh.isRefreshing = isRefreshing }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Collect Screen Analytics
        AnalyticsHolder.getInstance()
            .setCurrentScreen(this, "Notifications", null)
        val params = Bundle()
        params.putLong("value", 1L)
        // Each visit logs a VisitNotifications event with value 1.
        AnalyticsHolder.getInstance().logEvent("VisitNotifications", params)

    }

    override fun showNotifications() {
        setRefreshing(false)
        // An empty list shows the empty view, clears the adapter's previous items and returns.
        if (presenter!!.items.size == 0) {
            setRefreshing(false)
            binding.clearUnreadButton.visibility = View.GONE

            binding.emptyView.visibility = View.VISIBLE
            notificationAdapter.items.clear()
            notificationAdapter.notifyDataSetChanged()
            return
        }
        binding.emptyView.visibility = View.GONE
        hasUnread = false
        if (presenter != null) {
            // Any single unread item is enough to show the clear-unread button.
            for (n in presenter!!.items) {
                if (!n.isRead) {
                    hasUnread = true
                }
            }
        }
        if (hasUnread) {
            binding.clearUnreadButton.visibility = View.VISIBLE
        } else {
            binding.clearUnreadButton.visibility = View.GONE
        }
        val notifications = presenter!!.items
        val count = presenter!!.items.size
        val items = notificationAdapter.items
        items.clear()
        // hasMore is reset before the copy, so it can only be true if set again below.
        notificationAdapter.hasMore = false
        if (notifications != null) {
            items.addAll(notifications)
            if (notifications.size < count) {
                notificationAdapter.hasMore = true
            }
        }
        notificationAdapter.notifyDataSetChanged()
    }

    override fun createPresenterFactory(): PresenterFactory<NotificationListPresenter> {
        // Created only when absent, so every presenter factory shares one requester.
        if (NotificationReadRequester.getInstance() == null) {
            NotificationReadRequester.setInstance(NotificationReadRequester())
        }
        val repo = NotificationReadRequester.getInstance()!!
        return NotificationListPresenter.NotificationListPresenterFactory(repo)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The transition is applied after the back navigation has started.
        overridePendingTransition(2130772009, 2130772027)
    }

    /**
     * Opens the job detail screen, passing the job id as "job_id".
     */
    fun openJobDetail(jobId: String) {
        val intent = Intent(this, JobDetailActivity::class.java)
        intent.putExtra("job_id", jobId)
        startActivity(intent)
        overridePendingTransition(2130772026, 2130772010)
    }

    /**
     * false marks a full refresh, as opposed to the true used when loading the next page on
     * scroll.
     */
    override fun onRefresh() {
        setRefreshing(true)
        if (presenter != null) {
            presenter!!.fetchNotifications(false)
        }
    }


}
