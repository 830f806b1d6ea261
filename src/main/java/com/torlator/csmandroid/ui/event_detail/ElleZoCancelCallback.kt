/*
 * Receives the result of cancelling a Session's attendance: success clears its attending flag,
 * RSVP id and status, then refreshes the view; failure reports an RSVP failure to the view.
 */
package com.torlator.csmandroid.ui.event_detail

import app.api.ApiClient.ErrorType
import app.callback.ApiCallback
import app.event.Session
import org.json.JSONObject

internal class ElleZoCancelCallback(
    private val session: Session,
    private val presenter: EventDetailPresenter
) : ApiCallback<Any> {
    override fun onError(type: ErrorType, data: JSONObject?) {
        presenter.view?.onRsvpFailure()
    }

    override fun onResponse(data: Any) {
        session.attending = false
        session.rsvpId = ""
        session.attendingStatus = ""
        presenter.view?.onRefresh()
    }

}
