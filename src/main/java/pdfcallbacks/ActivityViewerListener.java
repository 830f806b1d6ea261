package pdfcallbacks;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.torlator.csmandroid.ui.PdfPreviewActivity;

/**
 * PDF viewer error listener of a preview screen: a document that cannot be opened shows the
 * screen's error view. kind tells which screen set it.
 */
public final class ActivityViewerListener implements OnErrorListener {
    public final PdfPreviewActivity activity;
    public final int kind;

    public ActivityViewerListener(PdfPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onError(Throwable error) {
        activity.showError();
    }
}
