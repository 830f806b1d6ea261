/*
 * Gives typed access to the views of the fragment_all_job layout so callers do not look them up by
 * id themselves. inflate builds the layout from XML, adds it to a parent if asked, and hands the
 * root to bind. bind finds each child view by id in a fixed order and calls the constructor only
 * after every lookup has succeeded. The first view that cannot be found stops the lookups and
 * raises a NullPointerException naming that view's resource id. The fields are final and set once,
 * and an instance holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.SympMessageLayout;

/**
 * View binding for layout fragment_all_job.
 */
public final class JobSearchBinding implements ViewBinding {

    /**
     * Outermost view of the layout; bind casts the view it is given to CoordinatorLayout, so a
     * root of any other type fails with ClassCastException, and only after all child lookups have
     * passed.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout keywordLayout;

    @NonNull
    public final EditText keywordInput;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final EditText locationInput;

    /**
     * List of suggestions shown under the search fields; it is a separate RecyclerView from
     * jobList, found by its own id.
     */
    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final LinearLayout actionBanner;

    @NonNull
    public final ImageView actionBannerIcon;

    @NonNull
    public final TextView actionBannerText;

    @NonNull
    public final LinearLayout resultsLayout;

    @NonNull
    public final TextView searchSummary;

    @NonNull
    public final LinearLayout saveSearchButton;

    @NonNull
    public final ImageView savedIndicator;

    @NonNull
    public final TextView saveSearchLabel;

    /**
     * Pull-to-refresh container; the job list is found separately as jobList rather than taken
     * from this layout's children.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView jobList;

    /**
     * Custom message view of the app's own SympMessageLayout type; bind fails at this step if the
     * view with error_view is of another type or absent.
     */
    @NonNull
    public final SympMessageLayout errorView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView emptyHint;

    public JobSearchBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout content,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout keywordLayout,
            @NonNull EditText keywordInput,
            @NonNull EditText searchInput,
            @NonNull LinearLayout locationLayout,
            @NonNull EditText locationInput,
            @NonNull RecyclerView suggestionList,
            @NonNull LinearLayout actionBanner,
            @NonNull ImageView actionBannerIcon,
            @NonNull TextView actionBannerText,
            @NonNull LinearLayout resultsLayout,
            @NonNull TextView searchSummary,
            @NonNull LinearLayout saveSearchButton,
            @NonNull ImageView savedIndicator,
            @NonNull TextView saveSearchLabel,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView jobList,
            @NonNull SympMessageLayout errorView,
            @NonNull LinearLayout emptyView,
            @NonNull TextView emptyHint) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.content = content;
        this.headerLayout = headerLayout;
        this.keywordLayout = keywordLayout;
        this.keywordInput = keywordInput;
        this.searchInput = searchInput;
        this.locationLayout = locationLayout;
        this.locationInput = locationInput;
        this.suggestionList = suggestionList;
        this.actionBanner = actionBanner;
        this.actionBannerIcon = actionBannerIcon;
        this.actionBannerText = actionBannerText;
        this.resultsLayout = resultsLayout;
        this.searchSummary = searchSummary;
        this.saveSearchButton = saveSearchButton;
        this.savedIndicator = savedIndicator;
        this.saveSearchLabel = saveSearchLabel;
        this.swipeRefresh = swipeRefresh;
        this.jobList = jobList;
        this.errorView = errorView;
        this.emptyView = emptyView;
        this.emptyHint = emptyHint;
    }

    /**
     * Returns the view to place on screen; every public field refers to a view found beneath it.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the result is detached and its XML layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static JobSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can create layout params of the parent's type, but always
        // with attach false, so inflate returns the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_all_job, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static JobSearchBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the code below the block knows
        // which view was missing.
        int id;
        // A labeled block: every failed lookup breaks out of it, skipping the return and reaching
        // the throw; if all succeed, the return leaves the method before the throw.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The field is named content but the view's id is job_search_content.
            id = R.id.job_search_content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.keyword_layout;
            LinearLayout keywordLayout = ViewBindings.findChildViewById(rootView, id);
            if (keywordLayout == null) {
                break missingId;
            }

            id = R.id.keyword_input;
            EditText keywordInput = ViewBindings.findChildViewById(rootView, id);
            if (keywordInput == null) {
                break missingId;
            }

            // The search field that the keyboard's search action reads is the location field.
            id = R.id.location_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.location_layout;
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = R.id.location_input;
            EditText locationInput = ViewBindings.findChildViewById(rootView, id);
            if (locationInput == null) {
                break missingId;
            }

            id = R.id.suggestion_list;
            RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
            if (suggestionList == null) {
                break missingId;
            }

            id = R.id.action_banner;
            LinearLayout actionBanner = ViewBindings.findChildViewById(rootView, id);
            if (actionBanner == null) {
                break missingId;
            }

            id = R.id.action_banner_icon;
            ImageView actionBannerIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionBannerIcon == null) {
                break missingId;
            }

            id = R.id.action_banner_text;
            TextView actionBannerText = ViewBindings.findChildViewById(rootView, id);
            if (actionBannerText == null) {
                break missingId;
            }

            id = R.id.results_layout;
            LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultsLayout == null) {
                break missingId;
            }

            id = R.id.search_summary;
            TextView searchSummary = ViewBindings.findChildViewById(rootView, id);
            if (searchSummary == null) {
                break missingId;
            }

            id = R.id.save_search_button;
            LinearLayout saveSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (saveSearchButton == null) {
                break missingId;
            }

            id = R.id.saved_indicator;
            ImageView savedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (savedIndicator == null) {
                break missingId;
            }

            id = R.id.save_search_label;
            TextView saveSearchLabel = ViewBindings.findChildViewById(rootView, id);
            if (saveSearchLabel == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.job_list;
            RecyclerView jobList = ViewBindings.findChildViewById(rootView, id);
            if (jobList == null) {
                break missingId;
            }

            id = R.id.error_view;
            SympMessageLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.empty_hint;
            TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
            if (emptyHint == null) {
                break missingId;
            }

            // Reached only when all lookups returned views; if several views are missing, only the
            // first in this order is reported.
            return new JobSearchBinding((CoordinatorLayout) rootView, appBar, toolbar, content, headerLayout, keywordLayout, keywordInput, searchInput, locationLayout, locationInput, suggestionList, actionBanner, actionBannerIcon, actionBannerText, resultsLayout, searchSummary, saveSearchButton, savedIndicator, saveSearchLabel, swipeRefresh, jobList, errorView, emptyView, emptyHint);
        }
        // Turns the failing id into its full resource name, for example package:id/toolbar when
        // appBar was found but the toolbar was not.
        String missingName = rootView.getResources().getResourceName(id);
        // The message joins the fixed text with that name, giving "Missing required view with ID:
        // package:id/toolbar" in the example above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
