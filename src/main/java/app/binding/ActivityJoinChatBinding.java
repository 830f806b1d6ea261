/*
 * Gathers the views of the activity_join_chat layout into one object of typed final fields under a
 * RelativeLayout root. inflate builds the layout from resources and passes its root to bind; bind
 * can also be called on its own for a tree inflated elsewhere. bind looks up each view by id in a
 * fixed order and stops at the first one not found, reporting that resource by name in a
 * NullPointerException. The constructor then receives the views in that same order. The fields mix
 * plain widgets with an HtmlTextView and a WebView, and each lookup checks the view's class as
 * well as its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.htmltextview.HtmlTextView;

/**
 * View binding for layout activity_join_chat.
 */
public final class ActivityJoinChatBinding implements ViewBinding {

    /**
     * Private and returned only by getRoot; unlike the other fields it is not found by id but is
     * the view handed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView backgroundPlaceholder;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView logoPlaceholder;

    @NonNull
    public final TextView initialsText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout timePanel;

    @NonNull
    public final LinearLayout detailsPanel;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView urlText;

    @NonNull
    public final TextView notesText;

    /**
     * Typed as HtmlTextView, so the view with id website_view must be of that class or a subclass
     * for bind to succeed.
     */
    @NonNull
    public final HtmlTextView websiteView;

    @NonNull
    public final LinearLayout actionsPanel;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final Button emailButton;

    @NonNull
    public final LinearLayout joinContainer;

    @NonNull
    public final Button joinButton;

    @NonNull
    public final Button leaveButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout waitingLayout;

    @NonNull
    public final TextView waitingView;

    @NonNull
    public final FrameLayout chatLayout;

    /**
     * Found last in bind, so it is checked only after every other view has been found.
     */
    @NonNull
    public final WebView webView;

    /**
     * Assigns each argument to its field unchecked; bind is what guarantees none is null. Callers
     * that construct this directly must supply views from the same tree themselves.
     */
    public ActivityJoinChatBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull ImageView backgroundImage,
            @NonNull ImageView backgroundPlaceholder,
            @NonNull ImageView logoImage,
            @NonNull ImageView logoPlaceholder,
            @NonNull TextView initialsText,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView statusText,
            @NonNull LinearLayout timePanel,
            @NonNull LinearLayout detailsPanel,
            @NonNull TextView locationText,
            @NonNull TextView urlText,
            @NonNull TextView notesText,
            @NonNull HtmlTextView websiteView,
            @NonNull LinearLayout actionsPanel,
            @NonNull TextView actionText,
            @NonNull Button emailButton,
            @NonNull LinearLayout joinContainer,
            @NonNull Button joinButton,
            @NonNull Button leaveButton,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout waitingLayout,
            @NonNull TextView waitingView,
            @NonNull FrameLayout chatLayout,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.backgroundImage = backgroundImage;
        this.backgroundPlaceholder = backgroundPlaceholder;
        this.logoImage = logoImage;
        this.logoPlaceholder = logoPlaceholder;
        this.initialsText = initialsText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.timePanel = timePanel;
        this.detailsPanel = detailsPanel;
        this.locationText = locationText;
        this.urlText = urlText;
        this.notesText = notesText;
        this.websiteView = websiteView;
        this.actionsPanel = actionsPanel;
        this.actionText = actionText;
        this.emailButton = emailButton;
        this.joinContainer = joinContainer;
        this.joinButton = joinButton;
        this.leaveButton = leaveButton;
        this.progressBar = progressBar;
        this.waitingLayout = waitingLayout;
        this.waitingView = waitingView;
        this.chatLayout = chatLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJoinChatBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached: with a null parent the root's layout_ attributes get no parent
        // LayoutParams, and the caller must add the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJoinChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns this layout's root, not parent,
        // which bind needs as its argument. Passing parent still lets the inflater build
        // LayoutParams that suit it.
        View root = inflater.inflate(R.layout.activity_join_chat, parent, false);
        if (attachToParent) {
            // Attaching is done explicitly afterwards, so attachToParent true needs a non-null
            // parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityJoinChatBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup; when a lookup breaks out, this is the id reported
        // in the error.
        int id;
        // A labelled block used as an early exit: every failed lookup jumps past the return to the
        // throw below.
        missingId: {
            id = R.id.close_button;
            // Lookups run in this order, so if several views are missing only the first in the
            // sequence, here close_button, is reported.
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.background_placeholder;
            ImageView backgroundPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPlaceholder == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.logo_placeholder;
            ImageView logoPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (logoPlaceholder == null) {
                break missingId;
            }

            id = R.id.initials_text;
            TextView initialsText = ViewBindings.findChildViewById(rootView, id);
            if (initialsText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.time_panel;
            LinearLayout timePanel = ViewBindings.findChildViewById(rootView, id);
            if (timePanel == null) {
                break missingId;
            }

            id = R.id.details_panel;
            LinearLayout detailsPanel = ViewBindings.findChildViewById(rootView, id);
            if (detailsPanel == null) {
                break missingId;
            }

            id = R.id.location_text;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.url_text;
            TextView urlText = ViewBindings.findChildViewById(rootView, id);
            if (urlText == null) {
                break missingId;
            }

            id = R.id.notes_text;
            TextView notesText = ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }

            id = R.id.website_view;
            // The assignment casts the found view to HtmlTextView; a view with this id of another
            // class fails with ClassCastException rather than reaching the break.
            HtmlTextView websiteView = ViewBindings.findChildViewById(rootView, id);
            if (websiteView == null) {
                break missingId;
            }

            id = R.id.actions_panel;
            LinearLayout actionsPanel = ViewBindings.findChildViewById(rootView, id);
            if (actionsPanel == null) {
                break missingId;
            }

            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.email_button;
            Button emailButton = ViewBindings.findChildViewById(rootView, id);
            if (emailButton == null) {
                break missingId;
            }

            id = R.id.join_container;
            LinearLayout joinContainer = ViewBindings.findChildViewById(rootView, id);
            if (joinContainer == null) {
                break missingId;
            }

            id = R.id.join_button;
            Button joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }

            id = R.id.leave_button;
            Button leaveButton = ViewBindings.findChildViewById(rootView, id);
            if (leaveButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.waiting_layout;
            LinearLayout waitingLayout = ViewBindings.findChildViewById(rootView, id);
            if (waitingLayout == null) {
                break missingId;
            }

            id = R.id.waiting_view;
            TextView waitingView = ViewBindings.findChildViewById(rootView, id);
            if (waitingView == null) {
                break missingId;
            }

            id = R.id.chat_layout;
            FrameLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.web_view;
            // findChildViewById searches the children of rootView and their subtrees; a rootView
            // that is not a ViewGroup yields null for every id, so bind would report the first id,
            // close_button.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout requires the inflated root to be of that class;
            // otherwise this throws ClassCastException after all lookups have passed.
            return new ActivityJoinChatBinding((RelativeLayout) rootView, closeButton, backgroundImage, backgroundPlaceholder, logoImage, logoPlaceholder, initialsText, titleText, subtitleText, statusText, timePanel, detailsPanel, locationText, urlText, notesText, websiteView, actionsPanel, actionText, emailButton, joinContainer, joinButton, leaveButton, progressBar, waitingLayout, waitingView, chatLayout, webView);
        }
        // getResourceName gives the full package:type/entry name of the id, so the message
        // identifies the missing view by its resource name rather than a raw integer.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
