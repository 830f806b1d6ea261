/*
 * Refreshes the rep count and wait estimate from ewtAndRepOnlineUpdate events, but only while the
 * status is not waiting, acknowledged or selected. This is the reverse of ChatUpdateCallback's
 * condition. Every event then triggers the view refresh.
 */
package app.employer.ui

import app.json.JsonWrapper
import app.realtime.RealtimeClient
import com.torlator.csmandroid.ui.employer_detail.ChatRequestViewModel
import org.json.JSONObject

class EmployerUpdateCallback(val screen: ChatRequestViewModel) : RealtimeClient.EventListener {
    override fun onEvent(message: Any?) {
        message as JSONObject
        val json = JsonWrapper(message)

        if (json.getString("type") == "ewtAndRepOnlineUpdate") {
            screen.chatRequest?.apply {
                // A null startText also passes this test, so the numbers are updated in that case
                // too.
                if (startText != "waiting" && startText != "acknowledged" && startText != "selected") {
                    sessionCount = json.getChild("options").getInt("availableReps", 0)
                    startDate = json.getChild("options").getChild("estWaitTime").getString("min")
                    endDate = json.getChild("options").getChild("estWaitTime").getString("max")
                }
            }
        }
        screen.view?.onEmployerCleared()
    }
}
