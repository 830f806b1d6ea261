/*
 * Holds public final references to 41 views of a document viewer screen, including a PDFView, two
 * EditText inputs, a Spinner and a ProgressBar, all supplied through the constructor. Nothing here
 * inflates a layout or looks views up, so the caller must have found each view first; the
 * constructor stores what it receives without checking for null. getRoot returns the
 * CoordinatorLayout given as the first argument, while a second CoordinatorLayout,
 * bottomCoordinator, is held as an ordinary field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.torlator.sympcore.ui.widgets.ColoredButton;

/**
 * Implements ViewBinding only through getRoot; every other member is a public final field that
 * callers read directly and cannot reassign.
 */
public final class PdfViewerBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final RelativeLayout headerContainer;
    public final ImageView backIcon;
    public final RelativeLayout toolbarContainer;
    public final ColoredButton submitButton;
    public final ImageView shareIcon;
    public final LinearLayout infoRow;
    public final TextView documentTitle;
    public final ImageView bookmarkIcon;
    public final TextView pageLabel;
    public final TextView pageCountLabel;
    public final LinearLayout zoomRow;
    public final TextView zoomLabel;
    public final ImageView zoomInIcon;
    public final TextView zoomOutLabel;
    public final TextView searchLabel;
    public final LinearLayout searchRow;
    public final TextView searchHint;
    public final LinearLayout filterRow;
    public final TextView filterLabel;
    public final TextView sortLabel;
    public final TextView authorLabel;
    public final TextView dateLabel;
    public final TextView sizeLabel;
    public final CoordinatorLayout bottomCoordinator;
    public final ScrollView contentScroll;
    public final TextView noteLabel;
    public final EditText nameInput;
    public final EditText emailInput;
    public final LinearLayout formRow;
    public final Spinner pageSpinner;
    public final ProgressBar loadingBar;
    public final PDFView pdfView;
    /**
     * Typed as plain View, so only View methods are available on it without a cast; the
     * constructor accepts any View subclass in this position.
     */
    public final View divider;
    public final LinearLayout footerRow;
    public final ColoredButton downloadButton;
    public final LinearLayout statusRow;
    public final TextView statusLabel;
    public final TextView errorLabel;
    public final LinearLayout actionRow;
    public final Toolbar appToolbar;

    /**
     * Parameters follow the field declaration order. Many neighbours share a type, such as the run
     * of TextView parameters from sortLabel to sizeLabel, so swapping two of them compiles and
     * silently binds the wrong views.
     */
    public PdfViewerBinding(CoordinatorLayout rootLayout, RelativeLayout headerContainer,
            ImageView backIcon, RelativeLayout toolbarContainer, ColoredButton submitButton,
            ImageView shareIcon, LinearLayout infoRow, TextView documentTitle,
            ImageView bookmarkIcon, TextView pageLabel, TextView pageCountLabel,
            LinearLayout zoomRow, TextView zoomLabel, ImageView zoomInIcon,
            TextView zoomOutLabel, TextView searchLabel, LinearLayout searchRow,
            TextView searchHint, LinearLayout filterRow, TextView filterLabel,
            TextView sortLabel, TextView authorLabel, TextView dateLabel, TextView sizeLabel,
            CoordinatorLayout bottomCoordinator, ScrollView contentScroll, TextView noteLabel,
            EditText nameInput, EditText emailInput, LinearLayout formRow, Spinner pageSpinner,
            ProgressBar loadingBar, PDFView pdfView, View divider, LinearLayout footerRow,
            ColoredButton downloadButton, LinearLayout statusRow, TextView statusLabel,
            TextView errorLabel, LinearLayout actionRow, Toolbar appToolbar) {
        // Reference copies only; because the fields are final, a null argument leaves its field
        // null permanently and nothing after construction can set it.
        this.rootLayout = rootLayout;
        this.headerContainer = headerContainer;
        this.backIcon = backIcon;
        this.toolbarContainer = toolbarContainer;
        this.submitButton = submitButton;
        this.shareIcon = shareIcon;
        this.infoRow = infoRow;
        this.documentTitle = documentTitle;
        this.bookmarkIcon = bookmarkIcon;
        this.pageLabel = pageLabel;
        this.pageCountLabel = pageCountLabel;
        this.zoomRow = zoomRow;
        this.zoomLabel = zoomLabel;
        this.zoomInIcon = zoomInIcon;
        this.zoomOutLabel = zoomOutLabel;
        this.searchLabel = searchLabel;
        this.searchRow = searchRow;
        this.searchHint = searchHint;
        this.filterRow = filterRow;
        this.filterLabel = filterLabel;
        this.sortLabel = sortLabel;
        this.authorLabel = authorLabel;
        this.dateLabel = dateLabel;
        this.sizeLabel = sizeLabel;
        this.bottomCoordinator = bottomCoordinator;
        this.contentScroll = contentScroll;
        this.noteLabel = noteLabel;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.formRow = formRow;
        this.pageSpinner = pageSpinner;
        this.loadingBar = loadingBar;
        this.pdfView = pdfView;
        this.divider = divider;
        this.footerRow = footerRow;
        this.downloadButton = downloadButton;
        this.statusRow = statusRow;
        this.statusLabel = statusLabel;
        this.errorLabel = errorLabel;
        this.actionRow = actionRow;
        this.appToolbar = appToolbar;
    }

    /**
     * Returns rootLayout, not bottomCoordinator, so hosts always receive the CoordinatorLayout
     * passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
