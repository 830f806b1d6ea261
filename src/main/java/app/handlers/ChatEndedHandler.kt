package app.handlers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.event.Session
import app.json.JsonWrapper
import app.json.JsonWrapper.JsonAccess
import app.tasks.MessageListener
import com.torlator.csmandroid.CSMFirebaseMessagingService
import com.torlator.csmandroid.VCFSocketService
import com.torlator.csmandroid.ui.chat_notes.ChatNotesActivity
import com.torlator.csmandroid.ui.join_chat.JoinChatViewModel.ChatRequestHolder
import org.json.JSONObject

/**
 * Handles socket messages; when a chat is ended by the contact, closes the chat view
 * and shows a notification that opens the chat notes.
 */
class ChatEndedHandler(
    val holder: ChatRequestHolder,
    val context: VCFSocketService,
    val chatDetails: Session.SessionLocation
) : MessageListener {

    /**
     * The message must be a non-null JSONObject, or the cast throws before anything else runs.
     */
    override fun onMessage(message: Any?) {
        val jsonObject = message as JSONObject
        // The "type" field defaults to "" when absent. A non-String value makes the cast below
        // fail, and the catch then uses its toString(), so a numeric type of 5 becomes "5" and
        // does not match.
        val typeValue = JsonAccess.optObjectValue(jsonObject, "type", "")
        val str = try {
            typeValue as String?
        } catch (e: ClassCastException) {
            // A Boolean type is turned into "" instead, so it can never match "chatEnded".
            if (typeValue is Boolean) "" else typeValue.toString()
        }
        // Both checks must pass: the type is "chatEnded" and the "chatEndedBy" field inside
        // "options" is "contact". Otherwise the message is ignored.
        if (str == "chatEnded" &&
            JsonWrapper.wrap(JsonAccess.optObjectValue(jsonObject, "options", "")).getString("chatEndedBy") == "contact"
        ) {
            val viewModel = holder.viewModel
            val view = viewModel.view
            // With no attached view, the ended flag is left unchanged and only the notification
            // path below runs.
            if (view != null) {
                viewModel.isChatEnded = true
                view.endChat()
            }
            val intent = Intent(context, ChatNotesActivity::class.java)
            // The notes screen gets the chat key under "chat_id". The same key is used for the
            // notification-id map.
            intent.putExtra("chat_id", chatDetails.country)

            // Reuse the notification id already assigned to this chat, otherwise take the next free one
            var notificationId = CSMFirebaseMessagingService.notificationId
            val notificationIds = CSMFirebaseMessagingService.concludedChatNotificationIds
            val isExisting: Boolean
            // If the counter is 7 and chat "A" ends for the first time, "A" is mapped to 7. A
            // later end for "A" reuses 7, so its notification replaces the earlier one.
            if (notificationIds.containsKey(chatDetails.country)) {
                notificationId = notificationIds[chatDetails.country]!!
                isExisting = true
            } else {
                notificationIds[chatDetails.country] = notificationId
                isExisting = false
            }
            // The PendingIntent flag value depends on whether the SDK level is at least 23.
            val intentFlags = if (Build.VERSION.SDK_INT >= 23) 201326592 else 134217728
            // The request code equals the notification id, so each chat gets its own
            // PendingIntent.
            val activity = PendingIntent.getActivity(context, notificationId, intent, intentFlags)
            // No notification is shown when region is empty, although the id mapping made above is
            // kept.
            if (chatDetails.region.length != 0) {
                val text = "${chatDetails.region} ${context.getString(2131886528)} ${chatDetails.notes} ${context.getString(2131886442)}"
                val builder = NotificationCompat.Builder(context, context.getString(2131886353))
                builder.setSmallIcon(2131231087)
                builder.setLights(30430, 100, 100)
                builder.setContentTitle(context.getString(2131887327))
                builder.setContentText(text)
                builder.setAutoCancel(true)
                builder.setDefaults(3)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
                builder.setContentIntent(activity)
                if (Build.VERSION.SDK_INT >= 24) {
                    builder.setPriority(4)
                } else {
                    builder.setPriority(2)
                }
                val notificationManager = context.getSystemService("notification") as NotificationManager
                notificationManager.notify(notificationId, builder.build())
                // The shared counter advances only after a newly assigned id is used.
                if (!isExisting) {
                    CSMFirebaseMessagingService.notificationId++
                }
            }
        }
    }
}
