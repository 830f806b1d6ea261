/*
 * Inflates the school select layout and keeps each of its required child views in a final field so
 * callers reach them without repeated lookups. inflate is the only way to build one from a layout:
 * it inflates without a parent, looks up each view in a fixed order, and either returns a fully
 * populated binding or throws naming the first absent ID. The fields never change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * Holds the school select screen's views (layout activity_elte_lor).
 */
public final class ElteLorBinding implements ViewBinding {

    /**
     * Also returned by getRoot; every other bound view is found beneath this root, so it is the
     * view to hand to setContentView or a parent.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView schoolList;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final Button notListedButton;

    /**
     * Stores the given views as they are without checking them; inflate is what ensures they come
     * from one inflated tree.
     */
    public ElteLorBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView titleText, @NonNull EditText searchInput,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView schoolList,
            @NonNull LinearLayout emptyView, @NonNull Button notListedButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.swipeRefresh = swipeRefresh;
        this.schoolList = schoolList;
        this.emptyView = emptyView;
        this.notListedButton = notListedButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_elte_lor and binds its views; throws NullPointerException naming the
     * first view that is absent.
     */
    @NonNull
    public static ElteLorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the inflater returns the layout's own root,
        // which the cast below relies on; the root's layout_ attributes are not resolved against
        // any parent.
        View root = inflater.inflate(R.layout.activity_elte_lor, null, false);
        // Set before each lookup, so when a lookup fails the break leaves it holding that view's
        // ID for the error message after the block.
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(root, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(root, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.school_list;
            RecyclerView schoolList = ViewBindings.findChildViewById(root, id);
            if (schoolList == null) {
                break missingId;
            }
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(root, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.not_listed_button;
            Button notListedButton = ViewBindings.findChildViewById(root, id);
            if (notListedButton == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; a root that is not a LinearLayout fails
            // here with ClassCastException rather than with the missing-view message.
            return new ElteLorBinding((LinearLayout) root, backButton, titleText, searchInput,
                    swipeRefresh, schoolList, emptyView, notListedButton);
        }
        // Only reached by a break, so id is the first view in lookup order that came back null;
        // e.g. if back_button exists but title_text does not, the message names title_text and the
        // later views are never looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
