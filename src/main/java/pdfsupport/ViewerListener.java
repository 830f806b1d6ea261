package pdfsupport;

import android.util.Log;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

/**
 * PDF viewer page error listener: a page that fails to render is logged and left blank.
 */
public final class ViewerListener implements OnPageErrorListener {
    @Override
    public void onPageError(int page, Throwable error) {
        Log.e("ViewerListener", "Cannot load page " + page, error);
    }
}
