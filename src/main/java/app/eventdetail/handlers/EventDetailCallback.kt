/*
 * Handles the document-store API result for an event-detail presenter: on success it stores the
 * resume documents as the Session's attendees and the document count as its queue, then calls
 * showLoading() on the view if present; failure only calls showLoading().
 */
package app.eventdetail.handlers

import app.api.ApiClient
import app.callback.ApiCallback
import app.documents.DocumentStore
import app.event.Session as ElleZoDetailModel
import com.torlator.csmandroid.ui.event_detail.EventDetailPresenter
import org.json.JSONObject

class EventDetailCallback(val owner: EventDetailPresenter) : ApiCallback<DocumentStore> {

    override fun onSuccess(data: DocumentStore) {
        val store = data
        val session = owner.model as ElleZoDetailModel
        val resumeDocs = store.resumeDocs
        session.attendees = resumeDocs
        val model = owner.model as ElleZoDetailModel
        model.queue = store.countDocuments()
        owner.view?.showLoading()
    }

    override fun onFailure(sympErrorType: ApiClient.ErrorType, response: JSONObject?) {
        owner.view?.showLoading()
    }
}
