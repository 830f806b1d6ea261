/*
 * Binds the events list layout: inflate creates the tree and may add it to a parent, then bind
 * looks up each required child in a fixed order and passes them to the constructor. Besides one
 * field per looked-up view, the constructor fills eight more fields with views already bound,
 * giving several widgets a second or third name. A failed lookup ends bind with an exception
 * naming the first absent ID, and a finished binding never changes its references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.SympMessageLayout;

/**
 * View binding for layout fragment_events_list.
 */
public final class EventsListBinding implements ViewBinding {

    /**
     * Private; getRoot exposes it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final ImageView searchIcon;

    /**
     * Same object as searchEditText; text set or watchers added through either name act on one
     * EditText.
     */
    @NonNull
    public final EditText searchInput;

    /**
     * Also held by clearButton and clearSearchView; all three fields refer to this one ImageView.
     */
    @NonNull
    public final ImageView clearSearchButton;

    @NonNull
    public final LinearLayout filterLayout;

    /**
     * Also held as optionsContainer; allFilterButton below is likewise held as optionsText.
     */
    @NonNull
    public final LinearLayout allFilterContainer;

    @NonNull
    public final TextView allFilterButton;

    /**
     * Also held as typeContainer.
     */
    @NonNull
    public final LinearLayout typeFilterContainer;

    /**
     * Also held as whenContainer, which points at this container and not at whenText.
     */
    @NonNull
    public final LinearLayout dateFilterContainer;

    @NonNull
    public final TextView resetButton;

    /**
     * Also held as attendingContainer.
     */
    @NonNull
    public final LinearLayout attendingRow;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SympMessageLayout errorView;

    @NonNull
    public final LinearLayout zeroReport;

    @NonNull
    public final LinearLayout stillNotActiveLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView typePlaceholder;

    @NonNull
    public final TextView typeCount;

    @NonNull
    public final TextView whenText;

    @NonNull
    public final TextView attendingText;

    /**
     * From here to the end of the field list nothing is looked up separately; the constructor
     * assigns each field a view that another field already holds, so visibility or listener
     * changes made through one name show under the other.
     */
    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ImageView clearSearchView;

    @NonNull
    public final EditText searchEditText;

    /**
     * optionsContainer and optionsText mirror allFilterContainer and allFilterButton.
     */
    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final TextView optionsText;

    /**
     * typeContainer, whenContainer and attendingContainer mirror typeFilterContainer,
     * dateFilterContainer and attendingRow.
     */
    @NonNull
    public final LinearLayout typeContainer;

    @NonNull
    public final LinearLayout whenContainer;

    @NonNull
    public final LinearLayout attendingContainer;

    /**
     * Takes only the views that bind finds, in bind's lookup order; the alias fields are derived
     * inside, so a caller cannot give them distinct views.
     */
    public EventsListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout searchContainer,
            @NonNull ImageView searchIcon,
            @NonNull EditText searchInput,
            @NonNull ImageView clearSearchButton,
            @NonNull LinearLayout filterLayout,
            @NonNull LinearLayout allFilterContainer,
            @NonNull TextView allFilterButton,
            @NonNull LinearLayout typeFilterContainer,
            @NonNull LinearLayout dateFilterContainer,
            @NonNull TextView resetButton,
            @NonNull LinearLayout attendingRow,
            @NonNull ProgressBar progressBar,
            @NonNull SympMessageLayout errorView,
            @NonNull LinearLayout zeroReport,
            @NonNull LinearLayout stillNotActiveLayout,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView recycler,
            @NonNull TextView typeText,
            @NonNull TextView typePlaceholder,
            @NonNull TextView typeCount,
            @NonNull TextView whenText,
            @NonNull TextView attendingText) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.clearSearchButton = clearSearchButton;
        this.filterLayout = filterLayout;
        this.allFilterContainer = allFilterContainer;
        this.allFilterButton = allFilterButton;
        this.typeFilterContainer = typeFilterContainer;
        this.dateFilterContainer = dateFilterContainer;
        this.resetButton = resetButton;
        this.attendingRow = attendingRow;
        this.progressBar = progressBar;
        this.errorView = errorView;
        this.zeroReport = zeroReport;
        this.stillNotActiveLayout = stillNotActiveLayout;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
        this.typeText = typeText;
        this.typePlaceholder = typePlaceholder;
        this.typeCount = typeCount;
        this.whenText = whenText;
        this.attendingText = attendingText;
        // Alias assignments: each copies a parameter already stored above, so for example
        // clearButton == clearSearchButton for every instance.
        this.clearButton = clearSearchButton;
        this.clearSearchView = clearSearchButton;
        this.searchEditText = searchInput;
        this.optionsContainer = allFilterContainer;
        this.optionsText = allFilterButton;
        this.typeContainer = typeFilterContainer;
        this.whenContainer = dateFilterContainer;
        this.attendingContainer = attendingRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a tree that is not attached to anything; the caller adds getRoot to a parent
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout params, and attaching,
        // when asked for, is done on the next lines.
        View root = inflater.inflate(R.layout.fragment_events_list, parent, false);
        // parent must be non-null whenever attachToParent is true; the view is added before bind
        // runs, so a missing-view exception leaves it inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static EventsListBinding bind(@NonNull View rootView) {
        // Lookups run in the constructor's parameter order; the first null ends the block with id
        // still naming the absent view.
        int id;
        missingId: {
            id = R.id.search_container;
            // findChildViewById returns whatever view has the ID and the assignment casts it to
            // the declared type, so a view of another class under a bound ID throws
            // ClassCastException instead of being reported missing.
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.clear_search_button;
            ImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (clearSearchButton == null) {
                break missingId;
            }

            id = R.id.filter_layout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.all_filter_container;
            LinearLayout allFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (allFilterContainer == null) {
                break missingId;
            }

            id = R.id.all_filter_button;
            TextView allFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (allFilterButton == null) {
                break missingId;
            }

            id = R.id.type_filter_container;
            LinearLayout typeFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (typeFilterContainer == null) {
                break missingId;
            }

            id = R.id.date_filter_container;
            LinearLayout dateFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (dateFilterContainer == null) {
                break missingId;
            }

            id = R.id.reset_button;
            TextView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.attending_row;
            LinearLayout attendingRow = ViewBindings.findChildViewById(rootView, id);
            if (attendingRow == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.error_view;
            SympMessageLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.zero_report;
            LinearLayout zeroReport = ViewBindings.findChildViewById(rootView, id);
            if (zeroReport == null) {
                break missingId;
            }

            id = R.id.still_not_active_layout;
            LinearLayout stillNotActiveLayout = ViewBindings.findChildViewById(rootView, id);
            if (stillNotActiveLayout == null) {
                break missingId;
            }

            // swipe_refresh and recycler are looked up separately, so a layout that has the
            // refresh container but lacks the list still fails, naming recycler.
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.type_text;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.type_placeholder;
            TextView typePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (typePlaceholder == null) {
                break missingId;
            }

            id = R.id.type_count;
            TextView typeCount = ViewBindings.findChildViewById(rootView, id);
            if (typeCount == null) {
                break missingId;
            }

            id = R.id.when_text;
            TextView whenText = ViewBindings.findChildViewById(rootView, id);
            if (whenText == null) {
                break missingId;
            }

            id = R.id.attending_text;
            TextView attendingText = ViewBindings.findChildViewById(rootView, id);
            if (attendingText == null) {
                break missingId;
            }

            // All lookups succeeded; rootView is cast to LinearLayout here, so binding a tree with
            // another root type throws ClassCastException.
            return new EventsListBinding((LinearLayout) rootView, searchContainer, searchIcon, searchInput, clearSearchButton, filterLayout, allFilterContainer, allFilterButton, typeFilterContainer, dateFilterContainer, resetButton, attendingRow, progressBar, errorView, zeroReport, stillNotActiveLayout, swipeRefresh, recycler, typeText, typePlaceholder, typeCount, whenText, attendingText);
        }
        // Reached only through a break; e.g. a tree that has every earlier view but not type_count
        // reports type_count, and when_text and attending_text are never looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
