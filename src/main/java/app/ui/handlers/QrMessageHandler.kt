/*
 * Shows a toast for each result message from QR scanning.
 */
package app.ui.handlers

import android.os.Handler
import android.os.Message
import android.widget.Toast
import com.torlator.csmandroid.R
import com.torlator.csmandroid.ui.QRActivity

class QrMessageHandler(val activity: QRActivity) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // The cast comes before the check on what, so failure messages must carry a String in obj
        // too.
        val scannedData = msg.obj as String
        val context = activity
        // Only what == 1 counts as success, and the scanned text is put into the success string.
        // Any other value shows the failure text.
        if(msg.what == 1) {
            Toast.makeText(context, String.format(context.getString(R.string.qr_status_success), scannedData), Toast.LENGTH_SHORT).show()
        }
        else {
            Toast.makeText(context, R.string.qr_status_failure, Toast.LENGTH_SHORT).show()
        }
        // Returning false lets the Handler's own handleMessage run after this.
        return false
    }
}
