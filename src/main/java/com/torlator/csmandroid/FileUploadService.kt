/*
 * Uploads one document per intent and reports the outcome through a local
 * "document_upload_complete" broadcast. onHandleIntent builds a notification and a header map from
 * the intent extras, queues a FileUploadRequest on the shared Volley queue, and blocks on a
 * RequestFuture for up to DOC_UPLOAD_TIMEOUT_SECS. A parsed response becomes a
 * DocumentStore.Document sent with result 1. Failures map to -3 on timeout, -5 when the server
 * reports the file as infected, and -1 otherwise.
 */
package com.torlator.csmandroid

import G.p_2
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.api.ApiEndpoint
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity
import app.documents.DocumentStore
import app.json.JsonWrapper
import app.http.FileUploadRequest
import app.http.NetworkConfig
import org.json.JSONObject
import upload.UploadProgressHandler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * IntentService runs queued intents one at a time on a worker thread, so the blocking wait below
 * does not stall the main thread.
 */
class FileUploadService : IntentService(FileUploadService::class.simpleName) {
	var uploadRequest: FileUploadRequest? = null
	var uploadedDocument: DocumentStore.Document? = null
	var progressNotification: p_2? = null

	override fun onCreate() {
		super.onCreate()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val mNotificationManager =
				getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			val name = getString(R.string.fcm_notification_channel_name)
			val description = getString(R.string.fcm_notification_channel_name)
			val importance = NotificationManager.IMPORTANCE_LOW
			val notificationChannel = NotificationChannel(name, name, importance)
			notificationChannel.setDescription(description)
			mNotificationManager.createNotificationChannel(notificationChannel)
		}
	}

	override fun onHandleIntent(intent: Intent?) {
		// An intent without a data URI or a "document_type" extra is ignored, and no broadcast is
		// sent for it.
		if (intent != null && intent.getData() != null && intent.hasExtra("document_type")) {
			uploadCancelled = false
			// The extras are non-null here because hasExtra returned true.
			val documentId = intent.getExtras()!!.getString("document_id", "")
			val documentName = intent.getExtras()!!.getString("document_name", "")
			val documentType = intent.getExtras()!!.getString("document_type", "")
			val documentSize = intent.getExtras()!!.getLong("document_size")
			val documentLabel = intent.getExtras()!!.getString("document_label", "")
			val documentNote = intent.getExtras()!!.getString("document_note", "")
			var flags = PendingIntent.FLAG_UPDATE_CURRENT
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				flags = flags or PendingIntent.FLAG_IMMUTABLE
			}


			val notification = p_2(this, "FileUploadService")
			notification.e = p_2.b(
				this.getString(R.string.uploading_document) + ": " +
						documentLabel
			)
			notification.f = p_2.b(this.getString(R.string.notify_upload_wait))
			notification.u.icon = R.mipmap.fcm_notification

			// The fixed request code 111 means every upload reuses and updates the same
			// DocumentsActivity intent.
			val documentsIntent = PendingIntent.getActivity(
				this,
				111,
				Intent(this, DocumentsActivity::class.java),
				flags
			)
			notification.g = documentsIntent
			notification.c(true)
			progressNotification = notification

			val documentUri = intent.getData()
			var result = -1

			val headers = HashMap<String, String>()
			// A non-empty document_id marks a resubmission and adds two headers; an empty one
			// uploads a new document.
			if (documentId.length > 0) {
				headers["student_document_id"] = documentId
				headers["resubmitted"] = "1"
			}

			headers["document_type"] = documentType
			headers["document_label"] = documentLabel
			headers["body"] = documentNote

			// The same future is both success and error listener, so get() either returns the
			// response or throws ExecutionException wrapping the error.
			val responseFuture = RequestFuture.newFuture<JSONObject>()
			uploadRequest = FileUploadRequest(
				this,
				ApiEndpoint.URL_UPLOAD_DOC.getUrl(),
				responseFuture,
				responseFuture,
				documentUri,
				documentName,
				documentSize,
				headers,
				UploadProgressHandler(this, documentLabel, documentType, documentSize)
			)

			uploadRequest!!.headers.put("x-requested-system-user", "students")

			// Volley allows 60000 ms per attempt with one retry, while the future waits 60 seconds
			// in total, so a retried upload can reach the wait's limit first and end with -3.
			uploadRequest?.setRetryPolicy(DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
			// When requestQueue is null nothing is sent, and the wait ends in TimeoutException,
			// giving -3.
			NetworkConfig.requestQueue?.add(uploadRequest)

			try {
				val response = responseFuture.get(
					FileUploadService.Companion.DOC_UPLOAD_TIMEOUT_SECS,
					TimeUnit.SECONDS
				) as JSONObject
				val json = JsonWrapper(JSONObject(response.toString()))

				var message = ""

				// Status is "" only for names ending in lowercase "pdf"; "cv.PDF" gets
				// "processing". A missing uploaded_file, review_status or default_resume throws
				// here, before result is set, and result stays -1.
				uploadedDocument = DocumentStore.Document(
					(json.getObject("uploaded_file")!!.getString("file_id")),
					json.getString("student_document_id"),
					(json.getString("document_label")!!),
					(json.getBoolean("approved", false)),
					(if (documentName.endsWith(
							"pdf",
							false
						)
					) "" else "processing"),
					(if (!json.getObject("review_status")!!
							.isNull("_id")
					) json.getObject("review_status")!!
						.getString(
							"_label"
						) else ""),
					(message),
					documentId.length > 0,
					json.getBoolean("private", false), false,
					json.getObject("default_resume")!!
						.optBoolean("_id", false),
					Date()
				)
				result = 1
			} catch (e: InterruptedException) {
				// result stays -1
			} catch (e: ExecutionException) {
				try {
					// If the cause is not a VolleyError or has no headers, the failure is swallowed and
					// result stays -1.
					val error = e.cause as VolleyError
					val headers = error.networkResponse.headers
					// Only the exact header value "infected" gives -5.
					if (headers != null && headers["Document-Scan-Status"] == "infected") {
						result = -5
					}
				} catch (err: Exception) {
					// result stays -1
				}
			} catch (e: TimeoutException) {
				result = -3
				e.printStackTrace()
			} catch (e: Exception) {
				// result stays -1
				e.printStackTrace()
			}

			// Sent for every intent that passes the first check; the document is attached only
			// when result is 1.
			val intent = Intent("document_upload_complete")
			intent.putExtra("document_upload_result", result)
			if (result == 1 && uploadedDocument != null) {
				intent.putExtra("uploaded_document", uploadedDocument)
			}
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent)
		}
	}

	companion object {
		/**
		 * Total time in seconds the worker waits for the upload response.
		 */
		const val DOC_UPLOAD_TIMEOUT_SECS: Long = 60

		@JvmField
		var uploadCancelled: Boolean = false
	}
}
