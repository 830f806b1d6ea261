/*
 * Gives typed access to a screen with a toolbar and a content area. The content area holds a
 * pull-to-refresh book list with its empty text, and a picker with a resume list, its own empty
 * text and a continue button, all under a LinearLayout root. inflate builds the views and passes
 * the root to bind. bind looks up nine children by id and then builds the instance, throwing with
 * the name of the first id it cannot find. Thirteen fields are filled from those nine views, so
 * several fields share one object.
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
 * View binding for layout activity_resumebook.
 */
public final class ActivityResumebookBinding implements ViewBinding {

    /**
     * bind casts the given root to LinearLayout, so a layout with another root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout contentView;

    /**
     * Has no lookup of its own; bind passes resumePickerLayout here, so changing the visibility
     * through either field changes the same layout.
     */
    @NonNull
    public final LinearLayout selectionHeader;

    /**
     * Found by swipe_refresh; the binding sets no refresh listener on it.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView bookList;

    /**
     * Empty-state text for the book list, found by empty_books_view.
     */
    @NonNull
    public final TextView emptyBooksView;

    /**
     * Found by resume_picker_layout; the same object as selectionHeader.
     */
    @NonNull
    public final LinearLayout resumePickerLayout;

    @NonNull
    public final RecyclerView resumeList;

    /**
     * Found by empty_resumes_view and kept apart from emptyBooksView, so each list has its own
     * empty text.
     */
    @NonNull
    public final TextView emptyResumesView;

    /**
     * Filled with the same view as actionButton and continueButton; since setOnClickListener
     * replaces any earlier listener, a listener set through one of these fields replaces one set
     * through another.
     */
    @NonNull
    public final Button resumeButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button continueButton;

    /**
     * Has thirteen parameters, but bind fills them from only nine distinct views.
     */
    public ActivityResumebookBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout contentView,
            @NonNull LinearLayout selectionHeader,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView bookList,
            @NonNull TextView emptyBooksView,
            @NonNull LinearLayout resumePickerLayout,
            @NonNull RecyclerView resumeList,
            @NonNull TextView emptyResumesView,
            @NonNull Button resumeButton,
            @NonNull Button actionButton,
            @NonNull Button continueButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentView = contentView;
        this.selectionHeader = selectionHeader;
        this.swipeRefresh = swipeRefresh;
        this.bookList = bookList;
        this.emptyBooksView = emptyBooksView;
        this.resumePickerLayout = resumePickerLayout;
        this.resumeList = resumeList;
        this.emptyResumesView = emptyResumesView;
        this.resumeButton = resumeButton;
        this.actionButton = actionButton;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResumebookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the result is the layout root; when attachToParent
     * is true, parent must be non-null for addView.
     */
    @NonNull
    public static ActivityResumebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_resumebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityResumebookBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so that the exception after a break names the view
        // that was not found.
        int id;
        missingId: {
            // Lookups run in this order; a layout lacking both content_view and continue_button
            // reports content_view.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.content_view;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }


            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.book_list;
            RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
            if (bookList == null) {
                break missingId;
            }

            id = R.id.empty_books_view;
            TextView emptyBooksView = ViewBindings.findChildViewById(rootView, id);
            if (emptyBooksView == null) {
                break missingId;
            }

            id = R.id.resume_picker_layout;
            LinearLayout resumePickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (resumePickerLayout == null) {
                break missingId;
            }

            id = R.id.resume_list;
            RecyclerView resumeList = ViewBindings.findChildViewById(rootView, id);
            if (resumeList == null) {
                break missingId;
            }

            id = R.id.empty_resumes_view;
            TextView emptyResumesView = ViewBindings.findChildViewById(rootView, id);
            if (emptyResumesView == null) {
                break missingId;
            }



            // The only button that is looked up; no separate ids are checked for the resume or
            // action buttons.
            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // The book screen's listeners open the picker as the selection header and name its one
            // button the resume, action and continue button.
            return new ActivityResumebookBinding((LinearLayout) rootView, toolbar, contentView, resumePickerLayout, swipeRefresh, bookList, emptyBooksView, resumePickerLayout, resumeList, emptyResumesView, continueButton, continueButton, continueButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // Thrown in place of a partly built binding, so callers either get all thirteen fields set
        // or get no instance at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
