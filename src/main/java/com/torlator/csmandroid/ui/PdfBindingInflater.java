/*
 * Builds a PdfPreviewBinding from a LayoutInflater by inflating one layout and checking for five
 * required child views: an error text, a progress bar, a PDFView, a toolbar and an AppBarLayout.
 * If any of them is absent it throws a NullPointerException naming that view. PdfPreviewActivity
 * passes the shared INSTANCE to its base class.
 */
package com.torlator.csmandroid.ui;

import databinding.PdfPreviewBinding;

import intrinsics.MethodReference;
import app.util.Checks;
import functions.BindingFunction;

import app.util.io.IoHelpers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.torlator.csmandroid.R;

// Function adapter: inflate(...) -> PdfPreviewBinding
public final class PdfBindingInflater extends MethodReference implements BindingFunction {
    /**
     * One shared instance with no fields of its own, used by PdfPreviewActivity.
     */
    public static final PdfBindingInflater INSTANCE = new PdfBindingInflater(1, PdfPreviewBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityPdfPreviewBinding;", 0);

    public PdfBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Checks.checkNotNullParameter(layoutInflater, "p0");
        // The root is inflated without a parent and left unattached.
        View inflate = layoutInflater.inflate(2131492928, null, false);
        // i is updated before each lookup so the final exception names the first view that was not
        // found.
        int i = R.id.error_view;
        TextView textView = (TextView) IoHelpers.findChildViewById(inflate, R.id.error_view);
        if (textView != null) {
            i = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) IoHelpers.findChildViewById(inflate, R.id.progress_bar);
            if (progressBar != null) {
                i = R.id.pdf_view;
                PDFView pDFView = (PDFView) IoHelpers.findChildViewById(inflate, R.id.pdf_view);
                if (pDFView != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) IoHelpers.findChildViewById(inflate, R.id.toolbar);
                    if (toolbar != null) {
                        i = R.id.toolbarLayout;
                        // The AppBarLayout is only checked for presence and is not stored in the
                        // binding, yet a layout without it still fails.
                        if (((AppBarLayout) IoHelpers.findChildViewById(inflate, R.id.toolbarLayout)) != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new PdfPreviewBinding((LinearLayout) inflate, textView, progressBar, pDFView, toolbar);
                        }
                    }
                }
            }
        }
        // For example, if the error view, progress bar and PDFView are found but the toolbar is
        // not, i is R.id.toolbar and the message shows its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
