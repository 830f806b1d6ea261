/*
 * A text-link span that, on tap, reports the link with its student and job ids through
 * JobRequests.trackWebApply, then starts an Android send intent with the link text as the
 * recipient address.
 */
package app.api;

import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import app.jobs2.JobRequests;

public final class EmailClickSpan extends URLSpan {
    public final String studentId;
    public final String jobId;

    public EmailClickSpan(String url, String studentId, String jobId) {
        super(url);
        this.studentId = studentId;
        this.jobId = jobId;
    }

    @Override
    public final void onClick(View widget) {
        getURL();
        JobRequests jobRequests = JobRequests.instance;
        JobRequests requests = JobRequests.Holder.get();
        String url = getURL();
        JobRequests.trackWebApply(url, this.studentId, this.jobId);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("plain/text");
        // The URL goes in unchanged as the only address in the array.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{getURL()});
        widget.getContext().startActivity(intent);
    }
}
