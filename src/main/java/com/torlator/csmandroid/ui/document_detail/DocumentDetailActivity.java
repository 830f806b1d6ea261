/*
 * Shows one document held by the presenter, lets the student edit, share, resubmit or delete it,
 * and reflects each server result back on the screen. onCreate builds a starting document from the
 * extras if the presenter has none yet, and onStart asks the presenter to fetch it once. The
 * presenter answers through the DocumentDetailView methods, which redraw everything from
 * presenter.document via showDocument. Saving and creating a share link send JSON requests whose
 * replies come back through callback objects wrapping the presenter. A resubmitted file is handed
 * to FileUploadService, and its result arrives as a local broadcast, which is received only
 * between onResume and onPause and then triggers a fresh fetch.
 */
package com.torlator.csmandroid.ui.document_detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.ApiClient.ErrorType;
import app.api.ApiEndpoint;
import app.api.ImageUtils;
import app.binding.PdfViewerBinding;
import app.documents.ApplicationForm;
import app.documents.DocumentApi;
import app.documents.ResultCallback;
import app.download.FileDownloader;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.json.DateUtils;
import app.json.FileSizes;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;
import app.ui.actions.ActivityClickListener;
import app.ui.actions.DialogActionListener;
import app.ui.actions.DocumentDataCallback;
import app.ui.actions.DocumentDetailView;
import app.ui.actions.DocumentUpdateCallback;
import app.ui.actions.MultiCallback;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.torlator.csmandroid.CSMApplication;
import com.torlator.csmandroid.FileUploadService;
import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.PdfPreviewActivity;
import com.torlator.csmandroid.ui.QRActivity;
import com.torlator.sympcore.ui.widgets.ColoredButton;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pdfsource.PdfSource;

/**
 * Shows one student document: its details, a preview of the file and, when the school allows it,
 * its QR code; lets the student edit its name, type and notes, share it, resubmit a new file or
 * delete it. Opened with the "document_id" extra; the documents list also passes the allowed types
 * ("document_type_array"), the largest upload ("max_document_size"), "allow_qr_gen" and
 * "transcript_label", so the allowed-types metadata is then not fetched again.
 */
public final class DocumentDetailActivity
        extends PresenterActivity<DocumentDetailPresenter, DocumentDetailView, PdfViewerBinding>
        implements DocumentDetailView {

    public static final int PLACEHOLDER_INDEX = 0;
    /** Request code of the file picker opened by ClickHandler for a resubmission. */
    public static final int REQUEST_PICK_FILE = 1;

    /**
     * Set once showLoading or showEmptyState has run. It stops onStart from fetching again each
     * time the screen returns from the preview, QR or share screens, and it tells showError
     * whether to offer the retry text.
     */
    private boolean loaded;
    /**
     * Registered in onResume and unregistered in onPause, so it only receives upload results while
     * this screen is in the foreground.
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra falls back to -4, which onUploadComplete treats like any other value
            // except 1, that is, as a failed upload.
            onUploadComplete(intent.getIntExtra("document_upload_result", -4));
        }
    };

    /**
     * Gives the base class inflateBinding as the way to build this screen's view binding.
     */
    public DocumentDetailActivity() {
        super(DocumentDetailActivity::inflateBinding);
    }

    /**
     * Inflates with no parent and attachToRoot false, then casts each view to the type its
     * PdfViewerBinding constructor slot expects. The arguments are positional, so their order must
     * match that constructor exactly, and a layout view of a different type fails here with a
     * ClassCastException.
     */
    public static PdfViewerBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_document_detail, null, false);
        return new PdfViewerBinding(
                (CoordinatorLayout) root,
                (RelativeLayout) root.findViewById(R.id.document_header),
                (ImageView) root.findViewById(R.id.document_edit_icon),
                (RelativeLayout) root.findViewById(R.id.document_resubmit_container),
                (ColoredButton) root.findViewById(R.id.document_resubmit_button),
                (ImageView) root.findViewById(R.id.document_share_icon),
                (LinearLayout) root.findViewById(R.id.document_type_row),
                (TextView) root.findViewById(R.id.document_title),
                (ImageView) root.findViewById(R.id.document_preview_image),
                (TextView) root.findViewById(R.id.document_type_label),
                (TextView) root.findViewById(R.id.document_type_value),
                (LinearLayout) root.findViewById(R.id.document_qr_row),
                (TextView) root.findViewById(R.id.document_qr_label),
                (ImageView) root.findViewById(R.id.document_qr_image),
                (TextView) root.findViewById(R.id.document_qr_hint),
                (TextView) root.findViewById(R.id.document_modified_label),
                (LinearLayout) root.findViewById(R.id.document_modified_row),
                (TextView) root.findViewById(R.id.document_modified_value),
                (LinearLayout) root.findViewById(R.id.document_status_row),
                (TextView) root.findViewById(R.id.document_status_label),
                (TextView) root.findViewById(R.id.document_status_value),
                (TextView) root.findViewById(R.id.document_reviewer),
                (TextView) root.findViewById(R.id.document_review_date),
                (TextView) root.findViewById(R.id.document_review_comment),
                (CoordinatorLayout) root.findViewById(R.id.document_edit_overlay),
                (ScrollView) root.findViewById(R.id.bottom_sheet_scroll_view),
                (TextView) root.findViewById(R.id.document_notes),
                (EditText) root.findViewById(R.id.document_label_input),
                (EditText) root.findViewById(R.id.document_notes_input),
                (LinearLayout) root.findViewById(R.id.document_edit_sheet),
                (Spinner) root.findViewById(R.id.document_type_spinner),
                (ProgressBar) root.findViewById(R.id.document_loading),
                (PDFView) root.findViewById(R.id.document_pdf_view),
                root.findViewById(R.id.document_divider),
                (LinearLayout) root.findViewById(R.id.document_edit_footer),
                (ColoredButton) root.findViewById(R.id.document_save_button),
                (LinearLayout) root.findViewById(R.id.document_review_row),
                (TextView) root.findViewById(R.id.document_preview_status),
                (TextView) root.findViewById(R.id.document_error_text),
                (LinearLayout) root.findViewById(R.id.document_delete_row),
                (Toolbar) root.findViewById(R.id.document_toolbar));
    }

    @Override
    public PresenterFactory<DocumentDetailPresenter> createPresenterFactory() {
        // The presenter is built around the shared DocumentApi instance.
        return new DocumentDetailPresenter.DocumentDetailPresenterFactory(DocumentApi.getInstance());
    }

    /** The presenter, under the name the document screens' listeners use. */
    public DocumentDetailPresenter getViewModel() {
        return presenter;
    }

    /** The presenter, whose document holds what is shown. */
    public DocumentDetailPresenter getDocumentDetail() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PdfViewerBinding binding = getBinding();
        setSupportActionBar(binding.appToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.docs_detail_title));
        }
        // The extras are used only when the presenter has no document yet, so a document it
        // already holds is not replaced by the list's older copy.
        if (presenter != null && presenter.document == null) {
            presenter.document = newDocument();
        }
        binding.bookmarkIcon.setOnClickListener(new app.ellezo.ui.ActionClickListener(this, 1));
        binding.shareIcon.setOnClickListener(view -> onShareClicked());
        // This edit icon opens the form, but showDocument shows it only when document.locked is
        // true.
        binding.backIcon.setOnClickListener(view -> showEditMode());
        binding.submitButton.setOnClickListener(new app.ellezo.ui.ClickHandler(this, 2));
        binding.actionRow.setOnClickListener(view -> confirmDelete());
        binding.errorLabel.setOnClickListener(new app.ellezo.employerlist.ActionClickListener(this, 2));
        binding.zoomInIcon.setOnClickListener(view -> showQrCode());
        // Tapping the edit overlay asks before throwing away unsaved input.
        binding.bottomCoordinator.setOnClickListener(view -> confirmDiscard());
        binding.downloadButton.setOnClickListener(view -> saveChanges());
        // Changing the type changes whether the notes field applies, so both callbacks recheck it.
        binding.pageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateNotesVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                updateNotesVisibility();
            }
        });
    }

    /** The document named by the extras, with whatever the documents list already knew of it. */
    private ApplicationForm newDocument() {
        // Each missing extra gets a neutral default: an empty id, a size limit of 0, no QR codes
        // and an empty transcript label.
        ApplicationForm document = new ApplicationForm(arguments.getString("document_id", ""));
        // The size limit is compared in bytes against the picked file in resubmit, and 0 means no
        // limit is checked there.
        document.timestamp = arguments.getLong("max_document_size", 0L);
        document.isDefault = arguments.getBoolean("allow_qr_gen", false);
        document.docLabel = arguments.getString("transcript_label", "");
        // getParcelableArrayList returns null when the key is absent, and the options list then
        // keeps whatever the new document started with.
        ArrayList<ApplicationForm.DraftTag> types = arguments.getParcelableArrayList("document_type_array");
        if (types != null) {
            document.options.addAll(types);
        }
        return document;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading bar goes up and the retry text comes down before the request, so a retry
        // after hideLoading starts from a clean state.
        if (!loaded && presenter != null) {
            getBinding().loadingBar.setVisibility(View.VISIBLE);
            getBinding().errorLabel.setVisibility(View.GONE);
            // Types passed by the documents list make the metadata request unnecessary.
            presenter.fetchDocument(arguments.containsKey("document_type_array"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(uploadReceiver, new IntentFilter("document_upload_complete"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(uploadReceiver);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow goes through onBackPressed so that an open edit form still asks
        // before discarding.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the edit overlay is visible, Back asks to discard the edits instead of leaving the
        // screen.
        if (getBinding().bottomCoordinator.getVisibility() == View.VISIBLE) {
            confirmDiscard();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.back_slide_in_left, R.anim.back_slide_out_right);
    }

    // region DocumentDetailView

    /** Called by the presenter once the document, and the allowed types when asked for, are loaded. */
    @Override
    public void showLoading() {
        // loaded is set before drawing, so a later showError only shows a toast instead of the
        // retry text.
        loaded = true;
        showDocument();
    }

    /** Called when the details could not be refreshed; what is known of the document stays shown. */
    @Override
    public void showContent() {
        // loaded stays as it was, so if nothing has loaded yet the next onStart fetches again.
        showDocument();
    }

    /** Called when there is no connection: the document can be fetched again from the error text. */
    @Override
    public void hideLoading() {
        getBinding().loadingBar.setVisibility(View.GONE);
        getBinding().errorLabel.setVisibility(View.VISIBLE);
    }

    /** Called for a private document, whose details and file are not shown. */
    @Override
    public void showEmptyState() {
        // Counts as loaded, so onStart does not keep fetching a document that will stay private.
        loaded = true;
        PdfViewerBinding binding = getBinding();
        ApplicationForm document = presenter != null ? presenter.document : null;
        if (document != null) {
            // Only the name is shown. Every detail row, the preview, the QR row, both icons and
            // the resubmit button are hidden below.
            binding.documentTitle.setText(document.status);
        }
        binding.loadingBar.setVisibility(View.GONE);
        binding.pdfView.setVisibility(View.GONE);
        binding.infoRow.setVisibility(View.GONE);
        binding.searchRow.setVisibility(View.GONE);
        binding.filterRow.setVisibility(View.GONE);
        binding.statusRow.setVisibility(View.GONE);
        binding.zoomRow.setVisibility(View.GONE);
        binding.shareIcon.setVisibility(View.GONE);
        binding.backIcon.setVisibility(View.GONE);
        binding.toolbarContainer.setVisibility(View.GONE);
        binding.statusLabel.setText(R.string.docs_detail_private);
        binding.statusLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(ErrorType errorType) {
        getBinding().loadingBar.setVisibility(View.GONE);
        // The retry text appears only if nothing has loaded yet. Once content is shown, the error
        // is reported by the toast alone.
        if (!loaded) {
            getBinding().errorLabel.setVisibility(View.VISIBLE);
        }
        // errorType.message is a string resource id, resolved here for the toast.
        Toast.makeText(this, getString(errorType.message), Toast.LENGTH_LONG).show();
    }

    /** The share link id created for the document. */
    @Override
    public void onDataReceived(String shareLinkId) {
        ApplicationForm document = presenter != null ? presenter.document : null;
        // An empty id is ignored and nothing is shared. Otherwise it is kept in reviewComment, so
        // later shares and the QR button reuse it without another request.
        if (document != null && shareLinkId.length() > 0) {
            document.reviewComment = shareLinkId;
            shareDocument(document);
        }
    }

    @Override
    public void onDocumentDeleted() {
        Toast.makeText(this, getString(R.string.docs_detail_deleted), Toast.LENGTH_LONG).show();
        // The activity that started this one for a result gets RESULT_OK before this screen
        // closes.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.back_slide_in_left, R.anim.back_slide_out_right);
    }

    @Override
    public void onDocumentUpdated() {
        // The form is closed first, then the screen is redrawn from presenter.document.
        showViewMode();
        showDocument();
        Toast.makeText(this, getString(R.string.docs_detail_updated), Toast.LENGTH_LONG).show();
    }

    // endregion

    /**
     * Fills the screen from the presenter's document. The document's fields hold, under these
     * names: status the name, label the review comment, documentId the reviewer, createdDate the
     * review date, studentDocumentId the notes, reviewComment the share link id, locked whether it
     * may be edited, isConverted whether it was resubmitted and isDefault whether QR codes are
     * allowed.
     */
    public void showDocument() {
        ApplicationForm document = presenter != null ? presenter.document : null;
        if (document == null) {
            return;
        }
        PdfViewerBinding binding = getBinding();
        binding.errorLabel.setVisibility(View.GONE);
        // The document's status field holds its name, per the comment above.
        binding.documentTitle.setText(document.status);
        ActionBar actionBar = getSupportActionBar();
        // An empty name leaves the toolbar title set in onCreate.
        if (actionBar != null && document.status.length() > 0) {
            actionBar.setTitle(document.status);
        }
        binding.infoRow.setVisibility(View.VISIBLE);
        // typeLabel turns the stored type id into the label the student sees.
        binding.pageCountLabel.setText(typeLabel(document));
        binding.searchRow.setVisibility(document.modifiedDate != null ? View.VISIBLE : View.GONE);
        if (document.modifiedDate != null) {
            binding.searchHint.setText(DateUtils.DateHelper.dayLabel(this, document.modifiedDate));
        }
        binding.filterRow.setVisibility(View.VISIBLE);
        // Approval takes precedence over any custom status, and with neither the document shows as
        // pending. For example, approved false and customStatus "On hold" shows "On hold", while
        // approved true shows the approved text whatever customStatus says.
        if (document.approved) {
            binding.sortLabel.setText(R.string.docs_detail_approved);
        } else if (document.customStatus.length() > 0) {
            binding.sortLabel.setText(document.customStatus);
        } else {
            binding.sortLabel.setText(R.string.docs_detail_pending);
        }
        showOptional(binding.authorLabel, document.documentId.length() > 0
                ? getString(R.string.docs_detail_reviewed_by, document.documentId) : "");
        showOptional(binding.dateLabel, document.createdDate != null
                ? DateUtils.DateHelper.dayLabel(this, document.createdDate) : "");
        showOptional(binding.sizeLabel, document.label);
        // The reviewer and comment decide whether the review row appears, and the review date
        // alone does not. For example, no reviewer and label "Blurry" still shows the row.
        binding.statusRow.setVisibility(binding.authorLabel.getVisibility() == View.VISIBLE
                || binding.sizeLabel.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        showOptional(binding.noteLabel, document.studentDocumentId);
        // The edit icon appears only when locked is true.
        binding.backIcon.setVisibility(document.locked ? View.VISIBLE : View.GONE);
        binding.shareIcon.setVisibility(View.VISIBLE);
        // A review comment that was neither approved nor answered asks for a new file.
        boolean needsResubmit = document.label.length() > 0 && !document.approved && !document.isConverted;
        binding.toolbarContainer.setVisibility(needsResubmit ? View.VISIBLE : View.GONE);
        // The QR row needs both the QR permission passed in as allow_qr_gen and a QR image id.
        // Without them it is hidden, so an earlier image does not linger.
        if (document.isDefault && document.qrCodeId.length() > 0) {
            binding.zoomRow.setVisibility(View.VISIBLE);
            Glide.with(this).load(ImageUtils.buildImageRequest(document.qrCodeId))
                    .listener(new ThumbnailImageListener(this)).into(binding.zoomInIcon);
        } else {
            binding.zoomRow.setVisibility(View.GONE);
        }
        String conversion = document.conversionStatus;
        // canView is worked out here and stored on the document. An empty conversion status,
        // "complete" or "ready" (in any case) counts as viewable. For example, "PROCESSING" gives
        // false and the preview is skipped.
        document.canView = document.fileId.length() > 0
                && (conversion.length() == 0 || conversion.equalsIgnoreCase("complete")
                || conversion.equalsIgnoreCase("ready"));
        // The thumbnail image loads whenever a file id exists, even if the conversion is not yet
        // viewable.
        if (document.fileId.length() > 0) {
            Glide.with(this).load(ImageUtils.buildImageRequest(document.fileId))
                    .listener(new PreviewImageListener(this)).into(binding.bookmarkIcon);
        }
        if (document.canView) {
            loadPreview(document);
        } else {
            // This is the same call made on every path where the full preview cannot be shown.
            new MultiCallback(this, 0).c();
        }
    }

    /**
     * Null or empty text hides the view, so a blank row takes no space.
     */
    private static void showOptional(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A matching option's label comes first. Next, the passed transcript label is used for the
     * "transcript" type. Otherwise the raw id is returned. For example, type "transcript" with no
     * matching option and docLabel "Official Transcript" gives "Official Transcript", while an
     * unknown "cv" gives "cv".
     */
    private String typeLabel(ApplicationForm document) {
        for (ApplicationForm.DraftTag option : document.options) {
            if (option.id.equals(document.documentType)) {
                return option.label;
            }
        }
        if (document.documentType.equals("transcript") && document.docLabel.length() > 0) {
            return document.docLabel;
        }
        return document.documentType;
    }

    private String previewFileName(ApplicationForm document) {
        // For example, id "42" gives "document_42.pdf". loadPreview and viewDocument both use this
        // name, so they refer to the same cached file.
        return "document_" + document.id + ".pdf";
    }

    /** Downloads the file into the cache and shows it in the preview below the details. */
    private void loadPreview(ApplicationForm document) {
        final PdfViewerBinding binding = getBinding();
        final String fileName = previewFileName(document);
        binding.loadingBar.setVisibility(View.VISIBLE);
        binding.statusLabel.setVisibility(View.GONE);
        // The success callback opens the file at the cache directory plus "/Documents/" plus the
        // name, so it expects the download under that subfolder.
        FileDownloader downloader = new FileDownloader(String.valueOf(getExternalCacheDir()),
                (FileDownloader.SuccessCallback) () -> {
                    binding.loadingBar.setVisibility(View.GONE);
                    binding.pdfView.setVisibility(View.VISIBLE);
                    PdfSource source = new PdfSource(0);
                    source.file = new File(getExternalCacheDir() + "/Documents/" + fileName);
                    // A file that downloads but fails to render goes to the same fallback as a
                    // failed download.
                    binding.pdfView.fromSource(source)
                            .onError(error -> new MultiCallback(this, 0).c())
                            .load();
                },
                (FileDownloader.ErrorCallback) () -> new MultiCallback(this, 0).c());
        // An exception thrown while starting the download also goes to the fallback, instead of
        // escaping from showDocument.
        try {
            downloader.download(fileUrl(document.fileId), fileName);
        } catch (Exception e) {
            new MultiCallback(this, 0).c();
        }
    }

    private static String fileUrl(String fileId) {
        return "https://" + CSMApplication.currentHost
                + "/sso/students/mobile-jwt/jwt-passthru.php?view=image&id=" + fileId;
    }

    /** Opens the file full screen. */
    public void viewDocument() {
        ApplicationForm document = presenter != null ? presenter.document : null;
        if (document == null) {
            return;
        }
        // The full-screen viewer gets the file id and the same cache file name the inline preview
        // uses.
        Intent intent = new Intent(this, PdfPreviewActivity.class);
        intent.putExtra("arg_title", document.status);
        intent.putExtra("arg_pdf_file_id", document.fileId);
        intent.putExtra("arg_pdf_file_name", previewFileName(document));
        startActivity(intent);
        overridePendingTransition(R.anim.push_slide_in_right, R.anim.push_slide_out_left);
    }

    /** The public page of the document, which its QR code and share text point at. */
    private static String publicUrl(ApplicationForm document) {
        // formatV2 puts the share link id, held in reviewComment, into the QR code endpoint.
        return ApiEndpoint.URL_FOR_DOCUMENT_QR_CODE.formatV2(document.reviewComment);
    }

    private void onShareClicked() {
        ApplicationForm document = presenter != null ? presenter.document : null;
        if (document == null) {
            return;
        }
        // A link that already exists is shared at once, without a request.
        if (document.reviewComment.length() > 0) {
            shareDocument(document);
            return;
        }
        // No share link yet: one is created, and onDataReceived shares it.
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(
                ApiEndpoint.URL_DOCUMENT_SHARE.formatV2(document.id, "link"));
        builder.method = 1;
        builder.authErrorEnabled = true;
        // One ResultCallback wrapping the presenter handles both the response and the error of the
        // link request.
        ResultCallback listener = new ResultCallback(new DocumentDataCallback(presenter), 2);
        builder.responseListener = listener;
        builder.errorListener = listener;
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    private void shareDocument(ApplicationForm document) {
        // A plain-text share, with the document name as subject and its public page as text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, document.status);
        intent.putExtra(Intent.EXTRA_TEXT, publicUrl(document));
        startActivity(Intent.createChooser(intent, getString(R.string.docs_detail_share_chooser)));
    }

    private void showQrCode() {
        ApplicationForm document = presenter != null ? presenter.document : null;
        // The QR screen opens only once a share link exists. It encodes the public page URL, not
        // the QR image shown in the row.
        if (document == null || document.reviewComment.length() == 0) {
            return;
        }
        Intent intent = new Intent(this, QRActivity.class);
        intent.putExtra("code_label", document.status);
        intent.putExtra("encode_text", publicUrl(document));
        startActivity(intent);
    }

    private void confirmDelete() {
        // Cancel only dismisses the dialog, and only the positive button goes on to the delete
        // action.
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_document_title)
                .setMessage(R.string.delete_document_message)
                .setPositiveButton(R.string.delete_button, new DialogActionListener(0, this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Opens the form for the document's name, type and notes. */
    public void showEditMode() {
        ApplicationForm document = presenter != null ? presenter.document : null;
        if (document == null) {
            return;
        }
        PdfViewerBinding binding = getBinding();
        // The form starts from the current name and notes, which are stored in status and
        // studentDocumentId.
        binding.nameInput.setText(document.status);
        binding.emailInput.setText(document.studentDocumentId);
        ArrayList<String> labels = new ArrayList<>();
        int selected = 0;
        // The spinner lists the options in order, so position i matches document.options.get(i),
        // which selectedType relies on. If the current type is not among them, the first option
        // stays selected. For example, options [a, b] and type "c" select "a", and saving would
        // then send "a".
        for (int i = 0; i < document.options.size(); i++) {
            ApplicationForm.DraftTag option = document.options.get(i);
            labels.add(option.label);
            if (option.id.equals(document.documentType)) {
                selected = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.pageSpinner.setAdapter(adapter);
        binding.pageSpinner.setSelection(selected);
        // With no options the spinner hides, selectedType returns null, and saveChanges keeps the
        // current type.
        binding.pageSpinner.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
        // Called directly so the notes field matches the preselected type at once, without waiting
        // for the spinner's listener.
        updateNotesVisibility();
        binding.bottomCoordinator.setVisibility(View.VISIBLE);
    }

    private void confirmDiscard() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.docs_detail_discard_title)
                .setMessage(R.string.docs_detail_discard_message)
                .setPositiveButton(R.string.docs_detail_discard, new ActivityClickListener(this, 0))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Closes the edit form without saving. */
    public void showViewMode() {
        getBinding().bottomCoordinator.setVisibility(View.GONE);
    }

    /**
     * A position outside the options, including -1 when nothing is selected, or a missing document
     * gives null.
     */
    private ApplicationForm.DraftTag selectedType() {
        ApplicationForm document = presenter != null ? presenter.document : null;
        int position = getBinding().pageSpinner.getSelectedItemPosition();
        if (document == null || position < 0 || position >= document.options.size()) {
            return null;
        }
        return document.options.get(position);
    }

    private void updateNotesVisibility() {
        ApplicationForm.DraftTag type = selectedType();
        // Notes are shown when no type is selected or when the selected type has enabled set. The
        // notes label is found by id because it is not part of the binding.
        int visibility = type == null || type.enabled ? View.VISIBLE : View.GONE;
        getBinding().emailInput.setVisibility(visibility);
        findViewById(R.id.document_notes_label).setVisibility(visibility);
    }

    private void saveChanges() {
        ApplicationForm document = presenter != null ? presenter.document : null;
        if (document == null) {
            return;
        }
        PdfViewerBinding binding = getBinding();
        // The name is trimmed, so input made only of spaces counts as empty and stops the save
        // with an error on the field.
        String label = binding.nameInput.getText().toString().trim();
        if (label.length() == 0) {
            binding.nameInput.setError(getString(R.string.docs_detail_label_hint));
            return;
        }
        ApplicationForm.DraftTag type = selectedType();
        String documentType = type != null ? type.id : document.documentType;
        // When the notes field is hidden for the chosen type, an empty string is sent in place of
        // what was typed.
        String note = binding.emailInput.getVisibility() == View.VISIBLE
                ? binding.emailInput.getText().toString() : "";
        JSONObject body = new JSONObject();
        try {
            body.put("document_label", label);
            body.put("document_type", documentType);
            body.put("body", note);
        } catch (JSONException e) {
            // put with String values is not expected to fail, so the checked exception is rethrown
            // as an unchecked one instead of being handled.
            throw new IllegalStateException(e);
        }
        JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(
                ApiEndpoint.URL_STUDENT_DOC_DETAIL.formatV2(document.id));
        builder.method = 2;
        builder.authErrorEnabled = true;
        builder.jsonBody = body;
        // The callback is given the label, type and notes that were sent, along with the
        // presenter. The same listener handles both success and error.
        ResultCallback listener = new ResultCallback(new DocumentUpdateCallback(presenter, label, documentType, note), 0);
        builder.responseListener = listener;
        builder.errorListener = listener;
        NetworkConfig.prepareSecureRequest(builder.build(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker and a result without a URI are all ignored.
        if (requestCode != REQUEST_PICK_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        resubmit(data.getData());
    }

    /** Uploads the picked file as a new version of this document. */
    private void resubmit(Uri uri) {
        ApplicationForm document = presenter != null ? presenter.document : null;
        if (document == null) {
            return;
        }
        String name = "";
        long size = 0L;
        // For content URIs, the name and size come from the provider's OpenableColumns. A missing
        // column or a null size leaves the defaults. For other URIs, the path is read as a local
        // file. With neither, the name stays empty and the size 0.
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (nameIndex >= 0) {
                        name = cursor.getString(nameIndex);
                    }
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                        size = cursor.getLong(sizeIndex);
                    }
                }
            }
        } else if (uri.getPath() != null) {
            File file = new File(uri.getPath());
            name = file.getName();
            size = file.length();
        }
        // The limit applies only when it is at least 1 byte, and a size of 0 (unknown) always
        // passes. For example, a limit of 5242880 and a picked size of 6000000 show the too-large
        // dialog, and nothing is uploaded.
        if (document.timestamp >= 1L && size > document.timestamp) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.docs_detail_too_large, FileSizes.formatSize((int) document.timestamp, this)))
                    .setPositiveButton(R.string.ok, null)
                    .show();
            return;
        }
        // The upload keeps the document's current type, name and notes. Only the file changes.
        Intent intent = new Intent(this, FileUploadService.class);
        intent.setData(uri);
        intent.putExtra("document_id", document.id);
        intent.putExtra("document_name", name);
        intent.putExtra("document_size", size);
        intent.putExtra("document_type", document.documentType);
        intent.putExtra("document_label", document.status);
        intent.putExtra("document_note", document.studentDocumentId);
        startService(intent);
        // The loading bar stays up until onUploadComplete receives the broadcast.
        getBinding().loadingBar.setVisibility(View.VISIBLE);
    }

    private void onUploadComplete(int result) {
        getBinding().loadingBar.setVisibility(View.GONE);
        // Only 1 counts as success. The refetch passes true, so the allowed-types metadata is not
        // requested again.
        if (result == 1) {
            Toast.makeText(this, getString(R.string.docs_detail_resubmitted), Toast.LENGTH_LONG).show();
            if (presenter != null) {
                presenter.fetchDocument(true);
            }
        } else {
            Toast.makeText(this, getString(R.string.docs_detail_upload_error), Toast.LENGTH_LONG).show();
        }
    }
}
