/*
 * Handles a dialog click by branching on eventType. Type 0 removes a resume from a resume book
 * with a secure network request. Any other type leaves a chat queue. eventCallback is cast to the
 * screen that owns the presenter for that branch, so the type and the callback must match or the
 * cast throws.
 */
package app.ui.adapters

import android.content.DialogInterface
import app.api.ApiClient
import com.android.volley.Response
import app.api.ApiEndpoint
import app.event.EventRepository
import app.http.JsonObjectRequest
import app.http.NetworkConfig
import app.ui.RemoveRegistrationCallback
import app.ui.VirtualFairChatsFragment
import com.torlator.csmandroid.ui.resumebook.ResumeBookActivity
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairActivity

class DialogClickListener(
    private val eventKey: String,
    private val eventType: Int,
    private val eventCallback: Any
) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    when (eventType) {
      // The book id comes from the first resume item whose id equals eventKey. It is an empty
      // string when none matches, and then the view gets an UNKNOWN error instead of a request.
      0 -> {
        (eventCallback as ResumeBookActivity).presenter?.let { presenter ->
          val bookId =
              presenter.resumeItems.filter { item -> item.id == eventKey }.firstOrNull()?.bookId
                  ?: ""
          if (bookId.isNotEmpty()) {
            presenter.apply {
              val listener = ResumeDeleteCallback(presenter, eventKey)
              val url = ApiEndpoint.URL_DELETE_FROM_RESUME_BOOK.format(eventKey, bookId)
              val builder = JsonObjectRequest.Builder(url)
              builder.secure = true
              builder.method = 3
              // Both outcomes go to ResumeDeleteCallback. Errors are turned into the API error
              // type plus the response body.
              builder.successListener = Response.Listener<Any> { listener.onSuccess(true) }
              builder.errorListener = Response.ErrorListener { listener.onError(ApiClient.ApiRequestFactory.fromError(it), ApiClient.ApiRequestFactory.getErrorBody(it)) }
              NetworkConfig.prepareSecureRequest(builder.build(), false)
            }
          } else {
            presenter.view?.onError(ApiClient.ErrorType.UNKNOWN)
          }
        }
      }
      else -> {
        // requireActivity throws if the fragment is detached, and the activity must be a
        // VirtualFairActivity. A null presenter makes the click do nothing.
        val presenter = (eventCallback as VirtualFairChatsFragment).requireActivity().let {
          (it as VirtualFairActivity).presenter
        }
        presenter?.apply {
          EventRepository.leaveChatQueue(RemoveRegistrationCallback(this, eventKey), eventKey)
        }
      }
    }
  }
}
