/*
 * Mirrors a web page's load progress, 0 to 100, onto the login web screen. It updates the
 * activity's window progress and an in-page progress bar, and hides that bar once loading
 * completes.
 */
package app.login.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torlator.csmandroid.ui.login.WebLoginActivity;

import databinding.WebLoginActivityBinding;
import app.util.Checks;

public final class WebProgressListener extends WebChromeClient {
    public final WebLoginActivity activity;

    public WebProgressListener(WebLoginActivity webLoginActivity) {
        this.activity = webLoginActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int n) {
        Checks.checkNotNullParameter(webView, "view");
        WebLoginActivity webLoginActivity = this.activity;
        // Activity.setProgress uses a 0 to 10000 scale, so the percentage is multiplied by 100;
        // for example, 50 becomes 5000.
        webLoginActivity.setProgress(n * 100);
        ((WebLoginActivityBinding) webLoginActivity.getBinding()).progressBar.setProgress(n);
        // The bar is hidden at 100 and shown for any lower value, so a new page load brings it
        // back.
        if (n >= 100) {
            ((WebLoginActivityBinding) webLoginActivity.getBinding()).progressBar.setVisibility(8);
        } else {
            ((WebLoginActivityBinding) webLoginActivity.getBinding()).progressBar.setVisibility(0);
        }
    }
}
