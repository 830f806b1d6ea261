/*
 * Shows a paged list of resume-book entries alongside the student's own resumes, with a presenter
 * that does the loading and calls back into this activity. onStart asks the presenter for the
 * first page and also queues an authenticated request for the student's resumes, whose callback is
 * built around the presenter. Results come back through onResumeBookReset and onResumeListLoaded,
 * which copy the presenter's lists into the two adapters, while saves and deletes patch one
 * matching entry in place. Scrolling to the footer requests the next page, and a picker layout
 * over the list is closed by back press before the activity is left.
 */
package com.torlator.csmandroid.ui.resumebook

import androidx.core.content.ContextCompat
import app.ui.adapters.ResumeBookAdapter
import app.ui.adapters.ResumeBookCallbacks
import app.ui.adapters.ResumeBookRequestAdapter
import adapters.StudentResumesCallback
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import com.android.volley.Response
import app.api.ApiEndpoint
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import resume.ResumeRepository
import app.binding.ActivityResumebookBinding
import app.http.JsonObjectRequest as ApiRequest
import app.http.NetworkConfig as ApiRequestQueue
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory

class ResumeBookActivity :
  PresenterActivity<ResumeBookPresenter, ResumeBookCallbacks, ActivityResumebookBinding>(ActivityResumebookBinding::inflate),
  ResumeBookCallbacks,
  SwipeRefreshLayout.OnRefreshListener {

  /**
   * Holds the book entries; its showFooter flag means more pages remain and turns on the load-more
   * check in the scroll listener.
   */
  val bookAdapter = ResumeBookAdapter(this)

  @JvmField val resumeAdapter = ResumeBookRequestAdapter(this)

  /**
   * Reset to empty whenever the picker is dismissed in onBackPressed.
   */
  var searchQuery = ""
  /**
   * Assigned only in onCreateOptionsMenu, so onBackPressed and the clear action must not run
   * before the menu exists, or Kotlin throws UninitializedPropertyAccessException.
   */
  lateinit var clearItem: MenuItem

  override fun createPresenterFactory(): PresenterFactory<ResumeBookPresenter> =
    ResumeBookPresenter.Factory(ResumeRepository.instance())

  // region BaseActivity Methods

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Setup actionbar
    setSupportActionBar(binding.toolbar)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setTitle(getString(R.string.resume_book_title))
    }

    // Setup resume request view
    binding.resumeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    binding.resumeList.adapter = resumeAdapter

    // Setup RecyclerView
    binding.bookList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    binding.bookList.adapter = bookAdapter

    // Runs on every scroll-state change, not on every pixel scrolled, so both checks below happen
    // when dragging starts, settles or stops.
    binding.bookList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val llm = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = llm.findLastVisibleItemPosition()
        val adapter = bookAdapter
        // The next page is requested once the last visible position reaches the final adapter
        // position. For example, with getItemCount() 21 and last visible item 20,
        // loadResumes(true) runs, and it can run again on each state change while the list stays
        // at the bottom.
        if (adapter.showFooter && lastVisibleItem >= adapter.getItemCount() - 1) {
          presenter?.loadResumes(true)
        }

        val llmm = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = llmm.findFirstVisibleItemPosition()
        // NO_POSITION means no row is laid out, as with an empty list, and then swipe-refresh
        // keeps its current state. Otherwise pull-to-refresh is allowed only while the first row
        // is at the top.
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
          binding.swipeRefresh.isEnabled =
            (firstVisibleItemPosition == 0)
        }
      }
    })

    binding.swipeRefresh.isEnabled = true
    binding.swipeRefresh.setOnRefreshListener(this)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_resume_book, menu)
    clearItem = menu.findItem(R.id.clear_action)
    clearItem.isVisible = false
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> onBackPressed()

      // Clears the chosen resume, disables the resume button, grays its background and recolors
      // the clear item's title with the secondary accent.
      R.id.clear_action -> {
        resumeAdapter.selectedItem = null
        resumeAdapter.notifyDataChanged()
        binding.resumeButton.isEnabled = false

        setGray(binding.resumeButton.background)

        val menuItemTitle = clearItem.title.toString()
        val spanString = SpannableString(menuItemTitle)
        val color = ContextCompat.getColor(this, R.color.colorAccentSecondary)
        spanString.setSpan(ForegroundColorSpan(color), 0, spanString.length, 0)
        clearItem.title = spanString
      }
    }

    // The superclass result is returned for every item, including home and clear.
    return super.onOptionsItemSelected(item)
  }

  override fun onStart() {
    super.onStart()
    // Passing false reloads from the start, unlike the scroll listener, which passes true for the
    // next page.
    presenter?.loadResumes(false)

    // Fetch the student's resumes
    presenter?.let { resumePresenter ->
      val callback = StudentResumesCallback(resumePresenter)
      // The student-resume fetch is skipped entirely when there is no presenter. Both outcomes are
      // forwarded to StudentResumesCallback, and enqueue receives false as its second argument.
      val url = ApiEndpoint.URL_STUDENT_RESUMES.url()
      val builder = ApiRequest.Builder(url)
      builder.authenticated = true
      builder.onSuccess = Response.Listener<org.json.JSONObject> { response -> callback.onResponse(response) }
      builder.onError = Response.ErrorListener { error -> callback.onError(error) }
      ApiRequestQueue.enqueue(builder.build(), false)
    }
  }

  override fun onBackPressed() {
    // While the picker is open, back only closes it, hides the clear item, restores its title
    // color and the screen title, and stays on this screen.
    if (binding.resumePickerLayout.isVisible) {
      searchQuery = ""
      binding.resumePickerLayout.visibility = View.GONE
      clearItem.isVisible = false

      val menuItemTitle = clearItem.title.toString()
      val spanString = SpannableString(menuItemTitle)
      val color = ContextCompat.getColor(this, R.color.colorAccentSecondary)
      spanString.setSpan(
        ForegroundColorSpan(color),
        0, spanString.length, 0
      )
      clearItem.title = spanString

      supportActionBar?.setTitle(getString(R.string.resume_book_title))
    } else {
      super.onBackPressed()
    }
  }

  // endregion

  // region SwipeRefreshLayout method

  override fun onRefresh() {
    presenter?.loadResumes(false)
  }

  // endregion

  // region Presenter Methods
  fun setGray(drawable: Drawable) {
    val grayColor = Color.GRAY

    // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff overload
    // with the same SRC_ATOP gray tint.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // For API 29+, use the new BlendMode API
      val porterDuffColor = BlendModeColorFilter(grayColor, BlendMode.SRC_ATOP)
      drawable.colorFilter = porterDuffColor
    } else {
      // For API < 29, use the old PorterDuff API
      drawable.setColorFilter(grayColor, PorterDuff.Mode.SRC_ATOP)
    }
  }

  override fun onResumeBookReset() {
    binding.swipeRefresh.isRefreshing = false
    // The empty view shows only when the presenter and its list exist and the list has zero items.
    // A null presenter makes the comparison null == 0, which is false, so the view is hidden.
    if (presenter?.resumeItems?.size == 0) {
      binding.emptyBooksView.visibility = View.VISIBLE
    } else {
      binding.emptyBooksView.visibility = View.GONE
    }

    val list = presenter?.resumeItems
    val cellSize = presenter?.total
    bookAdapter.items.clear()
    bookAdapter.showFooter = false

    if (!list.isNullOrEmpty()) {
      bookAdapter.items.addAll(list)
      // The footer appears when fewer entries are loaded than the reported total, e.g. 20 of 45.
      // At 45 of 45 it stays off and paging stops.
      if (cellSize != null && list.size < cellSize) bookAdapter.showFooter = true
    }

    bookAdapter.notifyDataChanged()
  }

  // endregion

  // region ResumeBookCallbacks Methods

  override fun onResumeListLoaded() {
    // A null presenter or null list counts as empty, and the adapter is then cleared and given an
    // empty list.
    if (presenter?.resumes != null && presenter?.resumes!!.isNotEmpty()) {
      binding.emptyResumesView.visibility = View.GONE
    } else {
      binding.emptyResumesView.visibility = View.VISIBLE
    }

    val resumes = presenter?.resumes

    resumeAdapter.items.clear()
    resumeAdapter.items.addAll(resumes ?: arrayListOf())
    resumeAdapter.notifyDataChanged()
  }

  override fun onError(errorType: ApiClient.ErrorType) {
    binding.swipeRefresh.isRefreshing = false
    Toast.makeText(this, getString(R.string.default_error_message), Toast.LENGTH_LONG)
      .show()
  }

  override fun onResumeSaved(bookId: String, resumeId: String, docTile: String?, isDefault: Boolean) {
    // With no entry matching bookId, nothing is changed and lastRunCount stays the same, but the
    // adapter is still notified.
    val position = bookAdapter.items.indexOfFirst { it.id == bookId }

    position.takeIf { it != -1 }?.let { index ->
      bookAdapter.items[index].apply {
        docId = resumeId
        isDefaultDoc = isDefault
        docTitle = docTile
      }
      CSMApplication.lastRunCount++
    }

    bookAdapter.notifyDataChanged()

    // This closes the picker if it is visible. Otherwise it leaves the activity.
    onBackPressed()
  }

  override fun onResumeDeleted(jobId: String?) {
    val position = bookAdapter.items.indexOfFirst { it.id == jobId }

    position.takeIf { it != -1 }?.let { index ->
      bookAdapter.items[index].apply {
        docTitle = ""
        docId = ""
        isDefaultDoc = false
      }
      // Decremented only when an entry with jobId is found. A null jobId matches only an entry
      // whose id is null.
      CSMApplication.lastRunCount--
    }

    bookAdapter.notifyDataChanged()
  }
  // endregion

  companion object {
    const val initialPosition = 0
  }
}
