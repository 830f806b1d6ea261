/*
 * Applies one chat status message to a single Employer entry and to the presenter's shared chat
 * state. The message's "type" decides which fields of "options" are copied onto the item. Every
 * message then has its type shown through the presenter's view, if one is attached.
 */
package app.ui

import app.event.Employer
import app.json.JsonWrapper
import app.tasks.TaskRunner
import com.torlator.csmandroid.ui.virtual_fair_detail.VirtualFairDetailPresenter
import org.json.JSONObject

class ChatStatusCallback(private val detail: VirtualFairDetailPresenter, private val item: Employer) : TaskRunner.Callback {
    override fun handleResponse(response: Any?) {
        val json = response as JSONObject
        val wrapper = JsonWrapper(json)
        // A wait-time update either drops a canceled request from history or refreshes the item's
        // status, rep count and wait range.
        val isWaitTimeUpdate = wrapper.getString("type").equals("ewtAndRepOnlineUpdate")
        if (isWaitTimeUpdate) {
            val isCanceled = wrapper.getChild("options").getString("chatStatus").equals("canceled")
            if (isCanceled) {
                // chat request was canceled
                detail.history.remove(item)
                // hasActiveChat is only ever cleared here, never set: when history is empty or its
                // first entry ended as concluded or missed.
                if (detail.history.size == 0 || detail.history[0].chatStatus.equals("concluded") || detail.history[0].chatStatus.equals("missed")) {
                    detail.hasActiveChat = false
                }
            } else {
                item.setChatStatus(wrapper.getChild("options").getString("chatStatus"))
                // 0 is passed as the default for a missing availableReps.
                item.availableRepsCount = wrapper.getChild("options").getInt("availableReps", 0)
                item.minWaitTime = wrapper.getChild("options").getChild("estWaitTime").getString("min")
                item.maxWaitTime = wrapper.getChild("options").getChild("estWaitTime").getString("max")
            }
        }
        if (wrapper.getString("type").equals("repStartedChat")) {
            item.setChatStatus(wrapper.getChild("options").getString("chatStatus"))
            item.chatId = wrapper.getChild("options").getString("chatId")
            item.repId = wrapper.getChild("options").getString("repId")
            item.repName = wrapper.getChild("options").getString("repName")
        } else if (wrapper.getString("type").equals("studentStartedChat")) {
            // In this message chatStatus is an object, so the status comes from its _id field.
            item.setChatStatus(wrapper.getChild("options").getChild("chatStatus").getString("_id"))
            item.chatStartTime = wrapper.getChild("options").getDate("chatStartTime")
        } else if (wrapper.getString("type").equals("chatEnded")) {
            item.setChatStatus(wrapper.getChild("options").getString("chatStatus"))
            item.chatEndTime = wrapper.getChild("options").getDate("chatEndTime")
            if (detail.history.size == 0 || detail.history[0].chatStatus.equals("concluded") || detail.history[0].chatStatus.equals("missed")) {
                detail.hasActiveChat = false
            }
            // One pending request is taken off per ended chat; the check keeps the count from
            // going below zero.
            if (detail.currentChat != null && detail.currentChat!!.pendingChatRequests > 0) {
                detail.currentChat!!.pendingChatRequests = detail.currentChat!!.pendingChatRequests - 1
            }
        }
        // Runs for every message, including types that no branch above handles.
        detail.view?.showMessage(wrapper.getString("type"))
    }
}
