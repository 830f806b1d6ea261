/*
 * Gives the notification screen typed, direct references to its toolbar, two buttons, empty-state
 * text, pull-to-refresh container and list, so callers skip repeated id lookups. Either inflate
 * overload turns the layout into views and hands the root to bind. bind looks up each child by id
 * and then either builds the instance or throws, naming the first id it could not find. The fields
 * are final and set once in the constructor, and getRoot returns the LinearLayout that is passed
 * to setContentView or to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_notification.
 */
public final class ActivityNotificationBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the view it is given to LinearLayout, so a layout with any
     * other root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button actionButton;

    /** The "Mark all as read" button, as the click handler names it: the same view as clearUnreadButton. */
    @NonNull
    public final TextView markAllRead;

    @NonNull
    public final Button clearUnreadButton;

    /**
     * Text shown in place of the list, found by the empty_view id.
     */
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView notificationList;

    /**
     * Stores each view as passed, with no checks; bind passes clearUnreadButton as the argument
     * for both markAllRead and clearUnreadButton.
     */
    public ActivityNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull Button actionButton,
            @NonNull TextView markAllRead,
            @NonNull Button clearUnreadButton,
            @NonNull TextView emptyView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView notificationList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.markAllRead = markAllRead;
        this.clearUnreadButton = clearUnreadButton;
        this.emptyView = emptyView;
        this.swipeRefresh = swipeRefresh;
        this.notificationList = notificationList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, the usual form for an activity's content
     * view.
     */
    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that inflate returns the layout's own root rather than the parent, which
        // is what bind needs; when attaching is wanted, the root is added by hand just below, and
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that case requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break the exception can name the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this block and skips the constructor; the method
        // returns only when all six views are found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.clear_unread_button;
            Button clearUnreadButton = ViewBindings.findChildViewById(rootView, id);
            if (clearUnreadButton == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.notification_list;
            RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
            if (notificationList == null) {
                break missingId;
            }

            return new ActivityNotificationBinding((LinearLayout) rootView, toolbar, actionButton, clearUnreadButton, clearUnreadButton, emptyView, swipeRefresh, notificationList);
        }
        // getResourceName gives the package-qualified form package:id/name, for example the form
        // ending in id/swipe_refresh when that lookup fails.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
