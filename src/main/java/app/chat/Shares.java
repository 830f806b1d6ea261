package app.chat;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/** Hands offered content to a view's receivers. */
public final class Shares {
    private Shares() {
    }

    /** The part of the content no receiver took, or null when all of it was consumed. */
    public static ShareRequest receiveContent(View view, ShareRequest request) {
        ContentInfoCompat remaining = ViewCompat.performReceiveContent(view, request.content);
        return remaining == null ? null : new ShareRequest(remaining);
    }
}
