/*
 * Gives typed access to the views of layout activity_documents. inflate builds the tree and passes
 * its root to bind. bind looks up 29 child views by id in a fixed order, or stops with an
 * exception naming the first missing id. It then calls the 37-parameter constructor, passing seven
 * of the found views a second time, so 36 public fields end up holding 29 distinct views. Code
 * that reads two aliased fields touches the same widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
 * View binding for layout activity_documents.
 */
public final class DocumentsBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the root it receives to CoordinatorLayout, so any other top
     * element class throws ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Comes from the material library's AppBarLayout; the view with id app_bar must be that class
     * or a subclass.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout content;

    /**
     * Has no lookup of its own; bind passes the view found under overlay_layout, so this field and
     * overlayLayout are one object.
     */
    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final LinearLayout selectionBar;

    @NonNull
    public final LinearLayout deleteErrorBar;

    @NonNull
    public final TextView deleteErrorText;

    @NonNull
    public final TextView deleteErrorRetry;

    @NonNull
    public final LinearLayout uploadProgressLayout;

    @NonNull
    public final LinearLayout uploadProgressContainer;

    @NonNull
    public final TextView uploadLabelText;

    @NonNull
    public final TextView uploadTypeText;

    /**
     * Filled from the upload_progress_bar lookup, the same ProgressBar stored in
     * uploadProgressBar.
     */
    @NonNull
    public final ProgressBar uploadProgress;

    @NonNull
    public final ProgressBar uploadProgressBar;

    /**
     * Receives the upload_progress_layout view, the same object as uploadProgressLayout.
     */
    @NonNull
    public final LinearLayout uploadIndicator;

    @NonNull
    public final ImageView uploadProgressImage;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView documentsList;

    @NonNull
    public final SympMessageLayout messageLayout;

    /**
     * bind passes the swipe_refresh view here, so emptyView and swipeRefresh are the same
     * SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout emptyView;

    @NonNull
    public final TextView emptyTitleText;

    @NonNull
    public final TextView emptyMessageText;

    @NonNull
    public final TextView emptyActionText;

    @NonNull
    public final LinearLayout overlayLayout;

    @NonNull
    public final LinearLayout addPanel;

    @NonNull
    public final LinearLayout uploadPanel;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final Spinner documentTypeSpinner;

    @NonNull
    public final TextView documentTypeText;

    /**
     * Holds the document_type_spinner view, shared with documentTypeSpinner.
     */
    @NonNull
    public final Spinner typeSpinner;

    @NonNull
    public final EditText documentNameInput;

    /**
     * Holds the document_name_input view, shared with documentNameInput.
     */
    @NonNull
    public final EditText labelInput;

    @NonNull
    public final LinearLayout notesLayout;

    @NonNull
    public final EditText notesInput;

    /**
     * Holds the notes_input view, shared with notesInput.
     */
    @NonNull
    public final EditText noteInput;

    @NonNull
    public final Button uploadButton;

    public DocumentsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout content,
            @NonNull LinearLayout searchContainer,
            @NonNull LinearLayout selectionBar,
            @NonNull LinearLayout deleteErrorBar,
            @NonNull TextView deleteErrorText,
            @NonNull TextView deleteErrorRetry,
            @NonNull LinearLayout uploadProgressLayout,
            @NonNull LinearLayout uploadProgressContainer,
            @NonNull TextView uploadLabelText,
            @NonNull TextView uploadTypeText,
            @NonNull ProgressBar uploadProgress,
            @NonNull ProgressBar uploadProgressBar,
            @NonNull LinearLayout uploadIndicator,
            @NonNull ImageView uploadProgressImage,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView documentsList,
            @NonNull SympMessageLayout messageLayout,
            @NonNull SwipeRefreshLayout emptyView,
            @NonNull TextView emptyTitleText,
            @NonNull TextView emptyMessageText,
            @NonNull TextView emptyActionText,
            @NonNull LinearLayout overlayLayout,
            @NonNull LinearLayout addPanel,
            @NonNull LinearLayout uploadPanel,
            @NonNull TextView fileNameText,
            @NonNull Spinner documentTypeSpinner,
            @NonNull TextView documentTypeText,
            @NonNull Spinner typeSpinner,
            @NonNull EditText documentNameInput,
            @NonNull EditText labelInput,
            @NonNull LinearLayout notesLayout,
            @NonNull EditText notesInput,
            @NonNull EditText noteInput,
            @NonNull Button uploadButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.content = content;
        this.searchContainer = searchContainer;
        this.selectionBar = selectionBar;
        this.deleteErrorBar = deleteErrorBar;
        this.deleteErrorText = deleteErrorText;
        this.deleteErrorRetry = deleteErrorRetry;
        this.uploadProgressLayout = uploadProgressLayout;
        this.uploadProgressContainer = uploadProgressContainer;
        this.uploadLabelText = uploadLabelText;
        this.uploadTypeText = uploadTypeText;
        this.uploadProgress = uploadProgress;
        this.uploadProgressBar = uploadProgressBar;
        this.uploadIndicator = uploadIndicator;
        this.uploadProgressImage = uploadProgressImage;
        this.swipeRefresh = swipeRefresh;
        this.documentsList = documentsList;
        this.messageLayout = messageLayout;
        this.emptyView = emptyView;
        this.emptyTitleText = emptyTitleText;
        this.emptyMessageText = emptyMessageText;
        this.emptyActionText = emptyActionText;
        this.overlayLayout = overlayLayout;
        this.addPanel = addPanel;
        this.uploadPanel = uploadPanel;
        this.fileNameText = fileNameText;
        this.documentTypeSpinner = documentTypeSpinner;
        this.documentTypeText = documentTypeText;
        this.typeSpinner = typeSpinner;
        this.documentNameInput = documentNameInput;
        this.labelInput = labelInput;
        this.notesLayout = notesLayout;
        this.notesInput = notesInput;
        this.noteInput = noteInput;
        this.uploadButton = uploadButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout type, so callers get the root without a cast.
        return rootView;
    }

    @NonNull
    public static DocumentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the call return the layout's root rather than the parent, while a
        // given parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_documents, parent, false);
        // A true flag with a null parent fails here, because addView is called on parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root after any attach, so the result is the same either way.
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static DocumentsBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it names the view that was not found.
        int id;
        // Falling out of this labeled block means some lookup failed. Reaching the return inside
        // means all 29 were found.
        missingId: {
            // Lookups run in this fixed order; when several ids are missing, only the first one
            // here is reported.
            id = R.id.app_bar;
            // findChildViewById searches below rootView and never matches rootView itself, so the
            // root's id cannot satisfy a lookup.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Requires the androidx Toolbar; a platform android.widget.Toolbar with this id would
            // throw ClassCastException at the assignment.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The content field's view comes from id documents_content, not from an id named
            // content.
            id = R.id.documents_content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }


            id = R.id.selection_bar;
            LinearLayout selectionBar = ViewBindings.findChildViewById(rootView, id);
            if (selectionBar == null) {
                break missingId;
            }

            id = R.id.delete_error_bar;
            LinearLayout deleteErrorBar = ViewBindings.findChildViewById(rootView, id);
            if (deleteErrorBar == null) {
                break missingId;
            }

            id = R.id.delete_error_text;
            TextView deleteErrorText = ViewBindings.findChildViewById(rootView, id);
            if (deleteErrorText == null) {
                break missingId;
            }

            id = R.id.delete_error_retry;
            TextView deleteErrorRetry = ViewBindings.findChildViewById(rootView, id);
            if (deleteErrorRetry == null) {
                break missingId;
            }

            // Passed to the constructor twice, as uploadProgressLayout and uploadIndicator.
            id = R.id.upload_progress_layout;
            LinearLayout uploadProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (uploadProgressLayout == null) {
                break missingId;
            }

            id = R.id.upload_progress_container;
            LinearLayout uploadProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadProgressContainer == null) {
                break missingId;
            }

            id = R.id.upload_label_text;
            TextView uploadLabelText = ViewBindings.findChildViewById(rootView, id);
            if (uploadLabelText == null) {
                break missingId;
            }

            id = R.id.upload_type_text;
            TextView uploadTypeText = ViewBindings.findChildViewById(rootView, id);
            if (uploadTypeText == null) {
                break missingId;
            }


            // This one lookup feeds both uploadProgress and uploadProgressBar.
            id = R.id.upload_progress_bar;
            ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (uploadProgressBar == null) {
                break missingId;
            }


            id = R.id.upload_progress_image;
            ImageView uploadProgressImage = ViewBindings.findChildViewById(rootView, id);
            if (uploadProgressImage == null) {
                break missingId;
            }

            // Found once and passed as both swipeRefresh and emptyView.
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Must be the androidx RecyclerView or a subclass, or the assignment throws
            // ClassCastException.
            id = R.id.documents_list;
            RecyclerView documentsList = ViewBindings.findChildViewById(rootView, id);
            if (documentsList == null) {
                break missingId;
            }

            // The view under message_layout must be a SympMessageLayout or a subclass.
            id = R.id.message_layout;
            SympMessageLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }


            id = R.id.empty_title_text;
            TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitleText == null) {
                break missingId;
            }

            id = R.id.empty_message_text;
            TextView emptyMessageText = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessageText == null) {
                break missingId;
            }

            id = R.id.empty_action_text;
            TextView emptyActionText = ViewBindings.findChildViewById(rootView, id);
            if (emptyActionText == null) {
                break missingId;
            }

            // Passed twice, as searchContainer and as overlayLayout.
            id = R.id.overlay_layout;
            LinearLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.add_panel;
            LinearLayout addPanel = ViewBindings.findChildViewById(rootView, id);
            if (addPanel == null) {
                break missingId;
            }

            id = R.id.upload_panel;
            LinearLayout uploadPanel = ViewBindings.findChildViewById(rootView, id);
            if (uploadPanel == null) {
                break missingId;
            }

            id = R.id.file_name_text;
            TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }

            // Passed as both documentTypeSpinner and typeSpinner.
            id = R.id.document_type_spinner;
            Spinner documentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (documentTypeSpinner == null) {
                break missingId;
            }

            id = R.id.document_type_text;
            TextView documentTypeText = ViewBindings.findChildViewById(rootView, id);
            if (documentTypeText == null) {
                break missingId;
            }


            // Passed as both documentNameInput and labelInput.
            id = R.id.document_name_input;
            EditText documentNameInput = ViewBindings.findChildViewById(rootView, id);
            if (documentNameInput == null) {
                break missingId;
            }


            id = R.id.notes_layout;
            LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
            if (notesLayout == null) {
                break missingId;
            }

            // Passed as both notesInput and noteInput.
            id = R.id.notes_input;
            EditText notesInput = ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }


            // The last lookup; only when it succeeds does control reach the constructor call.
            id = R.id.upload_button;
            Button uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            // The listeners name some views twice: the private-document overlay is also the search
            // container, the list the empty view, the upload bar the indicator, and the upload
            // form's type, label and note are also the type spinner, label input and note input.
            return new DocumentsBinding((CoordinatorLayout) rootView, appBar, toolbar, content, overlayLayout, selectionBar, deleteErrorBar, deleteErrorText, deleteErrorRetry, uploadProgressLayout, uploadProgressContainer, uploadLabelText, uploadTypeText, uploadProgressBar, uploadProgressBar, uploadProgressLayout, uploadProgressImage, swipeRefresh, documentsList, messageLayout, swipeRefresh, emptyTitleText, emptyMessageText, emptyActionText, overlayLayout, addPanel, uploadPanel, fileNameText, documentTypeSpinner, documentTypeText, documentTypeSpinner, documentNameInput, documentNameInput, notesLayout, notesInput, notesInput, uploadButton);
        }
        // Reached only by a break; getResourceName turns the failed id into its package:type/entry
        // name.
        String missingName = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message ends with that
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
