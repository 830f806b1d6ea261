/*
 * Drives the event detail screen's RSVP, cancellation and form-layout requests for the Event held
 * in model, choosing what to do by whether it is a Session, InfoSession or Workshop. Each action
 * builds an ApiCallback that, when the request completes, updates model's RSVP fields and then
 * tells the attached view, which may be null, to show success, failure, a confirmation or a
 * refresh. Session requests go through EventRepository helpers, while info-session and workshop
 * cancellation and the form-structure load build a JsonObjectRequestBuilder and hand it to
 * NetworkConfig.prepareSecureRequest. With model null, RSVP and cancellation do nothing.
 */
package com.torlator.csmandroid.ui.event_detail

import app.transport2.DispatchAdapter as ObjectListThreadAdapter
import app.api.ApiClient.ErrorType
import app.api.ApiEndpoint
import app.callback.ApiCallback
import app.documents.ErrorHandler
import app.event.Event.DetailField
import app.event.Event
import app.event.EventRepository
import app.event.InfoSession
import app.event.Session
import app.event.Workshop
import app.eventdetail.handlers.EventDetailCallbacks
import app.http.JsonObjectRequest.JsonObjectRequestBuilder
import app.http.NetworkConfig
import app.jobs.MultiCallback
import app.jobs.JobDetailsHandler as ObjectListErrorAdapter
import app.json.JsonWrapper
import callbacks.ErrorCallback
import app.messaging.DelegatingCallback
import app.mvp.BasePresenter
import app.mvp.PresenterFactory
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections

class EventDetailPresenter(@JvmField val repository: EventRepository) :
    BasePresenter<EventDetailCallbacks>() {
    /**
     * The event every action works on; callbacks read it when the response arrives, not when the
     * request was sent, so replacing it mid-request makes the response update the new event.
     */
    @JvmField var model: Event? = null

    /** Id of the resume last submitted for the career fair RSVP. */
    var resumeId: String = ""

    /**
     * Gives PresenterFactory a way to build presenters that all share the repository passed here.
     */
    class EventDetailPresenterFactory(private val repository: EventRepository) : PresenterFactory<EventDetailPresenter> {
        override fun create(): EventDetailPresenter = EventDetailPresenter(repository)
    }

    /**
     * The type checks run in order and each branch ends the method, so the first match wins. On a
     * conflict, date, timeSlot and waitListed are handed back unchanged to showRsvpConfirmation.
     */
    fun submitRsvp(date: String, timeSlot: String, waitListed: Boolean) {
        if (model == null) return

        val isElleZo = model is Session
        val isInfoSession = model is InfoSession
        val isWorkshop = model is Workshop
        // Read once here, so the request uses the id of the event held at call time.
        val eventId = model!!.id

        if (isElleZo) {
            val callback = object : ApiCallback<Any> {
                override fun onError(type: ErrorType, data: JSONObject?) {
                    view?.onRsvpFailure()
                }

                override fun onResponse(data: Any) {
                    // Session attendance answers with a String id; where it is stored depends on
                    // allowStudentRsvp, the same flag cancelRegistration reads to pick which value
                    // to send back.
                    val id = data as String
                    val session = model as Session
                    session.attending = true
                    if (session.allowStudentRsvp) {
                        session.rsvpId = id
                    } else {
                        session.attendingStatus = id
                    }
                    view?.onRsvpSuccess()
                }
            }
            EventRepository.attendElleZo(
                callback,
                eventId,
                date,
                (model as Session).allowStudentRsvp
            )
            return
        }

        if (isInfoSession) {
            val callback = object : ApiCallback<Any> {
                override fun onError(type: ErrorType, data: JSONObject?) {
                    // A CONFLICT error is not treated as a failure: the view is asked for a
                    // confirmation instead of onRsvpFailure.
                    if (type === ErrorType.CONFLICT) {
                        val v = view
                        if (v != null) {
                            // If the conflicts value is not a JSONArray, the safe cast gives null
                            // and presentationExists stays false.
                            val conflicts =
                                JsonWrapper.optObjectValue(data, "conflicts", "") as? JSONArray
                            // A conflicting presentation changes which confirmation is shown
                            var presentationExists = false
                            if (conflicts != null) {
                                var i = 0
                                val length = conflicts.length()
                                while (i < length) {
                                    // Stops at the first entry whose type is presentation; for
                                    // entry types [workshop, presentation, workshop] the loop ends
                                    // at index 1 with presentationExists true.
                                    val type = JsonWrapper.optObjectValue(
                                        conflicts.getJSONObject(i),
                                        "type",
                                        ""
                                    )
                                    // Concatenating with an empty string turns any value into text
                                    // first, so a null type becomes the text null and never
                                    // matches.
                                    if (("" + type) == "presentation") {
                                        presentationExists = true
                                        break
                                    }
                                    i++
                                }
                            }
                            v.showRsvpConfirmation(
                                date,
                                timeSlot,
                                waitListed,
                                presentationExists
                            )
                        }
                    } else {
                        view?.onRsvpFailure()
                    }
                }

                override fun onResponse(data: Any) {
                    // Success carries a JsonWrapper; its rsvp_id and the waitListed flag that was
                    // sent are stored on model.
                    val response = data as JsonWrapper
                    model?.rsvpId = response.getString("rsvp_id")
                    model?.waitListed = waitListed
                    // Slot details are read only when a slot was requested; with an empty
                    // timeSlot, model keeps its previous label and times.
                    if (timeSlot.isNotEmpty()) {
                        val timeSlotInfo = response.getChild("time_slot_info")
                        model?.timeslotLabel = timeSlotInfo.getString("label")
                        model?.displayStartTime = timeSlotInfo.getDate("start")
                        model?.displayEndTime = timeSlotInfo.getDate("end")
                    }
                    view?.onRsvpSuccess()
                }
            }
            EventRepository.attendInfoSession(
                callback,
                eventId,
                waitListed,
                timeSlot,
                false
            )
            return
        }

        if (isWorkshop) {
            val callback = object : ApiCallback<Any> {
                override fun onError(type: ErrorType, data: JSONObject?) {
                    // Workshop conflicts are not inspected, so presentationExists is always false
                    // here.
                    if (type === ErrorType.CONFLICT) {
                        view?.showRsvpConfirmation(date, timeSlot, waitListed, false)
                    } else {
                        view?.onRsvpFailure()
                    }
                }

                override fun onResponse(data: Any) {
                    val response = data as JsonWrapper
                    model?.rsvpId = response.getString("rsvp_id")
                    model?.waitListed = waitListed
                    if (timeSlot.isNotEmpty()) {
                        val timeSlotInfo = response.getChild("time_slot_info")
                        model?.timeslotLabel = timeSlotInfo.getString("label")
                        model?.displayStartTime = timeSlotInfo.getDate("start")
                        model?.displayEndTime = timeSlotInfo.getDate("end")
                    }
                    view?.onRsvpSuccess()
                }
            }
            // With no branch matched, for a model that is none of the three types, nothing is sent
            // and the view hears nothing.
            EventRepository.attendWorkshop(callback, eventId, waitListed, timeSlot, false)
        }
    }

    /**
     * Every success path clears the stored registration and calls onRefresh rather than
     * onRsvpSuccess; every error calls onRsvpFailure.
     */
    fun cancelRegistration() {
        if (model == null) return
        val isElleZo = model is Session
        val isInfoSession = model is InfoSession
        val isWorkshop = model is Workshop

        if (isElleZo) {
            val session = model as Session
            // Career fairs are cancelled by RSVP id when students may RSVP, otherwise by attendance status
            val attendanceId =
                if (session.allowStudentRsvp) session.rsvpId else session.attendingStatus
            // The named callback resets attending, rsvpId and attendingStatus, undoing what
            // submitRsvp set.
            val callback = ElleZoCancelCallback(session, this)
            EventRepository.cancelAttendance(
                callback,
                session.id,
                attendanceId,
                session.allowStudentRsvp
            )
        } else if (isInfoSession) {
            val callback = object : ApiCallback<Any> {
                override fun onError(type: ErrorType, data: JSONObject?) {
                    view?.onRsvpFailure()
                }

                override fun onResponse(data: Any) {
                    // Only rsvpId is cleared; waitListed and the time-slot fields set at RSVP time
                    // stay as they were.
                    model?.rsvpId = ""
                    view?.onRefresh()
                }
            }

            // Unlike the Session branch, this builds its own request with the event id formatted
            // into the endpoint instead of calling EventRepository.
            val request = JsonObjectRequestBuilder(
                ApiEndpoint.URL_CANCEL_INFO_SESSION.format(model!!.id)
            )
            request.method = 3
            request.isAuthErrorEnabled = true
            request.responseListener = ErrorHandler<Any>(callback, 4)
            request.errorListener = DelegatingCallback(callback, 2)
            NetworkConfig.prepareSecureRequest(request.build(), false)
        } else if (isWorkshop) {
            val callback = object : ApiCallback<Any> {
                override fun onError(type: ErrorType, data: JSONObject?) {
                    view?.onRsvpFailure()
                }

                override fun onResponse(data: Any) {
                    model?.rsvpId = ""
                    view?.onRefresh()
                }
            }

            // Same request shape as the info-session branch, with the workshop endpoint and other
            // listener adapters.
            val request = JsonObjectRequestBuilder(
                ApiEndpoint.URL_CANCEL_WORKSHOP.format(model!!.id)
            )
            request.method = 3
            request.isAuthErrorEnabled = true
            request.responseListener = MultiCallback(callback, 3)
            request.errorListener = ErrorCallback(callback, 5)
            NetworkConfig.prepareSecureRequest(request.build(), false)
        }
    }

    /**
     * Fetches the form layout for type and applies its labels and extras to model's detail fields.
     * Only workshop and info_session map to an endpoint; any other type skips the network and
     * calls onError with ErrorType.UNKNOWN through the same callback.
     */
    fun loadFormStructure(type: String) {
        val callback = object : EventDetailListener {
            override fun onError(type: ErrorType, data: JSONObject?) {
                view?.onError(type)
            }

            override fun onResponse(data: Any) {
                // Each template is matched by key to model's field; the match takes the template's
                // label and extra. Unmatched fields are dropped and unmatched templates ignored:
                // model keys [a, b] with templates [b, c] keep only b. A key repeated in the
                // templates adds the same field object twice.
                val fields = data as ArrayList<DetailField>
                if (model != null) {
                    val orderedFields =
                        ArrayList<DetailField>()
                    for (formatField in fields) {
                        var detailField: DetailField? = null
                        for (field in model!!.detailFields) {
                            if (field.key == formatField.key) {
                                detailField = field
                                break
                            }
                        }

                        if (detailField != null) {
                            detailField.label = formatField.label
                            detailField.extra = formatField.extra
                            orderedFields.add(detailField)
                        }
                    }
                    // The kept fields end up in the reverse of template order, so templates [b, a]
                    // give [a, b].
                    Collections.reverse(orderedFields)
                    model!!.detailFields = orderedFields
                }

                // If model is null, the view is shown nothing and gets no error.
                model?.let { view?.showTimeSlots(it.detailFields) }
            }
        }

        // Starts empty so that an unrecognised type skips the request and falls through to the
        // error call below.
        var url: String? = ""
        when {
            type == "workshop" -> url = ApiEndpoint.URL_WORKSHOP_FORM_STRUCTURE.format()
            type == "info_session" -> url = ApiEndpoint.URL_INFO_SESSION_FORM_STRUCTURE.format()
        }

        if (url!!.isNotEmpty()) {
            val request = JsonObjectRequestBuilder(url)
            request.isAuthErrorEnabled = true
            request.responseListener = ObjectListThreadAdapter(callback, 5)
            request.errorListener = ObjectListErrorAdapter(callback, 5)
            NetworkConfig.prepareSecureRequest(request.build(), true)
            return
        }
        // The error is delivered directly, on the caller's thread, through the same callback a
        // network error would use.
        callback.onError(ErrorType.UNKNOWN, JSONObject())
    }
}
