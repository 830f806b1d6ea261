/*
 * Tests the documents screens against StubServer through AppRunner: the list opened from the More
 * tab, uploads that finish in a background service, the detail screen, the picker mode a job
 * application uses, resume books, PDF preview and the user-ID QR code. Files to upload are written
 * to the cache directory by madeFile and handed to the app through the shadow's receiveResult, in
 * answer to the chooser intent the app left in app.unresolved. Uploads complete only when
 * app.runServices() runs, and outcomes are checked both on the list, by row, and in the server's
 * JSON state, read under a lock on the server by serverDocument and bookEntries.
 */
package com.torlator.csmandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.documents.DocumentStore;
import app.more.MoreFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsActivity;
import com.torlator.csmandroid.ui.documents_list.DocumentsAdapter;
import com.torlator.csmandroid.ui.main.MainActivity;
import host.AppRunner;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServer;

/** Documents: the list from the More tab, an upload in the background, the picker, and the upload's refusal. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * School host passed to every sign-in.
     */
    private static final String HOST = "northfield-university.example";
    /**
     * Runs the app for this test; JUnit makes a new instance per test method.
     */
    private final AppRunner app = new AppRunner();

    /** Signs in and opens Documents from the More tab. */
    private DocumentsActivity openDocuments() {
        // Signs in, switches to the More tab and settles so its fragment is current.
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        main.getBinding().bottomNav.setSelectedItemId(R.id.more);
        app.settle();
        ((MoreFragment) main.currentFragment).binding.recentItemsLayout.performClick();
        // recentItemsLayout is the More row that opens DocumentsActivity, as the cast shows.
        return (DocumentsActivity) app.settle();
    }

    /** A file the run makes, as the phone's file chooser would hand it back. */
    static Uri madeFile(String name, int size) throws Exception {
        // In the app's cache directory, so the app can read the file the Uri points at.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[size];
        // A PDF header at the start, so the file begins as a PDF; the rest of the array stays
        // zero.
        byte[] head = "%PDF-1.4\n% made by the test run\n".getBytes("US-ASCII");
        // Math.min keeps the copy inside small files: a size of 10 copies only the first 10 header
        // bytes.
        System.arraycopy(head, 0, data, 0, Math.min(head.length, size));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        // A file: Uri, the form the chooser result carries below.
        return Uri.fromFile(file);
    }

    /** Taps Add, answers the file chooser with the file, fills the upload form as Resume and uploads. */
    private void upload(DocumentsActivity docs, Uri file) {
        Shadows.shadowOf(docs).clickMenuItem(R.id.menu_add_new);
        app.settle();
        // The chooser finds no activity in the test, so AppRunner records it last in unresolved;
        // removing it leaves older entries for later lookups.
        Intent chooser = app.unresolved.remove(app.unresolved.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Delivered as the chooser's result, as if the user had picked the file.
        Shadows.shadowOf(docs).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        app.settle();
        assertEquals(View.VISIBLE, docs.getBinding().uploadPanel.getVisibility());
        // Position 1 is the type the server then records as "resume".
        docs.getBinding().documentTypeSpinner.setSelection(1);
        app.settle();
        docs.getBinding().uploadButton.performClick();
        // Runs the queued upload service to its end, so server state and list are final when this
        // returns.
        app.runServices();
    }

    /** The server's documents of jdoe, by label. */
    private static JsonObject serverDocument(String label) {
        // Locked on the server, since the app may change the same JSON while it is read.
        synchronized (StubServer.start()) {
            for (JsonElement e : StubServer.start().state().getAsJsonArray("documents")) {
                if (e.getAsJsonObject().get("label").getAsString().equals(label)) return e.getAsJsonObject();
            }
        }
        // Null when no document has that label, which the delete and refusal tests rely on.
        return null;
    }

    private static int row(DocumentsActivity docs, String label) {
        // The adapter's items include section headers, which carry no document and are skipped.
        ArrayList<DocumentsAdapter.DocumentItem> items = docs.adapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isHeader && items.get(i).document.label.equals(label)) return i;
        }
        // -1 means no document row has the label.
        return -1;
    }

    /** Taps the document's row in the list; returns the screen that opens. */
    private Activity openRow(DocumentsActivity docs, String label) {
        int position = row(docs, label);
        // Scrolled first so the row has a bound view holder to click.
        docs.getBinding().documentsList.scrollToPosition(position);
        app.settle();
        docs.getBinding().documentsList.findViewHolderForAdapterPosition(position).itemView.performClick();
        return app.settle();
    }

    /** Presses back on a screen opened from the list; the list shows again, and the user pulls it to refresh. */
    private void backTo(Activity screen, DocumentsActivity docs) {
        // Back finishes the opened screen; AppRunner's current screen is then set to the list by
        // hand.
        screen.onBackPressed();
        app.current = docs;
        // Refreshes as a pull would, so the list reloads from the server.
        docs.onRefresh();
        app.settle();
    }

    /** Presses the positive button of the dialog on screen. */
    private void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Handles both the platform AlertDialog and the appcompat one, since the two classes are
        // unrelated and need separate casts.
        if (dialog instanceof android.app.AlertDialog) ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    @Test
    public void fileUploadedFromMoreIsListedOpensAndIsDeleted() throws Exception {
        DocumentsActivity docs = openDocuments();
        assertTrue(row(docs, "Resume - Fall") >= 0);
        upload(docs, madeFile("Internship_Resume_2024.pdf", 2048));
        // The label comes from the file name: "Internship_Resume_2024.pdf" becomes "Internship
        // Resume 2024", underscores turned to spaces and the extension dropped.
        JsonObject stored = serverDocument("Internship Resume 2024");
        assertNotNull(stored);
        assertEquals("resume", stored.get("document_type").getAsString());
        int position = row(docs, "Internship Resume 2024");
        assertTrue(position >= 0);
        // The upload bar reads 100 once the service has finished.
        assertEquals(100, docs.getBinding().uploadProgressBar.getProgress());
        // Its detail opens from the row.
        docs.getBinding().documentsList.scrollToPosition(position);
        app.settle();
        docs.getBinding().documentsList.findViewHolderForAdapterPosition(position).itemView.performClick();
        DocumentDetailActivity detail = (DocumentDetailActivity) app.settle();
        // The detail screen is opened with the server's id for the document.
        assertEquals(stored.get("id").getAsString(), detail.getIntent().getStringExtra("document_id"));
        assertTrue(app.texts().toString(), app.texts().contains("Internship Resume 2024"));
        // Back on the list, the user deletes it.
        backTo(detail, docs);
        // Edit mode shows a checkbox on each row; the row's position is found again, since the
        // list was reloaded.
        Shadows.shadowOf(docs).clickMenuItem(R.id.menu_edit);
        app.settle();
        position = row(docs, "Internship Resume 2024");
        docs.getBinding().documentsList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.document_row_checkbox).performClick();
        // Delete asks for confirmation; confirm() accepts it.
        Shadows.shadowOf(docs).clickMenuItem(R.id.menu_delete_active);
        confirm();
        assertNull(serverDocument("Internship Resume 2024"));
        assertEquals(-1, row(docs, "Internship Resume 2024"));
        // Only the checked document is removed.
        assertTrue(row(docs, "Resume - Fall") >= 0);
    }

    @Test
    public void pickerReturnsOnlyAnApprovedDocument() {
        app.signIn(HOST, "jdoe", "Spring2024");
        ArrayList<DocumentStore.Document> resumes = new ArrayList<>();
        // Two resumes: Resume - Fall is in review state "Needs Revision", Resume - Spring is
        // "Approved".
        resumes.add(new DocumentStore.Document("7401", "401", "Resume - Fall", false, "done", "Needs Revision", "Add your GPA.", false, false, false, true, new java.util.Date()));
        resumes.add(new DocumentStore.Document("7404", "404", "Resume - Spring", true, "done", "Approved", "", false, false, false, false, new java.util.Date()));
        // The intent a job application builds for its resume field.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), DocumentsActivity.class)
                .putExtra("list_mode", 1).putExtra("doc_select_type", "resume").putExtra("chosen_document_id", "")
                .putExtra("static_doc_list", resumes).putExtra("doc_select_type_label", "Resume");
        // Launched with the extras a job application sets, so the screen lists the given resumes
        // instead of loading them.
        DocumentsActivity docs = (DocumentsActivity) app.launch(pick);
        assertTrue(app.texts().toString(), app.texts().contains("Choose a Resume"));
        docs.getBinding().documentsList.findViewHolderForAdapterPosition(row(docs, "Resume - Fall")).itemView.performClick();
        // Picking the unapproved resume keeps the picker open.
        assertFalse(docs.isFinishing());
        docs.getBinding().documentsList.findViewHolderForAdapterPosition(row(docs, "Resume - Spring")).itemView.performClick();
        // Picking the approved one finishes the screen with a result.
        assertTrue(docs.isFinishing());
        Intent result = Shadows.shadowOf(docs).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(docs).getResultCode());
        // The result carries both ids of the picked entry, 7404 and 404.
        assertEquals("7404", result.getStringExtra("doc_select_id"));
        assertEquals("404", result.getStringExtra("document_id"));
    }

    @Test
    public void uploadsThatTheSchoolRefusesAreNotKept() throws Exception {
        DocumentsActivity docs = openDocuments();
        ArrayList<Integer> results = new ArrayList<>();
        // Collects each upload's result from the local broadcast the upload sends when it ends.
        LocalBroadcastManager.getInstance(docs).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getIntExtra("document_upload_result", 0));
            }
        }, new IntentFilter("document_upload_complete"));
        JsonObject original;
        synchronized (StubServer.start()) {
            // A deep copy of the school's settings, so each refusal can start again from them.
            original = StubServer.start().state().getAsJsonObject("document_settings").getAsJsonObject("default").deepCopy();
        }
        // Two ways to refuse: a size limit of 1000 below the 2048-byte file, and dropping
        // "resume", the type chosen at spinner position 1, from the allowed types.
        String[][] refusals = {{"allowedUploadFileSize", "1000"}, {"documentsAllowed", "resume"}};
        for (String[] refusal : refusals) {
            Shadows.shadowOf(docs).clickMenuItem(R.id.menu_add_new);
            app.settle();
            Shadows.shadowOf(docs).receiveResult(app.unresolved.remove(app.unresolved.size() - 1), Activity.RESULT_OK,
                    new Intent().setData(madeFile("Portfolio.pdf", 2048)));
            app.settle();
            docs.getBinding().documentTypeSpinner.setSelection(1);
            app.settle();
            // While the form is open, the school changes its settings.
            synchronized (StubServer.start()) {
                JsonObject settings = StubServer.start().state().getAsJsonObject("document_settings").getAsJsonObject("default");
                if (refusal[0].equals("documentsAllowed")) settings.getAsJsonObject(refusal[0]).remove(refusal[1]);
                else settings.addProperty(refusal[0], Integer.parseInt(refusal[1]));
            }
            docs.getBinding().uploadButton.performClick();
            app.runServices();
            // The last broadcast result is -1 for a refused upload.
            assertEquals(Integer.valueOf(-1), results.get(results.size() - 1));
            // A refused upload leaves no progress bar, no server document and no row.
            assertEquals(View.GONE, docs.getBinding().uploadProgressLayout.getVisibility());
            assertNull(serverDocument("Portfolio"));
            assertEquals(-1, row(docs, "Portfolio"));
            synchronized (StubServer.start()) {
                // Restored from a second copy, so the saved original is never the object later
                // edits change.
                StubServer.start().state().getAsJsonObject("document_settings").add("default", original.deepCopy());
            }
        }
    }
    @Test
    public void detailEditsSharesShowsItsQrCodeResubmitsAndDeletes() throws Exception {
        DocumentsActivity docs = openDocuments();
        DocumentDetailActivity detail = (DocumentDetailActivity) openRow(docs, "Resume - Fall");
        // The reviewer's comment shows on the detail screen.
        assertTrue(app.texts().toString(), app.texts().contains("Please add your GPA and move Education above Experience."));
        assertTrue(app.texts().contains("Reviewed by Dana Whitfield"));
        assertEquals(View.VISIBLE, detail.getBinding().toolbarContainer.getVisibility());
        // Edit: a new name is saved on the server.
        detail.getBinding().backIcon.performClick();
        detail.getBinding().nameInput.setText("Resume - Fall 2024");
        detail.getBinding().downloadButton.performClick();
        app.settle();
        assertNotNull(serverDocument("Resume - Fall 2024"));
        // Share: the server makes a share link, and the share sheet gets its public page.
        detail.getBinding().shareIcon.performClick();
        app.settle();
        String shareId = serverDocument("Resume - Fall 2024").get("share_link_id").getAsString();
        // The share sheet is a chooser with no handler, so it is last in unresolved; the share
        // intent is wrapped in its EXTRA_INTENT.
        Intent share = app.unresolved.get(app.unresolved.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the link id, which is the document's public page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + shareId));
        // Opened again, the document shows its QR code, which opens full size.
        backTo(detail, docs);
        detail = (DocumentDetailActivity) openRow(docs, "Resume - Fall 2024");
        assertEquals(View.VISIBLE, detail.getBinding().zoomInIcon.getVisibility());
        // Listed in keepClosed so that QRActivity does not become current; its start is still
        // recorded in started.
        app.keepClosed.add(com.torlator.csmandroid.ui.QRActivity.class.getName());
        detail.getBinding().zoomInIcon.performClick();
        app.settle();
        // The QR screen is asked to encode the same share link.
        assertTrue(app.started.get(app.started.size() - 1).getStringExtra("encode_text").endsWith("id=" + shareId));
        // Resubmit: a new file replaces the reviewed one.
        detail.getBinding().submitButton.performClick();
        app.settle();
        Shadows.shadowOf(detail).receiveResult(app.unresolved.get(app.unresolved.size() - 1), Activity.RESULT_OK,
                new Intent().setData(madeFile("Resume_Fall_v2.pdf", 4096)));
        app.runServices();
        JsonObject resubmitted = serverDocument("Resume - Fall 2024");
        // The server marks the document resubmitted and keeps the new file's name.
        assertTrue(resubmitted.get("resubmitted").getAsBoolean());
        assertEquals("Resume_Fall_v2.pdf", resubmitted.get("file_name").getAsString());
        // Delete.
        detail.getBinding().actionRow.performClick();
        confirm();
        assertTrue(detail.isFinishing());
        assertNull(serverDocument("Resume - Fall 2024"));
    }

    @Test
    public void resumeIsSubmittedToABookAndWithdrawnFromAnother() {
        DocumentsActivity docs = openDocuments();
        Shadows.shadowOf(docs).clickMenuItem(R.id.menu_resume_book);
        // The Resume Book menu item opens the book list.
        com.torlator.csmandroid.ui.resumebook.ResumeBookActivity books = (com.torlator.csmandroid.ui.resumebook.ResumeBookActivity) app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("Engineering Internship Resume Book 2024"));
        // The list shows one book and leaves out another.
        assertFalse(app.texts().contains("Fall Finance Resume Book"));
        // Book 61 (row 1) has no resume: the picker offers the approved resume only.
        books.getBinding().bookList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemAction).performClick();
        app.settle();
        assertEquals(View.VISIBLE, books.getBinding().resumePickerLayout.getVisibility());
        // Row 0 of the picker is a resume that can't be picked: Continue stays off.
        books.getBinding().resumeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(books.getBinding().continueButton.isEnabled());
        // Row 1 is the approved resume; choosing it enables Continue.
        books.getBinding().resumeList.findViewHolderForAdapterPosition(1).itemView.performClick();
        books.getBinding().continueButton.performClick();
        app.settle();
        assertEquals(View.GONE, books.getBinding().resumePickerLayout.getVisibility());
        // The server now holds an entry for book 61 with document 404.
        assertTrue(bookEntries().contains("61:404"));
        // Book 62 (row 2) holds the resume: withdraw it.
        books.getBinding().bookList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemAction).performClick();
        // Withdrawing asks for confirmation.
        confirm();
        assertFalse(bookEntries().contains("62:404"));
        // Book 62's entry in the adapter, at index 1, has no resume name left.
        assertEquals("", books.getBookAdapter().items.get(1).getResumeName());
    }

    /** jdoe's resume book entries on the server, as book:document. */
    private static List<String> bookEntries() {
        // Each entry is written as book id, colon, document id, for example "61:404".
        List<String> entries = new ArrayList<>();
        synchronized (StubServer.start()) {
            for (JsonElement e : StubServer.start().state().getAsJsonArray("resume_book_entries")) {
                entries.add(e.getAsJsonObject().get("book").getAsString() + ":" + e.getAsJsonObject().get("document").getAsString());
            }
        }
        return entries;
    }

    @Test
    public void pdfPreviewFetchesTheFileThroughThePassthrough() throws Exception {
        DocumentsActivity docs = openDocuments();
        DocumentDetailActivity detail = (DocumentDetailActivity) openRow(docs, "Resume - Spring");
        // bookmarkIcon opens the PDF preview for the document.
        detail.getBinding().bookmarkIcon.performClick();
        com.torlator.csmandroid.ui.PdfPreviewActivity preview = (com.torlator.csmandroid.ui.PdfPreviewActivity) app.settle();
        // The preview is given the file id of Resume - Spring.
        assertEquals("7404", preview.getIntent().getStringExtra("arg_pdf_file_id"));
        // The fetched file is written under Documents in the external cache, named from the
        // intent's file name.
        File fetched = new File(preview.getExternalCacheDir(), "Documents/" + preview.getIntent().getStringExtra("arg_pdf_file_name"));
        String served;
        synchronized (StubServer.start()) {
            // The fourth served file; its data is Base64, so the local bytes are Base64-encoded
            // for comparison.
            served = StubServer.start().state().getAsJsonArray("document_files").get(3).getAsJsonObject().get("data").getAsString();
        }
        assertEquals(served, Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(fetched.toPath())));
        // Fetching is over: the progress bar is gone.
        assertEquals(View.GONE, preview.getBinding().progressBar.getVisibility());
        // pdfium's native library is built for Android, not for this host: the render fails and
        // the screen says so.
        assertEquals(View.VISIBLE, preview.getBinding().errorView.getVisibility());
    }

    @Test
    public void userIdRowShowsTheIdAsAQrCode() throws Exception {
        synchronized (StubServer.start()) {
            // kioskModule is turned on before sign-in, so the app loads the setting along with the
            // rest of the school's settings.
            StubServer.start().state().getAsJsonObject("app_settings").getAsJsonObject("default").addProperty("kioskModule", true);
        }
        MainActivity main = (MainActivity) app.signIn(HOST, "jdoe", "Spring2024");
        main.getBinding().bottomNav.setSelectedItemId(R.id.more);
        app.settle();
        ((MoreFragment) main.currentFragment).binding.userIdItemText.performClick();
        com.torlator.csmandroid.ui.QRActivity qr = (com.torlator.csmandroid.ui.QRActivity) app.settle();
        android.graphics.Bitmap bitmap = qr.qrBitmap;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Reads the bitmap's pixels back through ZXing to check what the code encodes.
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the image holds only the code, with no finder search
        // needed.
        java.util.Map<com.google.zxing.DecodeHintType, Object> hints = java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, true);
        // The decoded text is the student id 1001.
        assertEquals("1001", new com.google.zxing.qrcode.QRCodeReader().decode(image, hints).getText());
        assertTrue(app.texts().contains(qr.getString(R.string.RSVP_QR_code)) || qr.getSupportActionBar().getTitle() != null);
        // Saved to the gallery, the code still shows and can be shared after.
        Shadows.shadowOf(qr).clickMenuItem(R.id.partner_gallery);
        app.settle();
        assertFalse(qr.qrBitmap.isRecycled());
        Shadows.shadowOf(qr).clickMenuItem(R.id.share_item);
        app.settle();
        // The share chooser's inner intent must carry the image as EXTRA_STREAM.
        Intent share = app.unresolved.get(app.unresolved.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
