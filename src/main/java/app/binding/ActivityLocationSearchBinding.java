/*
 * Binds the four views of the activity_location_search layout, a toolbar, an EditText, a TextView
 * and a RecyclerView, to final fields under a LinearLayout root. inflate builds the layout and
 * passes the root to bind, which looks up each view by id, throws a NullPointerException naming
 * the first missing one, and otherwise hands all four to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_location_search.
 */
public final class ActivityLocationSearchBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; it is the view passed to bind, not one found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RecyclerView resultsList;

    public ActivityLocationSearchBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull EditText searchInput,
            @NonNull TextView messageText,
            @NonNull RecyclerView resultsList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.messageText = messageText;
        this.resultsList = resultsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached tree whose root has no parent LayoutParams until the caller adds
        // it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root for bind; parent
        // is passed only so the inflater can build LayoutParams for it.
        View root = inflater.inflate(R.layout.activity_location_search, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the view that was not found.
        int id;
        missingId: {
            // Checked first, so when several views are missing the toolbar is the one reported.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.results_list;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if the layout's root is of another
            // class, even though all four lookups succeeded.
            return new ActivityLocationSearchBinding((LinearLayout) rootView, toolbar, searchInput, messageText, resultsList);
        }
        // Reached only from a break; the message carries the id's package:type/entry resource
        // name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
