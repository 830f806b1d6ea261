package app.api;

import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

import app.jobs2.JobRequests;
import text.StringFormat;
import app.common.ViewInflater;
import text.StringUtils;
import app.analytics.AnalyticsHolder;

public final class UrlClickSpan extends URLSpan {
    public final String studentId;
    public final String jobId;

    public UrlClickSpan(String url, String studentId, String jobId) {
        super(url);
        this.studentId = studentId;
        this.jobId = jobId;
    }

    @Override
    public final void onClick(View widget) {
        // Logged on every click, before the URL is checked or opened.
        ViewInflater.logEvent("value", 1L, AnalyticsHolder.getInstance(), "job_apply_submit");
        String url = getURL();
        String url2 = getURL();
        // Links without a scheme are opened over https.
        if (!StringUtils.startsWith(url2, "http://", false) & (!StringUtils.startsWith(getURL(), "https://", false))) {
            url = StringFormat.concat("https://", getURL());
        }
        JobRequests jobRequests = JobRequests.instance;
        JobRequests requests = JobRequests.Holder.get();
        // Tracking receives the prefixed URL, the same one that is opened.
        JobRequests.trackWebApply(url, this.studentId, this.jobId);
        widget.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
