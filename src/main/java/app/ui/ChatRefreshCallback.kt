/*
 * Hands each task result to the presenter's chat event handler; the response must be a JSONObject,
 * or the cast throws ClassCastException.
 */
package app.ui

import app.tasks.TaskRunner
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter
import org.json.JSONObject

class ChatRefreshCallback(private val detail: VirtualFairDetailPresenter) : TaskRunner.Callback {
    override fun handleResponse(response: Any?) {
        val json = response as JSONObject
        detail.handleChatEvent(json)
    }
}
