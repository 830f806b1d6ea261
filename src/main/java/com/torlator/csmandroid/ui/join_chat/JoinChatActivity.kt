/*
 * Shows one chat for an event registration, either as a scheduled chat or, when its details carry
 * a meeting URL, as a live video call in a WebView. On each resume it either re-renders details
 * the presenter already holds or posts a join request whose callback feeds the presenter.
 * bindChatDetails then fills the screen and, once camera and microphone are granted, loads a local
 * HTML page that runs a generated join script. That script reports back through NativeAppBridge,
 * and a one-second timer keeps posting refresh actions until onDestroy cancels it. leaveChat
 * either posts a leave request or, for an ended chat, saves a status or opens notes, and it always
 * clears any stored concluded-chat notification.
 */
package com.torlator.csmandroid.ui.join_chat

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.CSMFirebaseMessagingService
import com.torlator.csmandroid.R
import com.torlator.csmandroid.VCFSocketService
import app.binding.ActivityJoinChatBinding
import com.torlator.csmandroid.ui.chat_notes.ChatNotesActivity
import com.torlator.sympcore.htmltextview.HtmlTextView

import app.api.ApiEndpoint
import app.api.ImageUtils
import callbacks.ErrorCallback
import app.chat.ChatJoinedAction
import app.click.DispatchingClickListener
import app.click2.ActionClickListener
import app.click2.NavClickListener
import app.event.EventRepository
import app.documents.ErrorHandler
import app.documents.conversion.ActionDialogClickListener
import app.documents.conversion.ResponseDispatcher
import app.employer.ui.DeferredAction
import app.http.JsonObjectRequest
import app.http.NetworkConfig
import app.jobs.ChatStateRefresher
import app.json.AppSettings
import app.json.LinkHelper
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import app.ui.actions.DialogActionListener
import app.ui.actions2.ChatDownloadListener
import app.ui.actions2.ChatStatusSaveCallback
import app.ui.actions2.ClickRouter
import app.ui.actions2.DialogShowListener
import app.listeners.EmptyDialogClickListener as DismissClickListener
import app.ui.actions2.JoinChatCallback
import app.ui.actions2.JoinChatView
import app.ui.actions2.LeaveChatCallback

import G.p_2

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.json.JSONObject

class JoinChatActivity : PresenterActivity<JoinChatViewModel, JoinChatView, ActivityJoinChatBinding>(ActivityJoinChatBinding::inflate), JoinChatView {

    /**
     * Read from the intent extras in both onCreate and onStart. It is copied into
     * presenter.chatName and sent as "eventRegistration" in the join and leave request bodies.
     */
    private var eventRegistrationId = ""
    /**
     * Set to true by openChatNotes just before the activity finishes.
     */
    @JvmField var isLeaving = false
    /**
     * Set by bindChatDetails from chatDetails.sortOrder, treated as minutes; for example, 15 gives
     * 15 * 60 * 1000 = 900000 ms. showLeaveConfirmation resets it to 0.
     */
    @JvmField var timeLimitMillis: Long = 0
    /**
     * Process-wide singleton, so the cookie clearing in setupWebView affects every WebView in the
     * app.
     */
    val cookieManager = CookieManager.getInstance()

    // daily stuff
    @JvmField var meetingUrl: String = ""
    /**
     * Milliseconds since the epoch, taken from the chat's updatedAt, or the time of binding when
     * updatedAt is null.
     */
    @JvmField var chatStartMillis = 0L
    /**
     * Built in setupWebView and run by onPageFinished only after the local asset page has loaded.
     * It stays empty when the user has no full name, but in that case the page is never loaded.
     */
    private var joinScript = ""
    /**
     * A single timer per activity instance; onDestroy cancels it, and a cancelled Timer cannot be
     * scheduled again.
     */
    private val refreshTimer = Timer()

    /**
     * Builds the presenter with the shared EventRepository instance.
     */
    override fun createPresenterFactory(): PresenterFactory<JoinChatViewModel> {
        return JoinChatViewModel.Factory(EventRepository.instance)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras yield "" rather than null.
        eventRegistrationId = arguments.getString("EVENT_REGISTRATION_ID", "")
        arguments.getString("CHAT_REQUEST_ID", "")

        // The task starts immediately and repeats every 1000 ms on the timer's own thread, so each
        // run posts ChatStateRefresher to the main thread instead of touching views directly.
        refreshTimer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread(ChatStateRefresher(this@JoinChatActivity, 2))
            }
        }, 0L, 1000L)

        binding.closeButton.setOnClickListener(ActionClickListener(this, 4))
    }

    /**
     * Re-reads the extras on every start and copies them onto the presenter; each assignment is
     * skipped while the presenter is null.
     */
    override fun onStart() {
        super.onStart()

        eventRegistrationId = arguments.getString("EVENT_REGISTRATION_ID", "")
        val chatRequestId = arguments.getString("CHAT_REQUEST_ID", "")

        presenter?.chatRequestId = chatRequestId
        presenter?.chatName = eventRegistrationId
        presenter?.chatStatus = arguments.getString("COMPANY_IMAGE", "")
        presenter?.retryCount = arguments.getInt("CHAT_TIME", 0)
        presenter?.jobTitle = arguments.getString("COMPANY_NAME", "")
        presenter?.companyName = arguments.getString("COMPANY_INDUSTRY", "")

        // A fresh confirmation dialog is built on each start. Its positive button hands code 4 to
        // DialogActionListener, and the negative button only dismisses.
        val alert = AlertDialog.Builder(this)
            .setMessage(getString(R.string.dialog_leave_chat_message))
            .setPositiveButton(getString(R.string.dialog_leave_chat_button), DialogActionListener(4, this))
            .setNegativeButton(getString(R.string.action_cancel), DismissClickListener())
            .create()

        // Only the buttons close the dialog; a tap outside does nothing.
        alert.setCanceledOnTouchOutside(false)

        alert.setOnShowListener(DialogShowListener(alert, this, 0))

        // The leave button receives the dialog through DispatchingClickListener with code 7.
        binding.leaveButton.setOnClickListener(DispatchingClickListener(7, this, alert))

        // Binds only when a connection object exists and no service is held yet, which matches the
        // unbind condition in onDestroy. BIND_AUTO_CREATE starts the service if it is not already
        // running.
        if (presenter?.serviceConnection != null && presenter?.socketService == null) {
            val bindIntent = Intent(this, VCFSocketService::class.java)
            bindService(bindIntent, presenter?.serviceConnection!!, BIND_AUTO_CREATE)
        }
    }

    override fun onResume() {
        super.onResume()

        // Finishes at once when CSMApplication.deviceName is non-empty and equals the chat's
        // country value. The field is cleared first, so only one screen closes per value set.
        if (CSMApplication.deviceName.isNotEmpty() && CSMApplication.deviceName == presenter?.chatDetails?.country) {
            CSMApplication.deviceName = ""
            finish()
            return
        }

        // When the presenter is already bound, the held details are rendered again. Otherwise the
        // join request is sent with method code 2, success goes through ResponseDispatcher code 7
        // and errors through ErrorCallback code 4, all aimed at the same JoinChatCallback.
        if (presenter?.isBound == true)
            presenter?.view?.bindChatDetails()
        else {
            presenter?.let {
                val callback = JoinChatCallback(it)
                val url = ApiEndpoint.URL_JOIN_CHAT.buildUrl(it.chatRequestId)
                val requestBody = JSONObject()
                requestBody.put("eventRegistration", it.chatName)
                val request = JsonObjectRequest.JsonObjectRequestBuilder(url)
                    .method(2)
                    .body(requestBody)
                    .success(ResponseDispatcher(callback, 7))
                    .error(ErrorCallback(callback, 4))
                    .build()

                NetworkConfig.prepareSecureRequest(request, false)
            }
        }
    }

    /**
     * The timer is cancelled first, so no refresh is posted after the views start to go away.
     * Unbinding happens only when a service is held, mirroring the bind in onStart.
     */
    override fun onDestroy() {
        refreshTimer.cancel()
        if (presenter?.serviceConnection != null && presenter?.socketService != null)
            unbindService(presenter?.serviceConnection!!)

        super.onDestroy()
    }

    /**
     * Posts DeferredAction code 3 to the main thread, so it may be called from any thread.
     */
    override fun refreshChatState() {
        runOnUiThread(DeferredAction(this, 3))
    }

    /**
     * When a meeting URL is set, the call is left through JavaScript before anything else. Notes
     * open only for a non-empty chatID, with a slide transition, and the activity finishes in
     * every case.
     */
    override fun openChatNotes(chatID: String) {
        if (meetingUrl.length > 0)
            binding.webView.loadUrl("javascript:(function(){DailyIframe.createCallObject().leave();})()")

        isLeaving = true

        if (chatID.isNotEmpty()) {
            val chatNotes = Intent(this, ChatNotesActivity::class.java)
            chatNotes.putExtra("chat_id", chatID)
            startActivity(chatNotes)
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
        }

        finish()
    }

    /**
     * Changes the leave button label to the end-chat text. onBackPressed compares against that
     * same text, so this call is also what lets the back button work. The OK button passes code 1
     * to ActionDialogClickListener.
     */
    override fun showLeaveConfirmation() {
        timeLimitMillis = 0
        val label = getString(R.string.button_end_chat)
        binding.leaveButton.text = label
        binding.leaveButton.setBackgroundResource(R.drawable.state_dark)

        val dialogTitle    = getString(R.string.alert_ending_chat_title)
        val dialogMessage  = getString(R.string.alert_ending_chat_message)

        val dialog = AlertDialog.Builder(this)
            .setMessage(dialogMessage)
            .setTitle(dialogTitle)
            .setPositiveButton(getString(R.string.button_ok), ActionDialogClickListener(this, 1)).create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 10 is the request code used in bindChatDetails. The call starts only if both camera
        // and microphone are granted; otherwise the waiting view is replaced by the chat layout.
        if (requestCode == 10) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                binding.chatLayout.visibility = View.GONE
                setupWebView()
            } else {
                binding.waitingLayout.visibility = View.GONE
                binding.chatLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Callers check both media permissions before calling this. It clears cookies, configures the
     * WebView, wires the bridge and clients, and then loads the asset page, whose onPageFinished
     * runs joinScript.
     */
    fun setupWebView() {
        // API 22 and up clear cookies and persist them with flush. Older versions clear them
        // inside a CookieSyncManager start/stop/sync cycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            cookieManager.apply {
                removeAllCookies(null)
                setAcceptCookie(true)
                // Third-party cookies are enabled for this WebView.
                setAcceptThirdPartyCookies(binding.webView, true)
                flush()
            }
        } else {
            val cookieSyncManager = CookieSyncManager.createInstance(this)
            cookieSyncManager.startSync()
            cookieManager.apply {
                removeAllCookie()
                removeSessionCookie()
                setAcceptCookie(true)
            }

            cookieSyncManager.stopSync()
            cookieSyncManager.sync()
        }

        binding.webView.settings.apply {
            setSupportZoom(true)
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            allowContentAccess = true
            loadWithOverviewMode = true
            allowFileAccess = true
            setAllowUniversalAccessFromFileURLs(false)
            setAllowContentAccess(true)
            setAllowFileAccessFromFileURLs(false)
            domStorageEnabled = true
            databaseEnabled = true
            defaultTextEncodingName = "utf-8"
            pluginState = WebSettings.PluginState.ON
        }

        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Exposes NativeAppBridge to page JavaScript as window.NativeApp. The join script calls
        // onChatJoined and onEmployerLeft through this name.
        binding.webView.addJavascriptInterface(NativeAppBridge(), "NativeApp")

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                // Grants every resource the page asks for, such as camera and microphone capture,
                // without a second prompt.
                request?.grant(request.resources)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The Activity progress scale runs 0 to 10000 while WebView reports 0 to 100, so
                // 45 becomes 4500. The bar hides once progress reaches LOADING_PROGRESS.
                setProgress(newProgress * 100)
                binding.progressBar.progress = newProgress

                if (newProgress >= LOADING_PROGRESS) binding.progressBar.visibility = View.GONE
                else binding.progressBar.visibility = View.VISIBLE
            }
        }

        binding.webView.setDownloadListener(ChatDownloadListener(this))

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Only the local asset page triggers the join script, so later page loads do not
                // join again.
                if (url == "file:///android_asset/daily_js_lib.html") view.loadUrl(joinScript)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // Cache and history are cleared before each load, so no earlier session's content is
        // reused.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()

        val profile = CSMApplication.getUserPrefs(this)
        val employer = profile?.fullName
        val prefLang = Locale.getDefault().language
        // Only French, Spanish and Portuguese pass through; every other device language falls back
        // to English. For example, "de" gives 'en'.
        val lang = when (prefLang) {
            Locale.FRENCH.language -> Locale.FRENCH.language
            Locale("es").language -> Locale("es").language
            Locale("pt").language -> Locale("pt").language
            else -> Locale.ENGLISH.language
        }

        // Without a full name in the user prefs, neither the script nor the page is loaded, and
        // the WebView stays blank.
        if (!employer.isNullOrEmpty()) {
            // Escape the name and meeting URL so they can't end the JavaScript string literals
            val userName = escapeJsString(employer)
            val meetingUrlLiteral = escapeJsString(meetingUrl)
            joinScript = """
                javascript:(function(){
                    callFrame = window.DailyIframe.createFrame({
                        iframeStyle: {
                            position: 'absolute',
                            width: '100%',
                            height: '100%',
                            top: 0,
                            left: 0,
                        },
                        lang:'$lang',
                        showLeaveButton: false,
                        userName: '$userName'
                    });
                    callFrame.join({ url: '$meetingUrlLiteral'});
                    callFrame.on('joined-meeting', event => { NativeApp.onChatJoined();});
                    callFrame.on('participant-left', event => { NativeApp.onEmployerLeft();});
                })()
            """.trimIndent()
            binding.webView.loadUrl("file:///android_asset/daily_js_lib.html")
        }
    }

    /**
     * Backslashes are doubled first, so the escapes added later are not doubled again; for
     * example, O'Neil becomes O\'Neil. "<" becomes \x3c so "</script>" cannot form, U+2028 and
     * U+2029 are escaped because they end lines in older JavaScript, and "%" becomes \x25 because
     * javascript: URLs percent-decode their text before running it.
     */
    private fun escapeJsString(value: String): String {
        return value
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
            .replace("<", "\\x3c")
            .replace("%", "\\x25")
    }

    /**
     * Inflates the about layout with no parent, fills its HtmlTextView through LinkHelper, and
     * shows the dialog with an OK button that only dismisses it.
     */
    fun showHtmlDialog(content: String?) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(getString(R.string.tab_about))

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_chat_about, null)
        dialog.setView(view)

        val descriptionText = view.findViewById<HtmlTextView>(R.id.description_text)
        LinkHelper.setHtml(content, descriptionText)
        dialog.setPositiveButton(getString(R.string.button_ok), DismissClickListener())
        dialog.show()
    }

    /**
     * Back is ignored until the leave button shows the end-chat text. In this file, only
     * showLeaveConfirmation sets that text.
     */
    override fun onBackPressed() {
        if (binding.leaveButton.text == getString(R.string.button_end_chat)) {
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
            super.onBackPressed()
        }
    }

    /**
     * Does nothing while the presenter or its chatDetails is null. The outcome depends on mapId: a
     * non-empty value selects meeting mode, and an empty value selects scheduled mode.
     */
    override fun bindChatDetails() {
        presenter?.chatDetails?.let {
            timeLimitMillis = it.sortOrder * 60 * 1000L

            binding.waitingLayout.visibility = View.VISIBLE

            // A chat_start_time extra replaces updatedAt on the details, so chatStartMillis below
            // is taken from it.
            if (arguments.containsKey("chat_start_time")) {
                val startDate: Date? = arguments.get("chat_start_time") as Date
                presenter?.chatDetails?.updatedAt = startDate
            }

            chatStartMillis = it.updatedAt?.time ?: System.currentTimeMillis()

            binding.notesText.text = it.notes
            binding.urlText.text = it.url

            // The background comes from parkingInfo. Success hides the placeholder, and failure
            // hides the image and shows the placeholder. Returning false lets Glide continue its
            // normal handling.
            if (it.parkingInfo.isNotEmpty()) {
                Glide.with(this)
                    .load(ImageUtils.resolve(it.parkingInfo))
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            binding.backgroundPlaceholder.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            binding.backgroundImage.visibility = View.GONE
                            binding.backgroundPlaceholder.visibility = View.VISIBLE
                            return false
                        }
                    })
                    .into(binding.backgroundImage)
            } else {
                binding.backgroundImage.visibility = View.GONE
                binding.backgroundPlaceholder.visibility = View.VISIBLE
            }

            if (it.email.isNotEmpty()) {
                binding.emailButton.visibility = View.VISIBLE
                binding.emailButton.setOnClickListener(NavClickListener(5, this, it))
            } else binding.emailButton.visibility = View.GONE

            LinkHelper.setHtml(it.website, binding.websiteView)

            // Builds initials from the region words. For example, "acme widget co" gives "AWC";
            // empty pieces from repeated spaces yield null and are dropped by mapNotNull.
            binding.initialsText.text = it.region
                .split(" ")
                .mapNotNull { s -> s.firstOrNull()?.toString()?.capitalize(Locale.getDefault()) }
                .joinToString("")

            // The logo comes from the phone value, cropped to a circle. Initials hide only when it
            // loads; on failure they stay visible.
            Glide.with(this)
                .load(ImageUtils.resolve(it.phone))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        binding.initialsText.visibility = View.GONE
                        return false
                    }
                })
                .apply(RequestOptions.circleCropTransform())
                .into(binding.logoImage)

            binding.titleText.text = it.region

            // With a shortAddress the subtitle reads "<shortAddress> <dash> <notes>"; without one
            // it is the notes alone.
            if (it.shortAddress.isEmpty()) binding.subtitleText.text = it.notes
            else binding.subtitleText.text = it.shortAddress + " " + getString(R.string.dash) + " " + it.notes

            if (it.postalCode.isEmpty()) binding.locationText.visibility = View.GONE
            else {
                val linkColor = AppSettings.primaryColor
                binding.locationText.setLinkTextColor(linkColor)
                binding.locationText.text = getString(R.string.label_postal_code) + " " + it.postalCode
            }

            // Meeting mode: a non-empty parkingInfo loads it into logoImage with its own
            // placeholder handling. Glide replaces the earlier phone-image request on that same
            // target.
            if (it.mapId.isNotEmpty()) {
                binding.initialsText.visibility = View.GONE
                binding.logoPlaceholder.visibility = View.VISIBLE

                if (it.parkingInfo.isNotEmpty()) {
                    Glide.with(this)
                        .load(ImageUtils.resolve(it.parkingInfo))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                binding.logoImage.visibility = View.GONE
                                binding.logoPlaceholder.visibility = View.VISIBLE
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                binding.logoPlaceholder.visibility = View.GONE
                                return false
                            }
                        })
                        .into(binding.logoImage)
                }

                // Stored for the join script and for the leave call in openChatNotes.
                meetingUrl = it.mapId
                binding.statusText.text = getString(R.string.status_chat_connecting)
                binding.detailsPanel.visibility = View.GONE
                binding.timePanel.visibility = View.GONE
                binding.actionsPanel.visibility = View.GONE
                binding.actionText.text = getString(R.string.tab_call)
                binding.joinButton.visibility = View.VISIBLE
                binding.joinButton.setOnClickListener(ClickRouter(0, this, it))
                binding.joinContainer.visibility = View.VISIBLE

                // Both permissions granted starts the call right away. If neither needs a
                // rationale, both are requested with code 10 and the result arrives in
                // onRequestPermissionsResult. Otherwise the chat layout is shown in place of the
                // waiting view.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    binding.chatLayout.visibility = View.GONE
                    setupWebView()
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), 10)
                    } else {
                        binding.waitingLayout.visibility = View.GONE
                        binding.chatLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                // Scheduled mode shows the details, time and action panels and hides the join
                // controls.
                binding.statusText.text = getString(R.string.status_chat_scheduled)
                binding.detailsPanel.visibility = View.VISIBLE
                binding.timePanel.visibility = View.VISIBLE
                binding.actionsPanel.visibility = View.VISIBLE
                binding.actionText.text = getString(R.string.tab_chat)
                binding.joinButton.visibility = View.GONE
                binding.joinContainer.visibility = View.GONE
            }
        }
    }

    /**
     * In the ended-chat branch, chatDetails must be non-null, because it is dereferenced with !!.
     * The notification cleanup below runs whichever branch is taken.
     */
    fun leaveChat() {
        presenter?.let {
            // A missing fairEndTime reads as 0, which is the epoch, so every current date is after
            // it, and only isLastChat then decides. For example, isLastChat true with no end time
            // gives true.
            val isFairOver = arguments.getBoolean("isLastChat") && Date().after(Date(arguments.getLong("fairEndTime")))

            // For an ended chat, a finished fair saves the status "offline" with an empty last
            // value. Otherwise the notes screen opens with the country value as the chat id.
            if (it.isChatEnded) {
                if (isFairOver) {
                    it.repository.updateChatStatus(ChatStatusSaveCallback(it), it.chatDetails!!.label, it.chatDetails!!.locationName, "offline", "")
                } else {
                    it.view?.openChatNotes(it.chatDetails!!.country)
                }
            } else {
                // Success and error both go to ErrorHandler code 0 on the same LeaveChatCallback,
                // which also receives isFairOver.
                val callback = LeaveChatCallback(isFairOver, it)
                val url = ApiEndpoint.URL_LEAVE_CHAT.buildUrl(it.chatRequestId)
                val requestBody = JSONObject()
                requestBody.put("eventRegistration", it.chatName)
                val request = JsonObjectRequest.JsonObjectRequestBuilder(url)
                    .method(2)
                    .body(requestBody)
                    .success(ErrorHandler<Any>(callback, 0))
                    .error(ErrorHandler<Any>(callback, 0))
                    .build()

                NetworkConfig.prepareSecureRequest(request, false)
            }
        }

        // Dismiss notification for ended chat
        val concludedChatNotificationIds = CSMFirebaseMessagingService.concludedChatNotificationIds
        // The country value is the key of the shared map of concluded-chat notification ids.
        val chatRegistrationId = presenter?.chatDetails?.country
        if (!chatRegistrationId.isNullOrEmpty() && concludedChatNotificationIds.containsKey(chatRegistrationId)) {
            val notificationId = concludedChatNotificationIds[chatRegistrationId]
            // The entry is removed before cancelling, so a later leaveChat finds nothing and does
            // not cancel the id again.
            concludedChatNotificationIds.remove(chatRegistrationId)

            if (notificationId != null) {
                val notificationManager = getSystemService(Activity.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            }
        }
    }

    companion object {
        /**
         * The WebView progress value at or above which the progress bar hides.
         */
        const val LOADING_PROGRESS = 100
    }

    inner class NativeAppBridge {
        @JavascriptInterface
        @Throws(IOException::class)
        fun getBase64FromBlobData(base64Data: String) {
            val notificationId = CSMFirebaseMessagingService.notificationId
            val chatLogName = "ChatLog_" + DateFormat.getDateTimeInstance().format(Date()) + ".txt"
            val startIndex = base64Data.indexOf("data:octet/stream;base64,")

            // 25 is the length of "data:octet/stream;base64,". If that marker is absent, the whole
            // string is decoded as is.
            val bytes = Base64.decode(if (startIndex >= 0) base64Data.removeRange(startIndex, startIndex + 25) else base64Data, Base64.DEFAULT)

            val context = this@JoinChatActivity

            // Android Q and up insert a row into MediaStore Downloads and stream the bytes into
            // it. Older versions write straight to the public Downloads directory and expose the
            // file through FileProvider.
            val downloadedFileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, chatLogName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }

                val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)?.also { downloadedUri ->
                    val inputStream = ByteArrayInputStream(bytes)

                    inputStream.use { input ->
                        context.contentResolver.openOutputStream(downloadedUri)!!.use { output ->
                            val buffer = ByteArray(8 * 1024) // or other buffer size
                            var read: Int

                            // Copies in 8 KiB chunks until read returns -1 at the end of the
                            // array.
                            while (input.read(buffer).also { read = it } >= 0) {
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                }

                uri
            } else {
                @Suppress("deprecation")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // The stream is opened with append false, so an existing file with the same name
                // is overwritten.
                val chatLogFile = File("$dir/$chatLogName")
                FileOutputStream(chatLogFile, false).use { outputStream ->
                    outputStream.write(bytes)
                    outputStream.flush()
                }
                // The authority string must match a FileProvider declared in the manifest, or
                // getUriForFile throws.
                FileProvider.getUriForFile(context, "com.torlator.docprovider", chatLogFile)
            } ?: return

            val viewIntent = Intent().apply {
                @Suppress("SpellCheckingInspection")
                action = Intent.ACTION_VIEW
                setDataAndType(downloadedFileUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"))
                // The read grant lets the app that opens the Intent read the content URI.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            // Using notificationId as the request code gives each download its own PendingIntent,
            // so earlier notifications keep their own file.
            val intent = PendingIntent.getActivity(context, notificationId, viewIntent, CSMFirebaseMessagingService.pendingIntentFlags)

            val text = context.getString(R.string.chat_download_description)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder = p_2(context, text).apply {
                e = p_2.b(context.getString(R.string.chat_download_title))
                s = text
                u.icon = R.drawable.ic_stat_chat_download

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) g = intent
                else {
                    d(-1)
                    u.`when` = System.currentTimeMillis()
                }
            }

            // Posts under the current shared id, then increments it, so the next download gets a
            // new notification instead of replacing this one.
            notificationManager.notify(notificationId, builder.a())
            CSMFirebaseMessagingService.notificationId++
        }

        @JavascriptInterface
        fun onChatJoined() {
            // Posts ChatJoinedAction code 5 to the main thread, because bridge calls arrive off
            // the main thread.
            runOnUiThread(ChatJoinedAction(this@JoinChatActivity, 5))
        }

        @JavascriptInterface
        fun onEmployerLeft() {
            endChat()
        }
    }
}
