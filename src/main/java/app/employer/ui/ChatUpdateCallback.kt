/*
 * Applies realtime chat events to the chat request held by a ChatRequestViewModel, then asks its
 * view to refresh. The event's "type" decides which fields of chatRequest change: the status text,
 * the wait estimate and rep count, or the deadline and registration URL. Every event ends with the
 * same view call, whether it was handled or not.
 */
package app.employer.ui

import app.chat.JsonFields
import app.json.JsonWrapper
import app.realtime.RealtimeClient
import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel
import org.json.JSONObject

class ChatUpdateCallback(val screen: ChatRequestViewModel) : RealtimeClient.EventListener {
    override fun onEvent(message: Any?) {
        // A payload that is not a JSONObject throws ClassCastException here, before any field is
        // changed.
        message as JSONObject
        val json = JsonWrapper(message)

        if (json.getString("type") == "ewtAndRepOnlineUpdate") {
            // A canceled status clears the URL and the status text and skips the wait-time update
            // entirely.
            if (json.getChild("options").getString("chatStatus") == "canceled") {
                screen.chatRequest?.apply {
                    registrationUrl = ""
                    startText = ""
                }
            } else {
                screen.chatRequest?.startText =
                    JsonFields.nestedString(json, "options", "chatStatus", "<set-?>")
                // The rep count and wait range are copied only while the new status is waiting,
                // acknowledged or selected. Any other status leaves the previous numbers in place.
                if (screen.chatRequest?.startText == "waiting" || screen.chatRequest?.startText == "acknowledged" || screen.chatRequest?.startText == "selected") {
                    screen.chatRequest?.sessionCount =
                        json.getChild("options").getInt("availableReps", 0)
                    screen.chatRequest?.startDate =
                        json.getChild("options").getChild("estWaitTime").getString("min")
                    screen.chatRequest?.endDate =
                        json.getChild("options").getChild("estWaitTime").getString("max")
                }
            }
        }
        if (json.getString("type") == "repStartedChat") {
            screen.chatRequest?.startText = JsonFields.nestedString(json, "options", "chatStatus", "<set-?>")
            screen.chatRequest?.deadline = JsonFields.nestedString(json, "options", "chatId", "<set-?>")
        }

        if (json.getString("type") == "studentStartedChat") {
                screen.chatRequest?.startText = json.getChild("options").
                getChild("chatStatus").
                getString("_id")
        }

        // Ending a chat clears the deadline and the registration URL but still records the
        // reported status.
        if (json.getString("type") == "chatEnded") {
            screen.chatRequest?.deadline = ""
            screen.chatRequest?.registrationUrl = ""
            screen.chatRequest?.startText = JsonFields.nestedString(json, "options", "chatStatus", "<set-?>")
        }
        // This runs for every event type, including unrecognized ones. If chatRequest is null, all
        // the writes above are skipped but the view is still called.
        screen.view?.onEmployerCleared()
    }
}
