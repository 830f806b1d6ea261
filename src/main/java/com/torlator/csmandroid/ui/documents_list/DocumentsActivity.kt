/*
 * Shows the user's stored documents in a list with swipe refresh, and runs three flows on it:
 * adding a file through a picker and an upload form, deleting documents in a multi-select mode,
 * and, when the arguments bundle holds a nonzero "list_mode", choosing documents and returning
 * them to the caller as a result. onCreateOptionsMenu captures the menu items and calls onRefresh,
 * which starts the loads; the presenter then reports back through the DocumentsViewCallbacks
 * methods (onRefreshDone, setRefreshing, onError, onEmpty, onMessage), and these rebuild the list,
 * the menu and the upload form. A picked file's Uri is stored in newDocumentUri, and a refresh
 * with show = true reads its name and size and opens the upload panel. Upload progress and
 * conversion status arrive as local broadcasts; their receivers are registered on resume/start and
 * removed on pause/stop. Most methods read lateinit menu items, so they need the options menu to
 * exist first.
 */
package com.torlator.csmandroid.ui.documents_list

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import app.documents.ApplicationForm
import app.documents.DocumentApi
import app.documents.DocumentStore as DocumentsModel
import app.binding.DocumentsBinding as ActivityDocumentsBinding
import com.torlator.csmandroid.ui.document_detail.DocumentDetailActivity
import com.torlator.csmandroid.ui.resumebook.ResumeBookActivity
import app.ui.actions.ActivityClickListener
import app.ui.actions.DialogDismissListener
import app.ui.actions.Retryable
import app.ui.actions.TranscriptTypeAdapter
import dialogs.DialogFactory
import app.documents.conversion.ButtonColorOnShowListener
import app.documents.conversion.GenericDialogClickListener as ConfirmDeleteClickListener
import doclist.DeleteDocumentsCallback
import app.documents.conversion.DialogClickHandler
import app.documents.conversion.DocumentsRefreshClickListener
import app.documents.conversion.DocumentsViewCallbacks
import app.documents.conversion.EmailSupportClickListener
import app.documents.conversion.RefreshCallback
import app.documents.conversion.ResponseDispatcher
import doclist.ResumeLoadCallback
import app.documents.conversion.ShareEmailClickListener
import doclist.StudentDocumentsCallback
import app.documents.conversion.UploadPauseClickListener
import app.documents.conversion.UploadSubmitClickListener
import app.documents.conversion.ViewClickHandler
import java.io.File
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import resume.ResumeRepository
import app.json.FileSizes
import app.json.AppSettings as ThemeColors

/**
 * View side of DocumentsListViewModel: the presenter calls the DocumentsViewCallbacks methods
 * here, the swipe layout calls onRefresh, and Retryable adds onRetryRequested.
 */
class DocumentsActivity : PresenterActivity<DocumentsListViewModel?, DocumentsViewCallbacks?, ActivityDocumentsBinding>(
        ActivityDocumentsBinding::inflate), DocumentsViewCallbacks, SwipeRefreshLayout.OnRefreshListener,
        Retryable {
    /**
     * Main list adapter, created in onCreate; its items, selectionMode and selected set are read
     * by the delete, conversion and apply-selection code.
     */
    lateinit var adapter: DocumentsAdapter
    /**
     * Built only in onCreate when list_mode > 0. onLoadFinished uses it without a check, so that
     * callback must only come in pick mode, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var fullListAdapter: DocumentsAdapter
    /**
     * The menu-item fields are assigned only in onCreateOptionsMenu; a method that touches them
     * before the menu exists throws, which is why onRefresh and onError first check isInitialized.
     */
    lateinit var editItem: MenuItem
    private lateinit var applyItem: MenuItem
    lateinit var addNewItem: MenuItem
    lateinit var deleteItem: MenuItem
    /**
     * Created on the first onResume and kept for later resumes; it is registered in onResume and
     * unregistered in onPause.
     */
    lateinit var fileUploadStatusReceiver: FileUploadStatusReceiver
    /**
     * Set by the picker result before the list reloads; onRefreshDone reads it when show is true,
     * so a show = true refresh needs a file to have been picked first.
     */
    lateinit var newDocumentUri: Uri
    /**
     * Built only in the non-pick branch of onRefreshDone; setRefreshing(true) reads it, so that
     * call needs such a refresh to have run first.
     */
    private lateinit var documentTypeAdapter: TranscriptTypeAdapter
    /**
     * JvmField makes this a plain public field for Java callers instead of a getter/setter pair.
     */
    @JvmField
    var selectedFileName = ""
    @JvmField
    var selectedFileSize: Long = 0
    lateinit var deleteActiveItem: MenuItem
    private lateinit var resumeBookItem: MenuItem
    /**
     * True once a refresh finds transcript documents; onRefresh and setRefreshing(true) set it
     * back to false. It decides whether the transcript label is sent to the detail screen, whether
     * the spinner highlights that label, and which dialog onMessage shows.
     */
    var hasTranscript = false
    /**
     * Starts as a string resource in onCreate; onRefreshDone replaces it with
     * documentInfo["transcript"] when that is non-empty.
     */
    private var transcriptLabel = ""
    /**
     * When true, the next onResume consumes it and skips exactly one reload.
     */
    @JvmField
    var skipNextResume = false
    /**
     * Becomes true after setRefreshing or a successful upload, and is returned to the caller as
     * "doc_modified" on every pick-mode exit.
     */
    private var documentModified = false
    /**
     * When true, the next successful upload broadcast deletes the uploaded document instead of
     * showing it, then clears the flag.
     */
    @JvmField
    var isSingleUpload = false
    /**
     * Bottom sheet with a second, multi-select list, built only in pick mode; setRefreshing checks
     * isInitialized before dismissing it.
     */
    lateinit var fullDocSheetDialog: BottomSheetDialog
    lateinit var fullDocSheetDeleteBtn: ImageView
    /**
     * Set when the requested "doc_select_type" is not one of the allowed types; it switches
     * onMessage to its "missing type" texts and is passed to presenter.refresh from the add-new
     * menu item.
     */
    @JvmField
    var docSelectMissing = false
    /**
     * The presenter is built from the DocumentApi singleton.
     */
    override fun createPresenterFactory(): PresenterFactory<DocumentsListViewModel?> {
        return DocumentsListViewModel.DocumentsListViewModelFactory(DocumentApi.getInstance())
    }

    /**
     * Registered as a property initializer, because AndroidX only accepts
     * registerForActivityResult before the activity reaches STARTED. A result other than
     * RESULT_OK, such as a cancelled picker, is ignored.
     */
    private val filePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == RESULT_OK) {
            val uri = result.data?.data
            // RESULT_OK with no Uri attached gets an alert; nothing else changes, so the list and
            // upload form stay as they were.
            if (uri == null) {
                AlertDialog.Builder(this)
                        .setTitle(getString(2131887281))
                        .setMessage(getString(2131887016))
                        .setPositiveButton(getString(2131886962), null)
                        .show()
            } else {
                newDocumentUri = uri
                // The list reloads, and then the picked file is shown in the upload panel.
                ResponseDispatcher(this, 0).onActivityResult(result)
            }
        }
    }
    /**
     * Listens for "conversion_messages" between onStart and onStop. The extras "converted_id" and
     * "converted_result" are required (the !! throw without them). Each non-header item whose
     * documentId matches gets "Ready" or "Error", and the whole list is redrawn once per match.
     */
    private val conversionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val key = intent!!.extras!!.getString("converted_id")
            val result = intent.extras!!.getBoolean("converted_result")
            for (i in adapter.items) {
                if (!i.isHeader) {
                    val document = i.document!!
                    if (document.documentId == key) {
                        document.converted = if (result) "Ready" else "Error"
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Leaves the upload form: clears the notes, restores the title, hides the upload panel and
     * shows the list again. Edit is offered only when the add panel is hidden and list_mode is 0,
     * and add-new only when the add panel is hidden.
     */
    fun exitSearchMode() {
        // hide soft keypad and reset search state.
        with(binding) {
            notesInput.setText("")
            supportActionBar?.title = getTitleText()
            uploadPanel.visibility = View.GONE
            swipeRefresh.visibility = View.VISIBLE
            documentsList.isEnabled = true
            editItem.setVisible(addPanel.visibility != View.VISIBLE && arguments.getInt("list_mode", 0) == 0)
            addNewItem.setVisible(addPanel.visibility != View.VISIBLE)
        }
        // A new View is used when nothing has focus, so the call needs no null check; such a View
        // is not attached, so its window token is null.
        val view: View = currentFocus ?: View(this)
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The edit item comes back only in list_mode 0, because pick mode never offers delete mode.
     */
    fun hideAddPanel() {
        // Hide Add New Upload Panel with initial menu display configuration
        binding.addPanel.visibility = View.GONE
        addNewItem.setVisible(true)
        editItem.setVisible(arguments.getInt("list_mode", 0) == 0)
    }

    /**
     * In pick mode the chosen document goes back to the caller and the activity ends; otherwise
     * the detail screen opens with the upload limit, QR setting and allowed types of the current
     * selectedItems.
     */
    fun openDocument(selectedFileId: String, documentId: String) {
        // Open Document Detail Activity with extra parameters OR set results to intent caller ( activity/fragment )
        if (arguments.getInt("list_mode", 0) > 0) {
            val resultIntent = Intent()
            // The caller gets back the same "doc_select_type" it sent, plus "additional_doc_key"
            // for "other", so it can tell which slot was filled.
            resultIntent.putExtra("doc_select_type",
                    arguments.getString("doc_select_type"))
            if (arguments.getString("doc_select_type") ==
                    "other") {
                resultIntent.putExtra("additional_doc_key",
                        arguments.getString("additional_doc_key", ""))
            }
            resultIntent.putExtra("document_id", documentId)
            resultIntent.putExtra("doc_select_id",
                    selectedFileId)
            resultIntent.putExtra("doc_modified",
                    documentModified)
            setResult(RESULT_OK, resultIntent)
            finish()
            overridePendingTransition(2130771975, 2130771976)
            // This calls the superclass back handling, not this class's onBackPressed, whose
            // pick-mode branch would replace this result with one that has no document_id.
            super.onBackPressed()
        } else {
            // If any other place from where this activity is invoked, take corresponding action
            val intent = Intent(this, DocumentDetailActivity::class.java)
            intent.putExtra("document_id", documentId)
            if (hasTranscript) {
                intent.putExtra("transcript_label", transcriptLabel)
            }
            intent.putExtra("max_document_size",
                    presenter?.selectedItems?.allowedUploadFileSize)
            intent.putExtra("allow_qr_gen",
                    presenter?.selectedItems?.allowQRCodeGeneration)
            // One DraftTag per allowed type: key, label and notes visibility. The !! on
            // notesFields means each allowed key must also have a notes entry, or this throws.
            val documentDraftTags = ArrayList<ApplicationForm.DraftTag>()
            presenter?.selectedItems?.documentsAllowed?.forEach { (key, value) ->
                val visibleNotes = presenter?.selectedItems!!.notesFields[key]!!
                documentDraftTags.add(ApplicationForm.DraftTag(key, value, visibleNotes))
            }
            intent.putExtra("document_type_array", documentDraftTags)
            startActivity(intent)
            overridePendingTransition(2130772026, 2130772010)
        }
    }

    /**
     * Builds a chooser for one openable file of any MIME type. When a second picker action
     * resolves on the device, the chooser is built around it and the generic GET_CONTENT intent is
     * offered as an extra initial choice; otherwise the chooser wraps only the generic intent.
     */
    fun launchFilePicker() {
        val baseIntent = Intent(Intent.ACTION_GET_CONTENT)
        baseIntent.setDataAndType(
                Uri.parse(Environment.getExternalStorageDirectory().path + File.separator),
                "*/*")
        baseIntent.type = "*/*"
        baseIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        baseIntent.addCategory(Intent.CATEGORY_OPENABLE)
        // Extra picker action with its own extra names; it is used only when resolveActivity finds
        // an activity for it.
        val myFiles = Intent("com.sec.android.app.myfiles.PICK_DATA")
        myFiles.putExtra("CONTENT_TYPE", "*/*")
        myFiles.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        myFiles.addCategory(Intent.CATEGORY_OPENABLE)
        val chooserIntent =
                if (packageManager.resolveActivity(myFiles, 0) != null) {
                    Intent.createChooser(myFiles, this.getString(2131886980))
                            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(baseIntent))
                } else {
                    Intent.createChooser(baseIntent, this.getString(2131886980))
                }
        try {
            // With no activity to handle the chooser, a short toast is shown instead of a crash.
            filePickerLauncher.launch(chooserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, this.getString(2131886907), Toast.LENGTH_SHORT)
                    .show()
        }
    }

    /**
     * In the full list (list_mode 0) the resume-book item is shown only while the presenter
     * reports busy; pick mode leaves it hidden.
     */
    override fun onLoadStart() {
        if (arguments.getInt("list_mode", 0) == 0) {
            resumeBookItem.setVisible(presenter?.busy == true)
        }
    }

    /**
     * Grays out a drawable to show a disabled button; Q and later use BlendModeColorFilter, and
     * older releases use the PorterDuff overload.
     */
    private fun tintDisabled(drawable: Drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(Color.GRAY,
                    BlendMode.SRC_ATOP)
        } else {
            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Loads the presenter's pendingItems into the bottom-sheet list, then shows the sheet.
     * list_mode defaults to 1 here, the flag is true and no chosen ids are passed.
     */
    override fun onLoadFinished() {
        fullListAdapter.loadDocuments(presenter!!.pendingItems,
                arguments.getInt("list_mode", 1), true, ArrayList(), "")
        fullDocSheetDialog.show()
    }

    /**
     * Shows the confirmation dialog of the delete action
     */
    fun showDiscardDialog() {
        // The negative button only dismisses; the positive one hands the delete to
        // ConfirmDeleteClickListener.
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(2131886360)
                .setMessage(2131886361)
                .setNegativeButton(2131886239, DialogDismissListener(1))
                .setPositiveButton(2131886357, ConfirmDeleteClickListener(this, 0))
                .create()
        // create() comes before show() so the show listener is in place when the buttons are first
        // drawn and can recolor them.
        dialog.setOnShowListener(ButtonColorOnShowListener(dialog, this, 0))
        dialog.show()
    }

    /**
     * Show Add New Document Panel
     */
    private fun showAddPanel() {
        // Unhide Add New Upload Panel with swapped menu display configuration
        binding.addPanel.visibility = View.VISIBLE
        addNewItem.setVisible(false)
        editItem.setVisible(false)
    }

    fun enterDeleteMode() {
        // Enter Multi Select Delete Mode
        editItem.setVisible(false)
        addNewItem.setVisible(false)
        deleteItem.setVisible(true)
        deleteActiveItem.setVisible(false)
        adapter.selectionMode = true
        adapter.notifyDataSetChanged()
        binding.swipeRefresh.isEnabled = false
    }

    fun exitDeleteMode() {
        // Exit Multi Select Delete Mode
        with(binding) {
            swipeRefresh.isEnabled = true
            editItem.setVisible(true)
            addNewItem.setVisible(addPanel.visibility != View.VISIBLE)
            deleteItem.setVisible(false)
            deleteActiveItem.setVisible(false)
            adapter.selectionMode = false
            adapter.selected.clear()
            adapter.notifyDataSetChanged()
            deleteErrorBar.visibility = View.GONE
        }
    }

    /**
     * Gets Document Select Screen Title
     * @return - String
     */
    private fun getTitleText(): String {
        if (arguments.containsKey("doc_select_type_label")) {
            val label =
                    arguments.getString("doc_select_type_label")
            if (label != null && !label.isBlank()) {
                return getString(2131887122).format(
                        arguments.getString("doc_select_type_label",
                                getString(2131886389)))
            }
        }
        return getString(2131886396)
    }

    /**
     * Called after a load. It refills the list, toggles the add panel, builds the upload form for
     * the allowed types, and when show is true also reads the picked file and opens the upload
     * form or the size-limit dialog.
     */
    override fun onRefreshDone(show: Boolean) {
        var chosenDocs: ArrayList<String> = ArrayList()
        // Only list_mode 3 restores the caller's "chosen_documents", so the adapter can pre-mark
        // them; other modes pass an empty list.
        if (arguments.getInt("list_mode") == 3) {
            val chosenDocuments: Collection<String>? = arguments.getStringArrayList("chosen_documents")
            if (chosenDocuments != null && !chosenDocuments.isEmpty()) {
                chosenDocs = arguments.getStringArrayList("chosen_documents")!!
            }
        }
        adapter.loadDocuments(presenter!!.selectedItems,
                arguments.getInt("list_mode", 0),
                false,
                chosenDocs,
                arguments.getString("chosen_document_id"))
        // This only sets the flag; onRefresh clears it first, so it reflects the latest load.
        if (!presenter!!.selectedItems.transcriptDocs.isEmpty()) {
            hasTranscript = true
        }
        with(binding) {
            swipeRefresh.setRefreshing(false)
            documentsList.isEnabled = true
            messageLayout.visibility = View.GONE
            // An empty account opens the add panel at once; otherwise the panel is hidden and the
            // normal menu returns.
            if (presenter?.selectedItems?.countDocuments() == 0) {
                showAddPanel()
            } else {
                hideAddPanel()
            }
            val documentsAllowed = presenter?.selectedItems?.documentsAllowed
            // The form is set up only when some type is allowed and the upload panel is not open,
            // so a reload while the user fills the form leaves it alone.
            if (documentsAllowed != null && !documentsAllowed.isEmpty() &&
                    uploadPanel.visibility != View.VISIBLE) {
                fileNameText.setOnClickListener(UploadPauseClickListener(this@DocumentsActivity, 0))
                // Handes View for Document Pick Screen
                if (arguments.getInt("list_mode", 0) > 0) {
                    documentTypeSpinner.visibility = View.GONE
                    // The apply item, which returns several selected ids, is offered only in
                    // list_mode 3.
                    applyItem.setVisible(arguments.getInt("list_mode") == 3)
                    // In pick mode the type is fixed by the caller: its label is shown as text,
                    // and if the type is not allowed docSelectMissing is raised and nothing else
                    // is set up.
                    if (presenter!!.selectedItems.documentsAllowed.containsKey(
                                    arguments.getString("doc_select_type"))) {
                        addNewItem.setVisible(addPanel.visibility != View.VISIBLE)
                        documentTypeText.visibility = View.VISIBLE
                        documentTypeText.setText(presenter!!.selectedItems
                                .documentInfo[arguments.getString("doc_select_type")])
                        // Notes show only when notesFields holds true for the requested type; a
                        // missing entry or an empty type hides them.
                        if (!arguments.getString("doc_select_type").isNullOrEmpty() &&
                                presenter!!.selectedItems.notesFields[arguments.getString("doc_select_type")] != null
                        ) {
                            val notesVisible =
                                    presenter!!.selectedItems.notesFields[arguments.getString(
                                            "doc_select_type")]!!
                            if (notesVisible) {
                                notesLayout.visibility = View.VISIBLE
                            } else {
                                notesLayout.visibility = View.GONE
                            }
                        } else {
                            notesLayout.visibility = View.GONE
                        }
                        documentNameInput.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                                           count: Int,
                                                           after: Int) {

                            }

                            override fun onTextChanged(s: CharSequence?, start: Int,
                                                       before: Int,
                                                       count: Int) {

                            }

                            // With a fixed type, a non-blank name alone enables the upload button;
                            // a blank name grays it out and disables it.
                            override fun afterTextChanged(editable: Editable?) {
                                if (editable != null && !editable.isBlank()) {
                                    uploadButton.background.colorFilter = null
                                    uploadButton.isEnabled = true
                                } else {
                                    tintDisabled(uploadButton.background)
                                    uploadButton.isEnabled = false
                                }
                            }
                        })
                    } else {
                        docSelectMissing = true
                    }
                } else {
                    documentTypeSpinner.visibility = View.VISIBLE
                    documentTypeText.visibility = View.GONE
                    // Spinner entries are the allowed labels in map order with an empty first
                    // entry, e.g. {resume: "Resume", other: "Other"} gives ["", "Resume",
                    // "Other"], so nothing is chosen at first.
                    val allowedTypes = presenter!!.selectedItems.documentsAllowed
                    val docCategoriesList =
                            ArrayList<String>(allowedTypes.size)
                    allowedTypes.forEach { (_, value) ->
                        docCategoriesList.add(value)
                    }
                    val docCategoryItems = ArrayList(docCategoriesList)
                    docCategoryItems.add(0, "")
                    // The transcript label comes from documentInfo["transcript"] when that is
                    // non-empty; otherwise from a string resource.
                    transcriptLabel =
                            if (!presenter!!.selectedItems.documentInfo["transcript"].isNullOrEmpty())
                                presenter!!.selectedItems.documentInfo["transcript"]!!
                            else
                                getString(2131887240)
                    // The transcript label is added at the end only when the user has transcript
                    // documents and the allowed labels do not already include it, e.g. ["",
                    // "Resume"] plus "Transcript".
                    if (!docCategoryItems.contains(transcriptLabel) &&
                            hasTranscript) {
                        docCategoryItems.add(transcriptLabel)
                    }
                    documentTypeAdapter = TranscriptTypeAdapter(this@DocumentsActivity,
                            docCategoryItems,
                            this@DocumentsActivity,
                            transcriptLabel)
                    // With transcripts present, the adapter highlights the transcript label and
                    // marks it selected.
                    documentTypeAdapter.highlightEnabled = hasTranscript
                    if (documentTypeAdapter.highlightEnabled) {
                        documentTypeAdapter.selectedValue = transcriptLabel
                    }
                    documentTypeAdapter.notifyDataSetChanged()
                    documentTypeAdapter.setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item)
                    documentNameInput.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int,
                                                       count: Int,
                                                       after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int,
                                                   before: Int,
                                                   count: Int) {

                        }

                        // In the full list, name changes act only once a type is chosen; with the
                        // empty entry selected, the button keeps the disabled state the spinner
                        // listener gave it.
                        override fun afterTextChanged(editable: Editable?) {
                            if (documentTypeSpinner.selectedItem.toString().isNotEmpty()) {
                                if (editable != null && !editable.isBlank()) {
                                    uploadButton.background.colorFilter = null
                                    uploadButton.isEnabled = true
                                } else {
                                    tintDisabled(uploadButton.background)
                                    uploadButton.isEnabled = false
                                }
                            }
                        }
                    })
                    documentTypeSpinner.adapter = documentTypeAdapter
                    documentTypeSpinner.onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                        // Choosing the empty entry hides and clears the notes and disables upload.
                        // Choosing a type enables upload if a name is already typed (it does not
                        // disable otherwise) and shows notes when notesFields holds true for the
                        // key that findDocumentTypeKey maps the label to.
                        override fun onItemSelected(adapterView: AdapterView<*>?,
                                                    view: View?,
                                                    i: Int, l: Long) {
                            if (binding.documentTypeSpinner.selectedItem.toString().isEmpty()) {
                                binding.notesLayout.visibility = View.GONE
                                binding.notesInput.setText("")
                                tintDisabled(binding.uploadButton.background)
                                binding.uploadButton.isEnabled = false
                            } else {
                                if (binding.documentNameInput.text.toString().isNotEmpty()) {
                                    binding.uploadButton.background.colorFilter = null
                                    binding.uploadButton.isEnabled = true
                                }
                                val key = presenter!!.selectedItems.findDocumentTypeKey(binding.documentTypeSpinner.selectedItem.toString())
                                if (key.isNotEmpty() && presenter!!
                                                .selectedItems
                                                .notesFields[key] != null &&
                                        presenter!!.selectedItems.notesFields[key]!!
                                ) {
                                    binding.notesLayout.visibility = View.VISIBLE
                                } else {
                                    binding.notesLayout.visibility = View.GONE
                                }
                            }
                        }

                        // With no selection, the notes are hidden and cleared, but the upload
                        // button keeps its current state.
                        override fun onNothingSelected(adapterView: AdapterView<*>?) {
                            binding.notesLayout.visibility = View.GONE
                            binding.notesInput.setText("")
                        }
                    }
                }
                uploadButton.setOnClickListener(UploadSubmitClickListener(this@DocumentsActivity, 0))
            }
        }
        // show is true after a file was picked: the file's name and size are read from
        // newDocumentUri.
        if (show) {
            // Handes Post Upload Screen View
            val uriString = newDocumentUri.toString()
            // For content Uris the provider's OpenableColumns are queried. Name and size change
            // only when a row exists and a display-name column is present; the cursor is closed in
            // finally even if reading throws.
            if (uriString.startsWith("content://")) {
                var cursor: Cursor? = null
                try {
                    cursor = contentResolver.query(newDocumentUri, null, null, null,
                            null)
                    if (cursor != null && cursor.moveToFirst() &&
                            cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                        selectedFileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (!cursor.isNull(sizeIndex)) {
                            // The size column is read as a string and parsed to Long, so a
                            // non-numeric value throws NumberFormatException.
                            selectedFileSize = cursor.getString(sizeIndex).toLong()
                        } else {
                            selectedFileSize = 0
                        }
                    }
                } finally {
                    cursor?.close()
                }
            } else if (uriString.startsWith("file://")) {
                // The file path of the uri, not the uri text itself
                val filePath = newDocumentUri.path ?: uriString
                selectedFileName = File(filePath).name
                selectedFileSize = File(filePath).length()
            }
            // A limit below 1 means no limit. With a limit of 5,000,000, a 6,000,000-byte file
            // gets the too-large dialog and the form stays closed; a 4,000,000-byte file opens the
            // form.
            val maxFileSize = presenter!!.selectedItems.allowedUploadFileSize
            if (1L <= maxFileSize && maxFileSize < selectedFileSize) {
                val title = getString(2131886494)
                val message = getString(2131886493).format(
                        FileSizes.formatSize(
                                presenter!!.selectedItems.allowedUploadFileSize.toInt(),
                                this))
                val dialog = AlertDialog.Builder(this@DocumentsActivity)
                dialog.setMessage(message)
                dialog.setTitle(title)
                dialog.setPositiveButton(getString(2131886962), null)
                val alert = dialog.create()
                alert.setCanceledOnTouchOutside(false)
                alert.show()
            } else {
                binding.fileNameText.text = selectedFileName + " (" +
                        FileSizes.formatSize(selectedFileSize.toInt(), this) + ")"
                // The suggested name drops the text after the last dot and turns underscores into
                // spaces: "my_cv_2.pdf" becomes "my cv 2"; a name without a dot is kept whole.
                binding.documentNameInput.setText(selectedFileName.substringBeforeLast(".")
                        .replace("_", " "))
                binding.documentNameInput.requestFocus()
                supportActionBar?.title = getString(2131886880)
                // The list is disabled and hidden behind the upload form, and edit and add-new are
                // hidden until exitSearchMode or back handling restores them.
                binding.documentsList.isEnabled = false
                binding.swipeRefresh.visibility = View.GONE
                binding.uploadPanel.visibility = View.VISIBLE
                editItem.setVisible(false)
                addNewItem.setVisible(false)
            }
        }
    }

    /**
     * Called after the stored documents change: it marks the result as modified, reloads the list
     * without chosen ids, leaves delete mode and toggles the add panel. A true argument also drops
     * the transcript highlight, which needs documentTypeAdapter to exist.
     */
    override fun setRefreshing(hideAddPanel: Boolean) {
        documentModified = true
        if (hideAddPanel) {
            this.hasTranscript = false
            this.documentTypeAdapter.highlightEnabled = false
            this.documentTypeAdapter.notifyDataSetChanged()
        }
        adapter.loadDocuments(presenter!!.selectedItems,
                arguments.getInt("list_mode", 0),
                false,
                ArrayList(),
                "")
        deleteActiveItem.setVisible(false)
        deleteItem.setVisible(false)
        exitDeleteMode()
        if (presenter?.selectedItems?.countDocuments() == 0) {
            showAddPanel()
        } else {
            hideAddPanel()
        }
        // If the bottom sheet is open, the pending count is saved as "doc_total_count" before the
        // sheet is dismissed; onEmpty compares that count with the limit in pick mode.
        if (::fullDocSheetDialog.isInitialized && fullDocSheetDialog.isShowing) {
            arguments.putInt("doc_total_count",
                    presenter!!.pendingItems.countDocuments())
            fullDocSheetDialog.dismiss()
        }
    }

    /**
     * Shows the error screen in place of the list. ACCESS_DENIED is shown with the NO_CONNECTION
     * texts; the primary button reloads and the secondary one starts email support.
     */
    override fun onError(error: ApiClient.ErrorType?) {
        binding.swipeRefresh.setRefreshing(false)
        val sympError = ApiClient.ApiRequestFactory.create(
                this,
                if (error == ApiClient.ErrorType.ACCESS_DENIED) ApiClient.ErrorType.NO_CONNECTION
                else error)
        val emailSupportClickListener =
                EmailSupportClickListener(this, 0)
        binding.documentsList.isEnabled = false
        // onError may come before the menu exists; both items are assigned together in
        // onCreateOptionsMenu, so one check covers both.
        if (::editItem.isInitialized) {
            editItem.setVisible(false)
            addNewItem.setVisible(false)
        }
        binding.messageLayout.setImage(sympError.image)
        binding.messageLayout.setTitleText(sympError.title)
        binding.messageLayout.setMessageText(sympError.message)
        binding.messageLayout.setPrimaryButton(sympError.primaryButtonText)
        binding.messageLayout.setPrimaryActionListener(DocumentsRefreshClickListener(this, 0))
        binding.messageLayout.setSecondaryButton(sympError.secondaryButtonText)
        binding.messageLayout.setSecondaryActionListener(emailSupportClickListener)
        binding.messageLayout.visibility = View.VISIBLE
    }

    /**
     * Acts only after selectedItems has loaded. At or over a nonzero document limit it shows the
     * limit dialog with an upgrade action; else, with allowed types and no upload running, it
     * opens the file picker; else, if an upload is running, it explains that and stops. With no
     * allowed types and no upload running, nothing happens.
     */
    override fun onEmpty() {
        presenter?.let {
            if (it.selectedItems.loaded) {
                var allowedCount = it.selectedItems.countDocuments()
                // In pick mode the count comes from "doc_total_count", which setRefreshing saves
                // from the full pending list, because selectedItems then holds only the static
                // list; without the key, the current count is used.
                if (arguments.getInt("list_mode", 0) > 0) {
                    allowedCount = arguments.getInt("doc_total_count", it.selectedItems.countDocuments())
                }
                val maxDocs = it.selectedItems.maxDocumentsAllowed
                // A limit of 0 means unlimited. With maxDocs 10 and 10 documents, the dialog
                // shows; with 9, the picker path runs.
                if (maxDocs != 0 && maxDocs <= allowedCount) {
                    val title = getString(2131886770)
                    val message = getString(2131886769).format(maxDocs)
                    val upgradeText = getString(2131886410)
                    val sm = getString(2131886239)
                    val okListener = ActivityClickListener(this, 2)
                    val cancelListener = DialogDismissListener(1)
                    val dialog = AlertDialog.Builder(this)
                    dialog.setMessage(message)
                    dialog.setTitle(title)
                    dialog.setPositiveButton(upgradeText, okListener)
                    dialog.setNegativeButton(sm, cancelListener)
                    val alert = dialog.create()
                    alert.setCanceledOnTouchOutside(false)
                    alert.show()
                } else if (!it.selectedItems.documentsAllowed
                                    .isNullOrEmpty() && binding.uploadProgressLayout.visibility == View.GONE) {
                    // Storage permission is asked only below Q, with request code 10;
                    // onRequestPermissionsResult opens the picker after a grant. On Q and later
                    // the picker opens directly.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED &&
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        ActivityCompat.requestPermissions(this,
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 10)
                    } else {
                        launchFilePicker()
                    }
                } else if (binding.uploadProgressLayout.visibility == View.VISIBLE) {
                    val title = getString(2131887003)
                    val message = getString(2131886862)
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(message)
                    builder.setTitle(title)
                    builder.setPositiveButton(getString(2131886962), null)
                    val alert: AlertDialog = builder.create()
                    alert.setCanceledOnTouchOutside(false)
                    alert.show()
                }
            }
        }
    }

    /**
     * Shows the error bar for a failed delete. Only NO_CONNECTION sets its text; other types keep
     * whatever text the bar already has. Retry passes the same ids to ViewClickHandler.
     */
    override fun onErrorWithIds(sympErrorType: ApiClient.ErrorType,
                                originalIds: ArrayList<String>?) {
        binding.deleteErrorBar.visibility = View.VISIBLE
        if (sympErrorType == ApiClient.ErrorType.NO_CONNECTION) {
            val error = getString(2131886452)
            binding.deleteErrorText.setText(error)
        }
        binding.deleteErrorRetry.setOnClickListener(ViewClickHandler(0, this, originalIds))
    }

    /**
     * The default texts offer feedback; when the requested type is missing, title, message,
     * buttons and email subject/body switch to texts formatted with "doc_select_type_label".
     */
    override fun onMessage(feedbackEmail: String) {
        var title = getString(2131887066)
        var message = getString(2131887068)
        var confirmText = getString(2131887066)
        var cancelText = getString(2131886962)
        var emailSubject = getString(2131886488)
        var emailBody = getString(2131886487)
        if (docSelectMissing) {
            val selectedDocTypes = arguments.getString("doc_select_type_label", "")
            title = getString(2131887247)
            message = getString(2131887069).format(selectedDocTypes)
            confirmText = getString(2131887067)
            cancelText = getString(2131886239)
            emailSubject =
                    getString(2131886490).format(selectedDocTypes)
            emailBody = getString(2131886489).format(
                    selectedDocTypes)
        }
        // A missing transcript type while the user does have transcripts gets its own dialog, and
        // no email option is offered.
        if (docSelectMissing && hasTranscript && arguments.getString("doc_select_type") == "transcript") {
            DialogFactory.create(this,
                    2131887216,
                    2131887215).show()
            return
        }
        // With no feedback address, only an OK alert is shown; with one, the confirm button opens
        // an email to it through ShareEmailClickListener.
        if (feedbackEmail.isEmpty()) {
            val dialog = AlertDialog.Builder(this)
            dialog.setMessage(message)
            dialog.setTitle(title)
            dialog.setPositiveButton(getString(2131886962), null)
            val alert = dialog.create()
            alert.setCanceledOnTouchOutside(false)
            alert.show()
        } else {
            val okListener = ShareEmailClickListener(
                    this,
                    feedbackEmail,
                    emailSubject,
                    emailBody)
            val cancelListener = DialogDismissListener(1)
            val dialog = AlertDialog.Builder(this)
            dialog.setMessage(message)
            dialog.setTitle(title)
            dialog.setPositiveButton(confirmText, okListener)
            dialog.setNegativeButton(cancelText, cancelListener)
            val alert = dialog.create()
            alert.setCanceledOnTouchOutside(false)
            alert.show()
        }
    }

    /** Reloads the list; the name the documents screen's listeners use for onRefresh. */
    fun refreshList() {
        onRefresh()
    }

    /** Drops the picked file and closes the upload form. */
    fun deleteActiveItem() {
        exitSearchMode()
    }

    /**
     * Clearing focus from the type spinner is the only retry step here.
     */
    override fun onRetryRequested() {
        binding.documentTypeSpinner.clearFocus()
    }

    /**
     * Accepts both "error"/"Error" and "complete"/"Ready", stored as "Error" or "Ready". Any other
     * status leaves the value as it was but still redraws the row. Only the first matching row
     * changes, unlike conversionReceiver, which updates every match.
     */
    override fun onConversionStatus(documentId: String, status: String) {
        // Handles document conversion notification
        val documentPosition =
                adapter.items.indexOfFirst { it.document?.documentId == documentId }
        if (documentPosition != -1) {
            if (status == "error" || status == "Error") {
                adapter.items[documentPosition].document?.converted = "Error"
            }
            if (status == "complete" || status == "Ready") {
                adapter.items[documentPosition].document?.converted = "Ready"
            }
            adapter.notifyItemChanged(documentPosition)
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has assigned the menu items, so an onResume that
     * comes first is a no-op, and the first real load starts from onCreateOptionsMenu.
     */
    override fun onRefresh() {
        if (::editItem.isInitialized && ::addNewItem.isInitialized) {
            binding.swipeRefresh.setRefreshing(true)
            hasTranscript = false
            binding.deleteErrorBar.visibility = View.GONE
            if (arguments.getInt("list_mode", 0) > 0) {
                // Pick Document Flow
                presenter?.selectedItems?.let {
                    val staticDocList =
                            arguments.getParcelableArrayList<DocumentsModel.Document>(
                                    "static_doc_list")!!
                    val docSelectType = arguments.getString("doc_select_type", "")
                    it.resumeDocs.clear()
                    it.coverLetterDocs.clear()
                    it.transcriptDocs.clear()
                    it.writingSampleDocs.clear()
                    it.otherDocs.clear()
                    it.employmentDocs.clear()
                    when (docSelectType) {
                        "resume" -> {
                            it.resumeDocs.addAll(staticDocList)
                        }
                        "cover letter" -> {
                            it.coverLetterDocs.addAll(staticDocList)
                        }
                        "transcript" -> {
                            it.transcriptDocs.addAll(staticDocList)
                        }
                        "writing sample" -> {
                            it.writingSampleDocs.addAll(staticDocList)
                        }
                        "student employment" -> {
                            it.employmentDocs.addAll(staticDocList)
                        }
                        else -> {
                            it.otherDocs.addAll(staticDocList)
                        }
                    }
                }
                presenter?.let {
                    // In pick mode only metadata is fetched; the document list itself is the
                    // static one filled in above.
                    val documentLoadListener = RefreshCallback(it,
                            false)
                    DocumentApi.fetchDocumentMetadata(documentLoadListener)
                }
            } else {
                // Getting All Student Documents
                presenter?.let {
                    // The full list fetches every student document through
                    // StudentDocumentsCallback.
                    val studentDocumentsLoadListener =
                            StudentDocumentsCallback(it, false)
                    DocumentApi
                            .fetchStudentDocuments(studentDocumentsLoadListener)
                }
            }
            // Both flows also load resumes; the second argument of load is passed through as it
            // stands.
            presenter?.let {
                ResumeRepository.instance
                        .load(ResumeLoadCallback(it), 1)
            }
        }
    }

    /**
     * Back acts on the top layer only: it closes the overlay first, then leaves delete mode, then
     * asks before discarding an open upload form, and only then leaves the screen.
     */
    override fun onBackPressed() {
        // Handles back button for all document Screen states
        when {
            binding.overlayLayout.visibility == View.VISIBLE -> {
                binding.overlayLayout.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
                supportActionBar?.title = getTitleText()
                editItem.setVisible(binding.addPanel.visibility != View.VISIBLE &&
                        arguments.getInt("list_mode", 0) == 0)
                addNewItem.setVisible(binding.addPanel.visibility != View.VISIBLE)
            }
            adapter.selectionMode -> {
                // If in Deletion mode, exit deletion mode
                exitDeleteMode()
            }
            // DialogClickHandler handles confirming the discard; cancelling keeps the form open.
            binding.uploadPanel.visibility == View.VISIBLE -> {
                val title = getString(2131886239)
                val message = getString(2131886240)
                val confirmText = getString(2131887310)
                val cancelText = getString(2131886885)
                val okListener = DialogClickHandler(this, 0)
                val cancelListener = DialogDismissListener(1)
                val dialog = AlertDialog.Builder(this)
                dialog.setMessage(message)
                dialog.setTitle(title)
                dialog.setPositiveButton(confirmText, okListener)
                dialog.setNegativeButton(cancelText, cancelListener)
                val alert = dialog.create()
                alert.setCanceledOnTouchOutside(false)
                alert.show()
            }
            else -> {
                // A pick-mode exit still returns RESULT_OK with the type and "doc_modified", but
                // with no document ids, so the caller can reload if documents changed.
                if (arguments.getInt("list_mode", 0) > 0) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("doc_select_type",
                            arguments.getString("doc_select_type"))
                    if (arguments.getString("doc_select_type") ==
                            "other") {
                        resultIntent.putExtra("additional_doc_key",
                                arguments.getString("additional_doc_key"))
                    }
                    resultIntent.putExtra("doc_modified",
                            documentModified)
                    setResult(RESULT_OK, resultIntent)
                }
                super.onBackPressed()
                overridePendingTransition(2130772009, 2130772027)
            }
        }
    }

    /**
     * Sets up the toolbar, the list and swipe refresh. Pick mode also builds the bottom sheet with
     * its own list and buttons and switches the empty-state texts.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The !! relies on setDisplayHomeAsUpEnabled(true) above having given the toolbar its
        // navigation icon.
        DrawableCompat.setTint(binding.toolbar.navigationIcon!!, Color.GRAY)
        supportActionBar?.title = getTitleText()
        val layoutManager = LinearLayoutManager(this)
        binding.documentsList.layoutManager = layoutManager
        // Init Documents Adapter
        adapter = DocumentsAdapter(this, this, presenter)
        binding.documentsList.adapter = adapter
        with(binding) {
            swipeRefresh.isEnabled = true
            swipeRefresh.setOnRefreshListener(this@DocumentsActivity)
            uploadProgressImage.setOnClickListener(UploadPauseClickListener(this@DocumentsActivity, 1))
        }
        if (arguments.getInt("list_mode", 0) > 0) {
            fullDocSheetDialog =
                    BottomSheetDialog(this)
            val dialogView = layoutInflater.inflate(2131492941, null)
            dialogView.findViewById<ImageView>(2131296592)
                    .setOnClickListener(UploadSubmitClickListener(this, 1))
            fullDocSheetDeleteBtn = dialogView.findViewById(2131296593)
            fullDocSheetDeleteBtn.setOnClickListener(
                    EmailSupportClickListener(this, 1))
            val fullDocList = dialogView.findViewById<RecyclerView>(2131296594)
            fullDocList.layoutManager = LinearLayoutManager(this)
            fullListAdapter = DocumentsAdapter(this, this, presenter)
            // The sheet's adapter starts in selection mode, so its rows can be checked right away.
            fullListAdapter.selectionMode = true
            fullDocList.adapter = fullListAdapter
            fullDocSheetDialog.setContentView(dialogView)
            binding.emptyTitleText.text = getString(2131887246)
            binding.emptyMessageText.text = getString(2131886386)
        }
        // The empty-state action reloads the list.
        binding.emptyActionText.setOnClickListener(DocumentsRefreshClickListener(this, 1))
        // Default transcript label; onRefreshDone may replace it with the server's label.
        transcriptLabel = getString(2131887240)
    }

    /**
     * Captures every item into its lateinit field, tints apply and add-new with the theme color,
     * hides them all, then calls onRefresh. onRefresh must come last, because its guard needs
     * these fields set.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(2131623942, menu)
        editItem = menu.findItem(2131297365)
        applyItem = menu.findItem(2131297364)
        val tintMode = BlendModeCompat.SRC_ATOP
        applyItem.icon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ThemeColors.primaryColor, tintMode)
        addNewItem = menu.findItem(2131297363)
        addNewItem.icon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ThemeColors.primaryColor, tintMode)
        deleteItem = menu.findItem(2131297356)
        deleteActiveItem = menu.findItem(2131297357)
        resumeBookItem = menu.findItem(2131297373)
        applyItem.setVisible(false)
        editItem.setVisible(false)
        addNewItem.setVisible(false)
        deleteItem.setVisible(false)
        deleteActiveItem.setVisible(false)
        resumeBookItem.setVisible(false)
        onRefresh()
        return true
    }

    /**
     * Each item id is checked in its own block and the call always falls through to super. Add-new
     * asks the presenter to refresh with docSelectMissing; the apply item returns the selected
     * ids.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
            }
        }
        when (item.itemId) {
            2131297363 -> {
                presenter?.let {
                    it.refresh(docSelectMissing)
                }
            }
        }
        if (item.itemId == 2131297365) {
            enterDeleteMode()
        }
        if (item.itemId == 2131297357) {
            showDiscardDialog()
        }
        when {
            item.itemId == 2131297373 -> {
                startActivity(Intent(this, ResumeBookActivity::class.java))
                overridePendingTransition(2130772026, 2130772010)
            }
        }
        when {
            item.itemId == 2131297364 -> {
                // Selected rows without a non-empty document id are skipped.
                val selectedDocIds = ArrayList<String>()
                adapter.selected.forEach { i ->
                    if (!i.document?.id.isNullOrEmpty()) {
                        selectedDocIds.add(i.document?.id!!)
                    }
                }
                val resultIntent = Intent()
                resultIntent.putExtra("doc_select_type",
                        arguments.getString("doc_select_type"))
                // Ids are joined with ", ": a, b, c become "a, b, c"; no selection gives "".
                var idString = ""
                selectedDocIds.forEach { id ->
                    idString = if (idString.length == 0)
                        idString + id else idString + ", " + id
                }
                resultIntent.putExtra("doc_select_id",
                        idString)
                resultIntent.putExtra("doc_modified",
                        documentModified)
                setResult(RESULT_OK, resultIntent)
                finish()
                overridePendingTransition(2130771975, 2130771976)
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The upload receiver is removed only if it was ever created. The presenter's timer tasks are
     * cancelled and then dropped; clearing first would lose them before they could be cancelled.
     */
    override fun onPause() {
        // Unregister Receivers
        if (::fileUploadStatusReceiver.isInitialized) {
            LocalBroadcastManager.getInstance(applicationContext)
                    .unregisterReceiver(fileUploadStatusReceiver)
        }
        presenter?.let {
            it.timerTasks?.forEach { timerTask -> timerTask.cancel() }
        }
        presenter?.let {
            it.timerTasks?.clear()
        }
        super.onPause()
    }

    /**
     * Only code 10, the storage request from onEmpty, is handled. An empty result (request
     * interrupted) is ignored, and a denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            10 -> {
                if (grantResults.isEmpty()) {
                    return
                }
                val storagePermission = grantResults[0]
                if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                    launchFilePicker()
                }
            }
        }
    }

    override fun onResume() {
        // Register Receivers
        if (!::fileUploadStatusReceiver.isInitialized) {
            fileUploadStatusReceiver = FileUploadStatusReceiver()
        }
        // The same receiver is registered with two filters;
        // LocalBroadcastManager.unregisterReceiver in onPause removes both entries at once.
        LocalBroadcastManager.getInstance(applicationContext)
                .registerReceiver(fileUploadStatusReceiver, IntentFilter("document_upload_complete"))
        LocalBroadcastManager.getInstance(applicationContext)
                .registerReceiver(fileUploadStatusReceiver, IntentFilter("document_upload_progress"))
        // When skipNextResume is set, this resume consumes the flag without a reload.
        if (skipNextResume) {
            skipNextResume = false
        } else {
            onRefresh()
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Conversion updates are taken for the whole started period, a longer span than the upload
        // receiver's resume-to-pause window.
        LocalBroadcastManager.getInstance(this).registerReceiver(conversionReceiver, IntentFilter(
                "conversion_messages"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(conversionReceiver)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Inner class so it can read the activity's binding, presenter and upload state.
     */
    inner class FileUploadStatusReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "document_upload_complete") {
                // Handle Upload Complete Notification
                when (intent.getIntExtra("document_upload_result", -4)) {
                    -5 -> {
                        binding.uploadProgressLayout.visibility = View.GONE
                        val nMgr: NotificationManager =
                                getSystemService(Context.NOTIFICATION_SERVICE)
                                        as NotificationManager
                        nMgr.cancel(111)
                        val title = getString(2131887281)
                        val message = getString(2131887282).format(selectedFileName)
                        val dialog = AlertDialog.Builder(this@DocumentsActivity)
                        dialog.setMessage(message)
                        dialog.setTitle(title)
                        dialog.setPositiveButton(getString(2131886962), null)
                        val alert = dialog.create()
                        alert.setCanceledOnTouchOutside(false)
                        alert.show()
                        // Each branch except the single-upload case reloads the list afterwards.
                        onRefresh()
                    }
                    1 -> {
                        // The uploaded document is required: a missing extra makes this cast
                        // throw.
                        val uploadedDocument =
                                intent.getParcelableExtra<Parcelable>("uploaded_document")
                                        as DocumentsModel.Document
                        // Single-upload mode deletes the new document by its id through
                        // DeleteDocumentsCallback, with no UI change or reload, then resets the
                        // flag.
                        if (isSingleUpload) {
                            presenter?.let {
                                val documentStorageListener =
                                        DeleteDocumentsCallback()
                                val documentIds = ArrayList<String>()
                                documentIds.add(uploadedDocument.documentId)
                                DocumentApi.deleteDocuments(
                                        documentStorageListener,
                                        documentIds)
                            }
                            isSingleUpload = false
                        } else {
                            documentModified = true
                            binding.uploadProgressLayout.visibility = View.GONE
                            if (arguments.getInt("list_mode", 0) > 0) {
                                // In pick mode the new document is put first in "static_doc_list",
                                // so the onRefresh below, which rebuilds from that list, shows it;
                                // a missing list is skipped.
                                arguments.getParcelableArrayList<DocumentsModel.Document>(
                                        "static_doc_list")?.add(0,
                                        uploadedDocument)
                            }
                            // Success snackbar on the list with its own background, a leading icon
                            // and padding; tint is cleared so the background resource shows.
                            val snack = Snackbar.make(binding.swipeRefresh, getString(2131886390),
                                    Snackbar.LENGTH_LONG)
                            snack.setBackgroundTintList(null)
                            val snackBackground = snack.view
                            snackBackground.setBackgroundResource(2131100954)
                            val snackText: TextView = snackBackground.findViewById<TextView>(
                                    com.google.android.material.R.id.snackbar_text)
                            snackText.setCompoundDrawablesWithIntrinsicBounds(
                                    2131230973, 0,
                                    0, 0)
                            snackText.compoundDrawablePadding = resources.getDimensionPixelOffset(
                                    2131165732)
                            snack.show()
                            val nMgr: NotificationManager =
                                    getSystemService(Context.NOTIFICATION_SERVICE)
                                            as NotificationManager
                            nMgr.cancel(111)
                            onRefresh()
                        }
                    }
                    else -> {
                        binding.uploadProgressLayout.visibility = View.GONE
                        val nMgr: NotificationManager =
                                getSystemService(Context.NOTIFICATION_SERVICE)
                                        as NotificationManager
                        nMgr.cancel(111)
                        var error =
                                intent.getStringExtra("document_upload_error")
                        // A missing or blank error text is replaced with a default message.
                        if (error == null || error.isBlank()) {
                            error = getString(2131887250)
                        }
                        val snack = Snackbar.make(findViewById(android.R.id.content),
                                error, Snackbar.LENGTH_LONG)
                        snack.setBackgroundTintList(null)
                        snack.view.setBackgroundResource(2131100943)
                        snack.show()
                        onRefresh()
                    }
                }
            } else if (intent.action == "document_upload_progress") {
                // Document Upload in progress
                binding.uploadProgressLayout.visibility = View.VISIBLE
                binding.uploadLabelText.text =
                        intent.getStringExtra("document_label")
                // The type key is shown by its allowed-type label; a key that is not allowed sets
                // empty text.
                if (intent.getStringExtra("document_type") != null) {
                    binding.uploadTypeText.text =
                            presenter?.selectedItems?.documentsAllowed?.get(
                                    intent.getStringExtra("document_type")!!)
                }
                // A missing progress value defaults to 100.
                val progress =
                        intent.getIntExtra("upload_progress",
                                100)
                // The bar only moves forward: at 60, a broadcast of 40 leaves it at 60, so reports
                // that arrive out of order cannot move it back.
                if (binding.uploadProgressBar.progress < progress) {
                    binding.uploadProgressBar.progress = progress
                }
            }
        }
    }
}
