/*
 * Handles downloads started from the chat web view in two ways. Blob URLs exist only inside the
 * page, so the page itself runs a script that reads the blob and passes it as a data URL to a
 * JavaScript interface named NativeApp. Other URLs are handed to the system DownloadManager. That
 * request carries the web view's cookies and user agent and saves the file into the public
 * Downloads folder.
 */
package app.ui.actions2

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.join_chat.JoinChatActivity

class ChatDownloadListener(private val activity: JoinChatActivity) :
    DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        Log.e("chatDownloadUrl", url)
        // A null url fails here with NullPointerException.
        if (url!!.startsWith("blob")) {
            // Blob URLs are fetched inside the page and passed to the native bridge as base64
            val base64D = "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET', '$url', true);" +
                    "xhr.setRequestHeader('Content-type','text/html');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobTxt = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobTxt);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            NativeApp.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();"

            val binding = activity.binding
            // Loading a javascript: URL runs the script in the currently loaded page, so the blob
            // URL is resolved in the page context that created it.
            binding.webView.loadUrl(base64D)
        } else {
            val request = DownloadManager.Request(Uri.parse(url))
            request.apply {
                setMimeType(mimeType)

                // Cookies come from the WebView cookie store, so the download runs with the same
                // session the page used; for a URL with no cookies, getCookie can return null.
                val cookies = CookieManager.getInstance().getCookie(url)
                addRequestHeader("cookie", cookies)
                addRequestHeader("User-Agent", userAgent)
                setDescription(activity.getString(R.string.downloading_file))

                val guessedFilename =
                    URLUtil.guessFileName(
                        url, contentDisposition,
                        mimeType
                    )
                // Only a trailing ".bin" extension is replaced: "cabin.bin"
                // becomes "cabin.txt".
                val filename =
                    guessedFilename.replace(Regex("\\.bin$"), ".txt")

                setTitle(filename)
                // Lets the media scanner index the finished file.
                allowScanningByMediaScanner()
                // The notification shows while the file downloads and stays after it completes.
                setNotificationVisibility(
                    DownloadManager.Request
                        .VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                // The file is saved under the public Downloads folder using the same name shown as
                // the notification title.
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    filename
                )
            }

            val downloadManager = activity
                .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The returned download id is not kept, so the download then runs on its own, outside
            // this listener.
            downloadManager.enqueue(request)

            Toast.makeText(
                activity.applicationContext, activity
                    .getString(R.string.downloading_file),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
