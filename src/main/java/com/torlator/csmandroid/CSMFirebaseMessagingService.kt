/*
 * Handles incoming push messages by reading the data payload into routing fields, broadcasting
 * document-conversion results, tracking notices about reps going offline and coming back online,
 * and, when the message has a notification body, posting a notification whose tap opens an entry
 * screen carrying those fields. The companion object holds a shared counter and maps from keys
 * such as a registrationId or object id to posted notification ids, so later messages can cancel
 * or reuse a notification. Foreground state comes from the process lifecycle observer registered
 * in onCreate, and it decides whether an offline notice is shown at once or parked on
 * CSMApplication.pendingMessageCallback. onCreate must run before any message arrives, because it
 * sets broadcastManager.
 */
package com.torlator.csmandroid

import G.o_2
import G.p_2
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torlator.csmandroid.ui.announcement.AnnouncementActivity
import com.torlator.csmandroid.ui.entry.EntryActivity
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity
import app.json.JsonWrapper
import org.json.JSONObject
import prefs.PreferenceStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class CSMFirebaseMessagingService : FirebaseMessagingService(), LifecycleObserver
{
	// Set in onCreate; because it is lateinit, reading it before then throws.
	lateinit var broadcastManager: LocalBroadcastManager
	// Changed only by the process lifecycle callbacks below; it starts false, so a message that
	// arrives before ON_START is handled as background.
	var inForeground = false

	@SuppressLint("UnspecifiedImmutableFlag")
	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		val from = remoteMessage.from
		val messageData = remoteMessage.data
		val module_id: String
		val object_id: String
		val object_class: String
		val data: String
		val url: String
		val employer_activity: Boolean
		val extra_data: String
		// An empty data map skips every data-driven branch, and the fields default to "" so the
		// notification section can test their lengths the same way in both cases.
		if (!messageData.isEmpty()) {
			val json = JsonWrapper(JSONObject(messageData))
			module_id = json.getString("id")
			object_id = json.getString("module_id")
			object_class = json.getString("object_class")
			data = json.getString("module")
			url = json.getString("url")
			employer_activity = json.getBoolean("employer_activity", false)
			extra_data = json.getString("extra_data")
			// extra_data is itself a JSON string; a "conversion_messages" broadcast goes out only
			// when its documentConverted field is present and non-null, carrying the object id and
			// that flag, which defaults to true.
			if (!extra_data.isNullOrEmpty()) {
				val extra_data_json = JsonWrapper(JSONObject(extra_data))
				if (!extra_data_json.isNull("documentConverted")) {
					val converted_intent = Intent("conversion_messages")
					converted_intent.putExtra("converted_id", object_id)
					converted_intent.putExtra("converted_result", extra_data_json.getBoolean("documentConverted", true))
					broadcastManager.sendBroadcast(converted_intent)
				}
			}
			// A rep coming back online drops a parked offline notice with the same registrationId
			// and cancels the offline notification stored for it, so a stale notice is neither
			// shown later nor left on screen.
			if (data == "rep_is_online") {
				// This branch needs extra_data to hold JSON, because JSONObject throws on an empty
				// or malformed string.
				val registrationId = getJsonString(JSONObject(extra_data), "registrationId")
				if (CSMApplication.pendingMessageCallback != null) {
					val pendingRegistrationId = getJsonString(JSONObject(CSMApplication.pendingMessageCallback!!.extraData), "registrationId")
					if (pendingRegistrationId == registrationId) {
						CSMApplication.pendingMessageCallback = null
					}
				}
				// The entry is removed before cancelling, so a repeated rep_is_online for the same
				// registrationId finds nothing and does nothing.
				if (registrationId.length > 0 && offlineRepNotificationIds.containsKey(registrationId)) {
					val notification_id = offlineRepNotificationIds[registrationId]
					offlineRepNotificationIds.remove(registrationId)
					if (notification_id != null) {
						val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
						mNotificationManager.cancel(notification_id)
					}
				}
			}
			// The offline notice takes the current counter value before the increment below. For
			// example, with notificationId 5 it gets id 5, and a notification payload in the same
			// message reuses id 5.
			if (data == "reps_offline") {
				val registrationId = getJsonString(JSONObject(extra_data), "registrationId")
				offlineRepNotificationIds.put(registrationId, notificationId)
				val label = json.getString("label")
				val notifCallback = OfflineRepNotification(
					notificationId,
					label, object_id, extra_data
				)
				// The notice is shown at once only when the app is in the foreground and the
				// current activity is not JoinChatActivity; otherwise it becomes the single
				// pending callback and replaces any earlier one.
				if (inForeground) {
					if ((application as CSMApplication).currentActivity !is JoinChatActivity) {
						notifCallback.showNotification(this)
					} else {
						CSMApplication.pendingMessageCallback = notifCallback
					}
				} else {
					CSMApplication.pendingMessageCallback = notifCallback
				}
				notificationId++
			}
		} else {
			employer_activity = false
			data = ""
			module_id = ""
			object_id = ""
			object_class = ""
			extra_data = ""
			url = ""
		}
		// Only a notification payload with a non-null body posts anything here; a data-only
		// message ends after the branches above.
		val notification = remoteMessage.notification
		if (notification != null && notification.body != null) {
			val title = notification.title
			val body = notification.body
			// Starts at the current counter value but may be swapped for an id stored earlier, so
			// that notify replaces the older notification instead of adding one.
			var notification_id = notificationId

			// Each extra is added only when non-empty and under the key it was read from, so
			// module_id goes back under "id" and data under "module"; the body travels as "label".
			val intent = Intent(this, EntryActivity::class.java)
			intent.addFlags(67108864)

			if (url.length > 0) {
				intent.putExtra("url", url)
			}
			if (module_id.length > 0) {
				intent.putExtra("id", module_id)
			}
			if (data.length > 0) {
				intent.putExtra("module", data)
			}
			if (object_id.length > 0) {
				intent.putExtra("module_id", object_id)
			}
			if (employer_activity) {
				intent.putExtra("employer_activity", employer_activity)
			}
			if (body != null && body.length != 0) {
				intent.putExtra("label", body)
			}
			if (object_class.length > 0) {
				intent.putExtra("object_class", object_class)
			}
			if (extra_data.length > 0) {
				intent.putExtra("extra_data", extra_data)
			}
			// The first concluded-chat message for an object id records its id, and later ones
			// reuse it: two messages for object "42" with counter values 3 and 7 both post as id
			// 3, so the second replaces the first.
			if (data == "rep_concluded_chat") {
				if (!concludedChatNotificationIds.containsKey(object_id)) {
					concludedChatNotificationIds.put(object_id, notification_id)
				} else {
					notification_id = concludedChatNotificationIds[object_id]!!
				}
			}
			// The id stored for this registrationId at the top of this same message is used, so
			// the offline notice and this notification share one slot.
			if (data == "reps_offline") {
				val registrationId = getJsonString(JSONObject(extra_data), "registrationId")
				notification_id = offlineRepNotificationIds[registrationId] ?: notification_id
			}

			// The notification id doubles as the PendingIntent request code, so different ids keep
			// separate intents, while with FLAG_UPDATE_CURRENT a reused id overwrites the extras
			// of the earlier intent.
			var intentUse = PendingIntent.getActivity(
				this,
				notification_id,
				intent,
				pendingIntentFlags
			)
			// Announcements open AnnouncementActivity instead, with the same request code; title!!
			// throws when the notification has no title.
			if (data == "announcement") {
				val annId = getJsonString(JSONObject(extra_data), "annId")
				val annIntent = Intent(this, AnnouncementActivity::class.java)
				annIntent.putExtra("annId", annId)
				annIntent.putExtra("annTitle", title!!)
				annIntent.putExtra(
					"notification_id",
					module_id
				)
				intentUse = PendingIntent.getActivity(
					this,
					notification_id,
					annIntent,
					pendingIntentFlags
				)
			}
			// The channel id passed here is the one registered in onCreate.
			val builder = p_2(this, getString(R.string.notification_channel_id))
			builder.u.icon = R.mipmap.fcm_notification
			builder.f(0x76de, 100, 100)
			builder.e = p_2.b(title)
			builder.f = p_2.b(body)
			builder.c(true)
			builder.d(3)
			val style = o_2()
			style.b = p_2.b(body)
			builder.g(style)
			builder.g = intentUse

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				builder.j = NotificationManager.IMPORTANCE_HIGH
			} else {
				builder.j = NotificationManager.IMPORTANCE_LOW
			}

			val mNotificationManager =
				getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

			// After posting, ids are stored by key for later lookup: started chats by object id
			// and rep_is_online by employerId.
			mNotificationManager.notify(notification_id, builder.a())
			if (data == "rep_started_chat") {
				startedChatNotificationIds.put(object_id, notification_id)
			}
			if (data == "rep_is_online") {
				val employerId = getJsonString(JSONObject(extra_data), "employerId")
				employerNotificationIds.put(employerId, notification_id)
			}
			if (data == "reps_offline") {
				val registrationId = getJsonString(JSONObject(extra_data), "registrationId")
				// This keeps the id stored at the top for the same registrationId, so a later
				// rep_is_online cancels this notification.
				offlineRepNotificationIds.put(registrationId, notification_id)
			}
			// The counter advances once per posted notification and once more in the reps_offline
			// branch. It lives in the companion object and restarts at 0 in each process.
			notificationId++
		}
	}

	// Reads a value as a string; booleans become "" and other non-string values their text
	private fun getJsonString(json: JSONObject, key: String): String {
		val value = JsonWrapper.getValue(json, key, "")
		return try {
			value as String
		} catch (e: ClassCastException) {
			if (value is Boolean) "" else value.toString()
		}
	}

	// The new token is sent only when a user is stored under "prefs_user"; with no stored user it
	// is not registered here.
	override fun onNewToken(token: String) {
		val prefs = PreferenceStore.getSharedPrefs(this, "com.torlator.csmandroid")

		val user = prefs.getString("prefs_user", "")
		if (user!!.length > 0) {
			CSMApplication.registerDevice(token)
		}
	}

	// On API 26 and above the channel must exist before notifications on it can show, so it is
	// created here with high importance.
	override fun onCreate() {
		super.onCreate()
		ProcessLifecycleOwner.get().lifecycle.addObserver(this)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val mNotificationManager =
				getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			val notificationChannel = NotificationChannel(
				getString(R.string.notification_channel_id),
				getString(R.string.fcm_notification_channel_name),
				NotificationManager.IMPORTANCE_HIGH
			)
			notificationChannel.setDescription(getString(R.string.fcm_notification_channel_name))
			mNotificationManager.createNotificationChannel(notificationChannel)
		}
		broadcastManager = LocalBroadcastManager.getInstance(this)
	}

	// Removes the observer so the process lifecycle no longer holds this destroyed service.
	public override fun onDestroy() {
		super.onDestroy()
		ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
	}

	// ON_START and ON_STOP of the process lifecycle mark the app as visible or not, which the
	// reps_offline branch reads.
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onForegroundStart() {
		inForeground = true
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onForegroundStop() {
		inForeground = false
	}

	// Holds what is needed to post an offline-rep notice later. rep_is_online matches a parked
	// instance by the registrationId inside extraData.
	class OfflineRepNotification {
		val id: Int
		val label: String
		val moduleId: String
		val extraData: String

		constructor(id: Int, label: String, moduleId: String, extraData: String) {
			this.id = id
			this.label = label
			this.moduleId = moduleId
			this.extraData = extraData
		}

		@SuppressLint("WrongConstant")
		fun showNotification(context: ContextWrapper) {
			val intent = Intent(context, EntryActivity::class.java)
			intent.addFlags(67108864)

			intent.putExtra("module_id", moduleId)
			intent.putExtra("label", label)
			intent.putExtra("module", "reps_offline")

			if (extraData.length > 0) {
				intent.putExtra("extra_data", extraData)
			}
			val intentuse = PendingIntent.getActivity(
				context, id, intent,
				pendingIntentFlags
			)

			val builder = p_2(context, context.getString(R.string.notification_channel_id))
			builder.u.icon = R.mipmap.fcm_notification
			builder.f(0x76de, 100, 100)
			builder.f = p_2.b(label)
			builder.c(true)
			builder.d(3)
			val style = o_2()
			style.b = p_2.b(label)
			builder.g(style)
			builder.g = intentuse

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				builder.j = NotificationManager.IMPORTANCE_HIGH
			} else {
				builder.j = NotificationManager.IMPORTANCE_LOW
			}

			val mNotificationManager =
				context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

			mNotificationManager.notify(id, builder.a())
		}
	}

	companion object {
		var notificationId = 0
		val startedChatNotificationIds: HashMap<String?, Int?>
		val concludedChatNotificationIds: HashMap<String?, Int?>
		val offlineRepNotificationIds: HashMap<String?, Int?>
		val employerNotificationIds: HashMap<String?, Int?>

		val pendingIntentFlags: Int
		init {
			notificationId = 0
			startedChatNotificationIds = HashMap<String?, Int?>()
			concludedChatNotificationIds = HashMap<String?, Int? >()
			offlineRepNotificationIds = HashMap<String?, Int?>()
			employerNotificationIds = HashMap<String?, Int?>()
			// FLAG_IMMUTABLE is added only from API 23, the level where it exists, so the system
			// cannot fill in or change these intents.
			var flags = PendingIntent.FLAG_UPDATE_CURRENT

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				flags = flags or PendingIntent.FLAG_IMMUTABLE
			}
			pendingIntentFlags = flags
		}
	}
}
