/*
 * Mirrors a WebView's load progress onto its WebviewActivity. The activity's own progress receives
 * the value times 100. The layout's progress bar gets the raw 0–100 value and is hidden once
 * loading reaches 100.
 */
package com.torlator.csmandroid.ui;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.WebView;

import databinding.WebviewLayoutBinding;

public final class ProgressChromeClient extends WebviewActivity.FileChooserChromeClient {
    public final WebviewActivity activity;

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        Intrinsics.checkNotNullParameter(view, "view");
        WebviewActivity activity = this.activity;
        activity.setProgress(newProgress * 100);
        int defaultCode = WebviewActivity.DEFAULT_CODE;
        ((WebviewLayoutBinding) activity.getBinding()).progressBar.setProgress(newProgress);
        // Values of 100 or more hide the bar (8 is View.GONE), and anything lower shows it again
        // (0 is View.VISIBLE), so a new load brings the bar back.
        if(newProgress >= 100) {
            ((WebviewLayoutBinding) activity.getBinding()).progressBar.setVisibility(8);
        } else {
            ((WebviewLayoutBinding) activity.getBinding()).progressBar.setVisibility(0);
        }

    }

    public ProgressChromeClient(WebviewActivity activity) {
        // The parent is an inner class of WebviewActivity, so the super call must name the outer
        // instance.
        activity.super();
        this.activity = activity;
    }
}
