/*
 * Gives typed access to the views of the activity_pdf_preview layout: an error text, a progress
 * bar, a PDFView from the barteksc viewer library and a toolbar. inflate builds the tree and hands
 * its root to bind, which finds each view by id and constructs the binding, or throws naming the
 * first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_pdf_preview.
 */
public final class PdfPreviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView errorView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final Toolbar toolbar;

    public PdfPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView errorView,
            @NonNull ProgressBar progressBar,
            @NonNull PDFView pdfView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that LayoutInflater returns the inflated root itself for bind;
        // the parent still supplies layout params, and addView attaches the root afterwards when
        // asked.
        View root = inflater.inflate(R.layout.activity_pdf_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static PdfPreviewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on a break it names the view whose lookup just
        // failed.
        int id;
        missingId: {
            id = R.id.error_view;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.pdf_view;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // toolbarLayout must exist but is not kept: the binding has no field for it, so the
            // lookup result is only null-checked. As the last check, it is reported only when the
            // four kept views are all present.
            id = R.id.toolbarLayout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another root type throws ClassCastException here.
            return new PdfPreviewBinding((LinearLayout) rootView, errorView, progressBar, pdfView, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
