/*
 * Previews a PDF named by the activity's arguments. onCreate checks the file name and id, builds a
 * download URL, and starts a FileDownloader into the external cache dir. On success it loads the
 * file from <cache>/Documents/<name> into the PDFView; on a download failure or a thrown exception
 * it switches to the error view. The progress bar, the PDF view and the error view are shown or
 * hidden so that one of them is visible at a time.
 */
package com.torlator.csmandroid.ui;

import pdfsupport.ViewerListener;

import app.mvp.ViewBindingActivity;
import databinding.PdfPreviewBinding;
import app.util.Checks;
import text.StringUtils;
import app.download.FileDownloader;
import pdfsource.PdfSource;
import pdfcallbacks.ActivityViewerListener;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.torlator.csmandroid.CSMApplication;

import androidx.appcompat.app.ActionBar;

import java.io.File;
import java.io.IOException;

/* ---------------------------------------------------------------------
 * ViewBindingActivity that previews a PDF document.
 * -------------------------------------------------------------------*/
public final class PdfPreviewActivity
        extends ViewBindingActivity<PdfPreviewBinding> {

    public static final int DEFAULT_INDEX = 0;

    public PdfPreviewActivity() {
        super(PdfBindingInflater.INSTANCE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772044, 2130772000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* 1. Toolbar */
        setSupportActionBar(getBinding().toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) bar.setDisplayHomeAsUpEnabled(true);
        ActionBar bar2 = getSupportActionBar();
        if (bar2 != null) {
            // A missing arg_title gives an empty toolbar title.
            bar2.setTitle(arguments.getString("arg_title", ""));
        }

        /* 2. Files to preview (arguments) */
        String pdfFileName = arguments.getString("arg_pdf_file_name", "");
        String pdfFileId   = arguments.getString("arg_pdf_file_id", "");

        // An empty name or id, or a name that resolves outside the Documents dir (such as
        // "../x.pdf"), shows a toast and leaves before any download starts.
        if (pdfFileName.length() == 0 ||
                pdfFileId.length() == 0 ||
                !isInDocumentsDir(pdfFileName)) {

            Toast.makeText(
                    this,
                    getString(2131886908),
                    Toast.LENGTH_LONG
            ).show();
            // onBackPressed closes the screen with the custom animation; the return stops the rest
            // of onCreate.
            onBackPressed();
            return;
        }

        /* 3. Fire up the downloader */
        final FileDownloader fileDownloader = new FileDownloader(
                String.valueOf(getExternalCacheDir()),

                /* onSuccess() */
                new FileDownloader.SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        getBinding().progressBar.setVisibility(View.GONE);
                        getBinding().pdfView.setVisibility(View.VISIBLE);
                        getBinding().errorView.setVisibility(View.GONE);

                        // The path is rebuilt as <cache>/Documents/<name>, the same directory
                        // isInDocumentsDir checked, so the validated name is the one that gets
                        // loaded.
                        String path = getExternalCacheDir()
                                + "/Documents/" + pdfFileName;

                        // Load the PDF from the local file
                        File file = new File(path);
                        PDFView pdfView = getBinding().pdfView;
                        PdfSource source = new PdfSource(0);
                        source.file = file;
                        PDFView.Configurator configurator = pdfView.fromSource(source);
                        // Whole-document load errors go to ActivityViewerListener with code 17,
                        // and single-page errors go to ViewerListener; load() then starts
                        // rendering.
                        configurator.onError(new ActivityViewerListener(PdfPreviewActivity.this, 17));
                        configurator.onPageError(new ViewerListener());
                        configurator.load();
                    }
                },

                /* onError() */
                new FileDownloader.ErrorCallback() {
                    @Override
                    public void onError() {
                        showError();
                    }
                }
        );

        try {
            String url = pdfFileId;
            if (!StringUtils.startsWith(pdfFileId, "http://", false)
                    && !StringUtils.startsWith(pdfFileId, "https://", false)) {
                url = "https://"
                        + CSMApplication.currentHost
                        + "/sso/students/mobile-jwt/jwt-passthru.php"
                        + "?view=image"
                        + "&id=" + pdfFileId;
            }

            // The progress bar is shown only after download() returns without throwing.
            fileDownloader.download(url, pdfFileName);
            getBinding().progressBar.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // Any exception from building the URL or starting the download shows the error view,
            // and the activity stays open.
            showError();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Checks.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed to get the custom animation.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both paths are made canonical, which resolves ".." and symlinks, and the target must start
     * with the base path plus a separator. So "a/b.pdf" passes, while "../x.pdf" and a sibling
     * folder such as "Documents2" fail. An IOException counts as outside.
     */
    private boolean isInDocumentsDir(String fileName) {
        try {
            File base = new File(getExternalCacheDir() + "/Documents").getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Hides the progress bar and the PDF view and shows the error text; it is called from the
     * downloader's error callback and from the catch in onCreate.
     */
    public final void showError() {
        getBinding().progressBar.setVisibility(View.GONE);
        getBinding().pdfView.setVisibility(View.GONE);
        getBinding().errorView.setVisibility(View.VISIBLE);
    }
}
