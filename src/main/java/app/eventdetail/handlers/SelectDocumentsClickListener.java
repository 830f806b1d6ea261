/*
 * Opens the documents list in selection mode so resumes can be picked for a session. It passes the
 * given document list, a label string, a total count taken from the session's queue field and the
 * type "resume".
 */
package app.eventdetail.handlers;

import android.content.Intent;
import android.view.View;

import app.event.Session;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.event_detail.EventDetailActivity;

import java.util.ArrayList;

public final class SelectDocumentsClickListener implements View.OnClickListener {
    public final EventDetailActivity activity;
    public final ArrayList documents;
    public final Session data;

    public SelectDocumentsClickListener(EventDetailActivity activity, ArrayList documents, Session data) {
        this.activity = activity;
        this.documents = documents;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DocumentsActivity.class);
        intent.putExtra("list_mode", 1);
        intent.putExtra("static_doc_list", documents);
        intent.putExtra("doc_select_type_label", activity.getString(R.string.select_resumes_limit));
        intent.putExtra("doc_total_count", data.queue);
        intent.putExtra("doc_select_type", "resume");
        // Started for a result, so the outcome is delivered to the activity's onActivityResult
        // with request code 1. The slide-up transition is applied after the start.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

    }

}
