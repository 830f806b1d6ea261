/*
 * Turns a WebView download request into a DownloadManager download, saved to the public Downloads
 * folder under a guessed file name and shown in the notification area while it runs and after it
 * completes.
 */
package app.ui.handlers

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.WebviewActivity

class WebviewDownloadListener(val activity: WebviewActivity) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        val context = activity
        val request = DownloadManager.Request(Uri.parse(url))
        request.setMimeType(mimetype)
        // The page's cookies and user agent go with the request, so the download is made with the
        // same session the WebView used.
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
        request.addRequestHeader("User-Agent", userAgent)
        request.setDescription(context.getString(R.string.download_description))
        // An inline disposition is rewritten as attachment before guessing, so "inline;
        // filename=a.pdf" becomes "attachment; filename=a.pdf". A null disposition is passed on as
        // null.
        val filename = URLUtil.guessFileName(url, contentDisposition?.replace("inline", "attachment"), mimetype)
        request.setTitle(filename)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
        // Uses the application context for the toast, which can still be shown if the activity
        // closes.
        Toast.makeText(context.applicationContext, context.getString(R.string.download_description), Toast.LENGTH_LONG).show()
    }
}
