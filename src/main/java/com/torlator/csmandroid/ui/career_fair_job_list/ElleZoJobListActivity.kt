package com.torlator.csmandroid.ui.career_fair_job_list

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.google.android.material.snackbar.Snackbar
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import com.torlator.csmandroid.databinding.ActivityEllezoEmpJobListBinding

import app.ellezo.ui.ActionClickListener
import app.ellezo.ui.ClickDispatcher
import app.ellezo.ui.ClickHandler
import app.ellezo.ui.JobActionCallbacks
import app.ellezo.ui.JobListAdapter
import app.ellezo.ui.RefreshTask
import androidx.recyclerview.widget.DividerItemDecoration as ListItemDecoration
import app.api.ApiClient as ErrorDescription
import app.jobs2.JobRequests
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory

/**
 * Displays an employer's job list loaded through the presenter, which reports back through the
 * JobActionCallbacks methods onRefreshed, onError and onFailed; the activity also serves as the
 * swipe-to-refresh listener.
 */
class ElleZoJobListActivity : PresenterActivity<JobListViewModel, JobActionCallbacks, ActivityEllezoEmpJobListBinding>(
    ActivityEllezoEmpJobListBinding::inflate
  ), JobActionCallbacks, OnRefreshListener {
  
  companion object {
    const val DEFAULT_FLAG = 0
  }

  /**
   * A single adapter lives for the whole activity; each presenter callback replaces its contents
   * rather than creating a new adapter.
   */
  private val adapter: JobListAdapter = JobListAdapter(this)
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    
    val mLayoutManager = LinearLayoutManager(this)
    binding.itemList.layoutManager = mLayoutManager
    // The divider takes its orientation from the layout manager set just above, so changing the
    // manager's orientation also changes the divider.
    binding.itemList.addItemDecoration(ListItemDecoration(this, (binding.itemList.layoutManager as LinearLayoutManager).orientation))
    binding.itemList.adapter = adapter
    binding.itemList.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          
          // Paging and pull-to-refresh gating both run on scroll state changes rather than on
          // every scroll offset.
          override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            
            // Load the next page once the last item is reached
            val lastitem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // With 20 items, a last visible position of 19 requests more, but only while the
            // adapter reports hasMore.
            if (adapter.hasMore && lastitem >= adapter.itemCount - 1) {
              // The true flag marks this as a paging request; onRefresh makes the same call with
              // false for a fresh load.
              presenter?.loadJobs(arguments.getString("employer_id",""),true)
            }
            
            // Pull-to-refresh only works at the top of the list
            val firstitem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // NO_POSITION occurs when no row is laid out, and then the refresh layout keeps its
            // current enabled state.
            if (firstitem != RecyclerView.NO_POSITION) binding.refreshLayout.setEnabled(firstitem == 0)
          }
        }
                               )
    // Refresh starts enabled because nothing has scrolled yet, and the scroll listener only
    // adjusts it later.
    binding.refreshLayout.setEnabled(true)
    binding.refreshLayout.setOnRefreshListener(this)
  }
  
  override fun createPresenterFactory(): PresenterFactory<JobListViewModel> {
    return JobListViewModel.JobListViewModelFactory(JobRequests.getInstance())
  }

  
  /**
   * On success the adapter is filled from the presenter's totalPages and jobs along with the
   * event_id argument, and any error message is hidden.
   */
  override fun onRefreshed() {
    presenter!!.let {
      adapter.replaceJobs(it.totalPages, arguments.getString("event_id",""), it.jobs)
      binding.itemList.isEnabled = true
      binding.messageLayout.visibility = View.GONE
      showRefreshing(false)
      // The header and footer appear only when the loaded list is empty.
      if (adapter.jobs.isEmpty()) {
        binding.footerLayout.visibility = View.VISIBLE
        binding.headerLayout.visibility=View.VISIBLE
      } else {
        binding.footerLayout.visibility = View.GONE
        binding.headerLayout.visibility=View.GONE
      }
      // The join icon needs a non-blank join_info and an explicit fair_ended of false; a missing
      // fair_ended defaults to true and hides it.
      if (!arguments.getString("join_info","").isNullOrBlank() && !arguments.getBoolean("fair_ended",true)
      ) {
        binding.iconImage.visibility = View.VISIBLE
        binding.iconImage.setOnClickListener(
          ActionClickListener(this, 0)
        )
      } else {
        binding.iconImage.visibility = View.GONE
      }
    }
  }
  
  /**
   * On error the adapter is still refreshed from whatever the presenter holds, and then the
   * message layout is filled from the error description and shown over a disabled list.
   */
  override fun onError(errorType: ErrorDescription.ErrorType) {
    presenter!!.let {
      adapter.replaceJobs(it.totalPages, arguments.getString("event_id",""), it.jobs)
      showRefreshing(false)
      val errorDesc = ErrorDescription.from(this, errorType)
      val secondaryListener = ClickDispatcher(this, 0)
      binding.messageLayout.setImage(errorDesc.image)
      binding.messageLayout.setTitleText(errorDesc.title)
      binding.messageLayout.setMessageText(errorDesc.message)
      binding.messageLayout.setPrimaryButton(errorDesc.primaryButton)
      binding.messageLayout.setPrimaryActionListener(
        ClickHandler(this, 0)
      )
      binding.messageLayout.setSecondaryButton(errorDesc.secondaryButton)
      binding.messageLayout.setSecondaryActionListener(
        secondaryListener
      )
      binding.itemList.isEnabled = false
      binding.messageLayout.visibility = View.VISIBLE
    }
  }
  
  
  /**
   * The change is posted to the refresh layout's queue so it runs on its thread after any pending
   * work.
   */
  fun showRefreshing(isShow: Boolean) {
    binding.refreshLayout.post(
      RefreshTask(this, isShow, 0)
    )
  }
  
  /**
   * Reloads the list from scratch through onRefresh, then shows a long snackbar over the list.
   */
  override fun onFailed() {
    onRefresh()
    Snackbar.make(binding.itemList, this.getString(R.string.share_student_details_msg), Snackbar.LENGTH_LONG).show()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // Only request code 411 returning result 4111 triggers an application refresh; every other
      // result is ignored.
      411 -> if (resultCode == 4111) {
        CSMApplication.refresh(this)

      }

    }

  }


  override fun onResume() {
    super.onResume()
    // A job state stored in CSMApplication.currentJob is applied to the matching row when the
    // activity returns.
    val savedItemState = CSMApplication.currentJob
    if (savedItemState != null) {
      var index = -1
      // The scan is linear, and if several jobs share the key, the last match wins.
      for (position in adapter.jobs.indices) {
        if (adapter.jobs[position].jobId == savedItemState.key) {
          index = position
        }
      }
      if (index != -1) {
        if (savedItemState.note.length > 0) {
          adapter.jobs[index].qualification.set(savedItemState.note)
        }
        // The favorite state is taken from isExpanded, but only when isSelected is true.
        if (savedItemState.isSelected) {
          adapter.jobs[index].favorite.set(savedItemState.isExpanded)
        }
        if (adapter.selectedPosition != -1) {
          adapter.notifyItemChanged(adapter.selectedPosition)
        }
      }
      // The stored state is cleared even when no row matched, so it is applied at most once.
      CSMApplication.currentJob = null
    }
  }
  override fun onBackPressed() {

    this.finish()
    this.overridePendingTransition(
        R.anim.fade_in,
        R.anim.fade_out)
    super.onBackPressed()

  }

  override fun onRefresh() {
    showRefreshing(true)
    // Passing false requests a fresh load, in contrast to the paging call in the scroll listener.
    presenter?.loadJobs(arguments.getString("employer_id",""),false)
  }

  override fun onStart() {
    super.onStart()
    // The list reloads every time the activity becomes visible, not only on first creation.
    onRefresh()
  }
  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    when (item.itemId) {
      // The toolbar's up arrow goes through onBackPressed, so it uses the same fade transition.
      android.R.id.home -> onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }
}
