/*
 * Click handler shared by two MoreFragment rows, chosen by the type field. Type 0 logs a
 * VisitDocuments analytics event and opens DocumentsActivity with list_mode 0. Any other type
 * opens a fixed terms-of-use web page in an outside viewer through ACTION_VIEW. Both paths apply
 * the same custom enter and exit transition after starting the activity.
 */
package app.more;

import app.analytics.AnalyticsHolder;
import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;

public final class DocumentsClickListener implements View.OnClickListener {
    public final int type;
    public final MoreFragment fragment;

    public DocumentsClickListener(MoreFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                FirebaseAnalytics analytics = AnalyticsHolder.getAnalytics();
                Bundle params = new Bundle();
                // The event carries a constant value of 1 for each visit.
                params.putLong("value", 1L);
                analytics.logEvent("VisitDocuments", params);
                Fragment hostFragment = fragment;
                Intent intent = new Intent(hostFragment.getActivity(), DocumentsActivity.class);
                intent.putExtra("list_mode", 0);
                hostFragment.startActivity(intent);
                Activity activity = hostFragment.getActivity();
                if (activity != null) {
                    // overridePendingTransition has to run right after startActivity to apply to
                    // that transition; getActivity returns null once the fragment is detached,
                    // hence the check.
                    activity.overridePendingTransition(2130772026, 2130772010);
                }
                break;

            default:
                Intent termPolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/support/terms-of-use"));
                (hostFragment = fragment).startActivity(termPolicyIntent);
                activity = hostFragment.getActivity();
                if (activity != null) {
                    activity.overridePendingTransition(2130772026, 2130772010);
                }
                break;
        }
    }
}
