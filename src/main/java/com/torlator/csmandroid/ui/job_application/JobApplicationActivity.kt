/*
 * Drives the apply screen for one job. On first resume it builds a JobApplication from the launch
 * arguments, stores it on the presenter, queues a student-profile request and an
 * application-structure request, and shows a dialog while they run. Results come back through the
 * JobApplicationView overrides: onJobApplicationLoaded lays out document rows, notes, custom
 * fields and interview schedules, onDataLoaded builds the time-slot radio list, and onSubmitted
 * fills the profile card. Document choices are written straight into presenter.application by
 * addDocumentRow and onActivityResult, and updateSubmitState rereads that shared object to enable
 * or grey out the submit button. onAttachmentAdded counts the application, marks the job Applied
 * in cached lists and finishes the activity, while onRequestFailed reports errors.
 */
package com.torlator.csmandroid.ui.job_application

import app.account.SessionApi
import app.account.UserProfile
import app.analytics.AnalyticsHolder
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.api.ApiClient
import app.api.ApiEndpoint
import app.api.ImageUtils
import app.api.LinkHelper
import app.event.ResponseCallback as DelegatingCallback
import app.documents.conversion.ViewClickHandler
import com.torlator.csmandroid.CSMApplication
import com.torlator.csmandroid.R
import app.binding.JobApplicationBinding as ActivityJobApplicationBinding
import com.torlator.csmandroid.ui.NotificationEnableActivity
import app.ui.actions.DialogActionListener
import app.ui.actions.DialogDismissListener
import app.documents.DocumentStore as DocumentLists
import app.jobs.JobDetailsHandler as ErrorCallbackAdapter
import app.jobs.SchoolResponseHandler as ServiceErrorAdapter
import app.http.JsonObjectRequest as ApiRequest
import app.http.NetworkConfig as NetworkQueue
import java.util.Date
import app.jobapplication.ui.DocumentPickerClickListener
import app.jobapplication.ui.FormLoadCallback
import app.jobapplication.ui.JobApplicationView
import app.jobapplication.ui.SubmitCallback as ProfileLoadCallback
import app.jobapplication.ui.RadioSelectionListener
import app.jobapplication.ui.ProcessingCallback as RefreshCallback
import app.jobapplication.ui.DataLoadCallback as StructureLoadCallback
import app.jobs2.CancellationCallback
import app.jobs2.ItemState
import app.jobs2.JobApplication
import app.jobs2.JobRequests
import app.jobs2.JobScheduleEntry
import app.jobs2.FormFieldsCallback as StructureResponseListener
import app.json.AppSettings
import app.json.JsonWrapper
import kotlin.jvm.internal.Ref
import app.callback.ApiCallback
import app.mvp.PresenterActivity
import app.mvp.PresenterFactory
import org.json.JSONObject
import prefs.PreferenceStore
import app.event.ProfileDataCallback as ProfileResponseListener
import json.JsonMapper

/**
 * The presenter and its application object stay null until onResume creates them, so most
 * callbacks check both first. showDocuments and updateSubmitState force-unwrap instead, so they
 * must only run once the application exists.
 */
class JobApplicationActivity : PresenterActivity<JobApplicationViewModel, JobApplicationView, ActivityJobApplicationBinding>(JobApplicationBindingFactory), JobApplicationView {
    companion object { /** No application index chosen. */ const val NO_INDEX = -1 }

    /**
     * Reset to null by onDataLoaded each time the slot radio list is rebuilt, so it never points
     * at a button from an earlier list.
     */
    @JvmField var radioButton: RadioButton? = null
    /**
     * Recomputed from scratch on each updateSubmitState call: it is set to true, then cleared by
     * any unmet requirement. It always matches the submit button's enabled state after that call.
     */
    @JvmField var formValid: Boolean = true

    /**
     * Closes any dialog already on screen, then shows an alert about the resume document conflict.
     * Its single OK button is handled by DialogActionListener with code 3.
     */
    override fun onConflictDismissed() {
        dismissDialog()
        val title = getString(R.string.alert_dialog_title)
        val alertDialogMessage = getString(R.string.resume_doc_conflict_message)
        val callback = DialogActionListener(3, this)
        val builder = AlertDialog.Builder(this)
        builder.setMessage(alertDialogMessage)
            .setTitle(title)
            .setPositiveButton(getString(R.string.ok), callback)
        val alertDialog = builder.create()
        // Tapping outside the alert does not close it.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Inflates one selector row for a document type, shows the current choice or picks one
     * automatically, and adds the row to the required list when hideAction is true and to the
     * optional list otherwise. Callers pass the type's ...FromProfile flag, or upload.isUploaded
     * for extra uploads, as hideAction, so one flag decides both auto-selection and the section.
     * For the multi-select 'other' row (no additionalDocKey), selectedIds drives the label; every
     * other row uses selectedId. An automatic pick is written into presenter.application, so the
     * shown label and the ids that get submitted agree.
     */
    fun addDocumentRow(type: String, typeLabel: String, documentArray: ArrayList<DocumentLists.Document>, hideAction: Boolean, selectedId: String, selectedIds: ArrayList<String> = ArrayList(), additionalDocKey: String = "") {
        val row = LayoutInflater.from(this).inflate(R.layout.row_document_selector, null)
        val labelView = row.findViewById<TextView>(R.id.doc_selector_label)
        val valueView = row.findViewById<TextView>(R.id.doc_selector_value)

        labelView.text = typeLabel
        // onActivityResult handles request code 1 results keyed by doc_select_type and
        // additional_doc_key, so those values must match the type and additionalDocKey strings
        // used here.
        row.setOnClickListener(DocumentPickerClickListener(this, type, additionalDocKey, documentArray, typeLabel))

        // Set once the label shows a choice. It stops the default pass and the fallback pass from
        // overriding that choice.
        var found = false
        // An existing choice wins even if no document in documentArray has that id. The label is
        // then null and the row still counts as found, so no default is applied.
        if (selectedId.isNotEmpty() || selectedIds.isNotEmpty()) {
            if (type == "other" && additionalDocKey.isEmpty()) {
                // Example: selectedIds [a, b] where only a is found, labelled 'CV', gives 'CV'.
                // Blank labels are dropped before joining with ', '.
                valueView.text = selectedIds.mapNotNull { id ->
                    documentArray.find { it.id == id }?.label
                }.filter { it.isNotEmpty() }.joinToString(", ")
            } else {
                valueView.text = documentArray.find { it.id == selectedId }?.label
            }
            found = true
        }

        // Nothing chosen yet: preselect the default ready document for required rows
        if (!found && hideAction) {
            // A default document must also be approved, unlocked and have converted status
            // 'Ready'. The identical find below returns the same element, so doc!! holds whenever
            // defaultDoc is non-null.
            val defaultDoc = documentArray.find { it.isDefault && it.approved && !it.locked && it.converted == "Ready" }
            // Cover letters are never filled automatically, even when required.
            if (defaultDoc != null && type != "cover letter") {
                val doc = documentArray.find { it.isDefault && it.approved && !it.locked && it.converted == "Ready" }
                valueView.text = doc!!.label
                when (type) {
                    "resume" -> presenter?.application?.selectedResumeId = doc.id
                    "writing sample" -> presenter?.application?.selectedWritingSampleId = doc.id
                    "transcript" -> presenter?.application?.selectedTranscriptId = doc.id
                    "student employment" -> presenter?.application?.selectedEmploymentId = doc.id
                    "other" -> {
                        if (additionalDocKey.isEmpty()) {
                            // attachmentNames is appended to, not replaced, so the multi-select
                            // list gains this id.
                            presenter?.application?.attachmentNames?.add(doc.id)
                        } else {
                            // For an extra upload row, the chosen id goes into the matching
                            // entry's uploadStatus, which updateSubmitState requires to be
                            // non-empty.
                            presenter?.application?.documents?.find { it.docKey == additionalDocKey }?.uploadStatus = doc.id
                        }
                    }
                }
                found = true
            }
        }

        // Otherwise fall back to any ready document, except for cover letters and resumes
        if (!found && hideAction) {
            // The fallback takes the first ready document in list order and ignores isDefault.
            // Resumes are excluded here as well, so a required resume with no ready default stays
            // unselected.
            val firstDoc = documentArray.find { it.approved && !it.locked && it.converted == "Ready" }
            if (firstDoc != null && type != "cover letter" && type != "resume") {
                val doc = documentArray.find { it.approved && !it.locked && it.converted == "Ready" }
                valueView.text = doc!!.label
                when (type) {
                    "writing sample" -> presenter?.application?.selectedWritingSampleId = doc.id
                    "transcript" -> presenter?.application?.selectedTranscriptId = doc.id
                    "student employment" -> presenter?.application?.selectedEmploymentId = doc.id
                    "other" -> {
                        if (additionalDocKey.isEmpty()) {
                            presenter?.application?.attachmentNames?.add(doc.id)
                        } else {
                            presenter?.application?.documents?.find { it.docKey == additionalDocKey }?.uploadStatus = doc.id
                        }
                    }
                }
                found = true
            }
        }

        // Any row still without a choice shows the 'not selected' text.
        if (!found) {
            valueView.text = getString(R.string.action_not_selected)
        }

        // Making the section header visible here means an empty section stays hidden.
        if (hideAction) {
            binding.requiredSection.visibility = View.VISIBLE
            binding.requiredDocsList.addView(row)
        } else {
            binding.optionalSection.visibility = View.VISIBLE
            binding.optionalDocsList.addView(row)
        }
    }

    /**
     * Rebuilds both document lists from scratch, so calling it again after a picker result or a
     * refresh adds no duplicate rows. Each enabled type gets one row. Its label is the server
     * label unless that is empty or equals the stock English label, in which case the localized
     * string is used: resumeLabel 'CV' stays 'CV', while 'Resume' becomes R.string.doc_resume.
     * Document lists come from presenter.application.customFieldsInfo, so a null presenter or
     * application throws.
     */
    fun showDocuments(application: JobApplication) {
        binding.requiredDocsList.removeAllViews()
        binding.optionalDocsList.removeAllViews()

        if (application.showResume) {
            val resumeLabel = if (application.resumeLabel.isNotEmpty() && application.resumeLabel != "Resume") {
                application.resumeLabel
            } else getString(R.string.doc_resume)

            addDocumentRow("resume", resumeLabel,
                presenter!!.application!!.customFieldsInfo.resumeDocs,
                application.resumeFromProfile, application.selectedResumeId
            )
            // The how-to-upload hint appears only when the resume row is optional and
            // application.isRequired is false.
            if (!application.resumeFromProfile && !application.isRequired) {
                showHowToApply(getString(R.string.how_to_upload_resume))
            }
        }

        if (application.showCoverLetter) {
            val coverLabel = if (application.coverLetterLabel.isNotEmpty() && application.coverLetterLabel != "Cover Letter") {
                application.coverLetterLabel
            } else getString(R.string.doc_cover_letter)

            addDocumentRow("cover letter", coverLabel,
                presenter!!.application!!.customFieldsInfo.coverLetterDocs,
                application.coverLetterFromProfile, application.selectedCoverLetterId
            )
        }
        if (application.showTranscript) {
            val transcriptLabel = if (application.transcriptLabel.isNotEmpty() && application.transcriptLabel != "Transcript") {
                application.transcriptLabel
            } else getString(R.string.doc_transcript)

            addDocumentRow("transcript", transcriptLabel,
                presenter!!.application!!.customFieldsInfo.transcriptDocs,
                application.transcriptFromProfile, application.selectedTranscriptId
            )
        }
        if (application.showWritingSample) {
            val writingLabel = if (application.writingSampleLabel.isNotEmpty() && application.writingSampleLabel != "Writing Sample") {
                application.writingSampleLabel
            } else getString(R.string.doc_writing_sample)

            addDocumentRow("writing sample", writingLabel,
                presenter!!.application!!.customFieldsInfo.writingSampleDocs,
                application.writingSampleFromProfile, application.selectedWritingSampleId
            )
        }
        if (application.showEmployment) {
            val employmentLabel = if (application.employmentLabel.isNotEmpty() && application.employmentLabel != "Student Employment Application") {
                application.employmentLabel
            } else getString(R.string.doc_employment)

            addDocumentRow("student employment", employmentLabel,
                presenter!!.application!!.customFieldsInfo.employmentDocs,
                application.employmentFromProfile, application.selectedEmploymentId
            )
        }
        if (application.showOther) {
            val otherLabel = if (application.otherLabel.isNotEmpty() && application.otherLabel != "Other Documents") {
                application.otherLabel
            } else getString(R.string.doc_other)

            // 'other' passes an empty selectedId together with the attachmentNames list, which
            // makes it the multi-select row.
            addDocumentRow("other", otherLabel,
                presenter!!.application!!.customFieldsInfo.otherDocs,
                application.otherFromProfile, "",
                application.attachmentNames
            )
        }
        // Each extra upload entry gets its own 'other' row, tied to it by docKey and drawing from
        // the same otherDocs pool. Its uploadStatus holds the selected document id.
        if (application.showDocuments) {
            for (upload in application.documents) {
                val label = if (upload.label.isNotEmpty() && upload.label != "Other Documents") {
                    upload.label
                } else {
                    getString(R.string.doc_additional)
                }
                addDocumentRow(
                    "other",
                    label,
                    application.customFieldsInfo.otherDocs,
                    upload.isUploaded,
                    upload.uploadStatus,
                    ArrayList(),
                    upload.docKey
                )
            }
        }
    }

    /**
     * Shows the how-to-apply box with the given text. It then passes the view to
     * LinkHelper.linkifyText with the current user's id (null when nobody is signed in) and the
     * arg_job_id argument.
     */
    fun showHowToApply(text: String) {
        binding.howToApplyContainer.visibility = View.VISIBLE
        binding.howToApplyText.visibility = View.VISIBLE
        binding.howToApplyText.text = text
        val textView = binding.howToApplyText
        val user = CSMApplication.getCurrentUser(this)
        LinkHelper.linkifyText(textView, user?.id, arguments.getString("arg_job_id", ""))
    }

    /**
     * Recomputes formValid from presenter.application and restyles the submit button to match. The
     * per-type document and notes checks run only when application.isRequired is false; the
     * extra-upload and interview-slot checks always run. Example: resumeFromProfile true with an
     * empty selectedResumeId disables submission until a resume is picked.
     */
    fun updateSubmitState() {
        val application = presenter!!.application!!
        formValid = true
        if (!application.isRequired) {
            // Reads the live EditText rather than application.notesText, so the check is right
            // even before the text watcher has fired.
            if (application.notesRequired && binding.notesInput.text.isEmpty()) {
                formValid = false
            }
            if (application.coverLetterFromProfile && application.selectedCoverLetterId.isEmpty()) {
                formValid = false
            }
            if (application.transcriptFromProfile && application.selectedTranscriptId.isEmpty()) {
                formValid = false
            }
            if (application.employmentFromProfile && application.selectedEmploymentId.isEmpty()) {
                formValid = false
            }
            if (application.otherFromProfile && application.attachmentNames.isEmpty()) {
                formValid = false
            }
            if (application.resumeFromProfile && application.selectedResumeId.isEmpty()) {
                formValid = false
            }
            if (application.writingSampleFromProfile && application.selectedWritingSampleId.isEmpty()) {
                formValid = false
            }
        }
        // Each required extra upload (isUploaded) must have a selected document id in
        // uploadStatus.
        for (upload in application.documents) {
            if (upload.isUploaded && upload.uploadStatus.isEmpty()) {
                formValid = false
            }
        }
        // Interview scheduling needs both a date and a time. onDataLoaded clears both each time it
        // rebuilds the slot list, which disables submit until a new slot is picked.
        if (application.isInterviewOcr) {
            if (application.ocrDate.isEmpty() || application.ocrTime.isEmpty()) {
                formValid = false
            }
        }
        if (formValid) {
            binding.submitButton.isEnabled = true
            // The enabled state tints whatever background the button currently has with the
            // primary colour.
            binding.submitButton.background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppSettings.primaryColor, BlendModeCompat.SRC_ATOP)
            )
        } else {
            binding.submitButton.isEnabled = false
            // The disabled look replaces the background drawable outright, whereas the enabled
            // branch only filters the existing one.
            val drawable = ContextCompat.getDrawable(this, R.drawable.button_disabled_submit)
            binding.submitButton.background = drawable
        }
    }

    /**
     * Re-renders the document rows and revalidates after a refresh. It does nothing until both the
     * presenter and the application exist.
     */
    override fun onDataRefreshed() {
        val presenter = presenter
        if (presenter != null) {
            if (presenter.application != null) {
                showDocuments(presenter.application!!)
                updateSubmitState()
            }
        }
    }

    /**
     * Caches the returned profile in preferences. Only for verified users does it then fill the
     * profile card: an image loaded asynchronously, the name, a graduation line and a department
     * and roles line. For unverified users only the preference write happens.
     */
    override fun onSubmitted(currentUser: UserProfile) {
        val prefs = PreferenceStore.open(this, "com.torlator.csmandroid")
        val editor = prefs.preferences.edit()
        val userJson = JsonMapper().toJson(currentUser)
        // The JSON is stored through PreferenceStore.encode under prefs_user. commit() writes
        // synchronously on the calling thread.
        editor.putString("prefs_user", PreferenceStore.encode(userJson))
        editor.commit()

        if (currentUser.verified) {
            binding.profileContainer.visibility = View.VISIBLE
            binding.profileDetails.visibility = View.VISIBLE
            // SessionApi is a shared instance created on first use; onResume makes the same check.
            if (SessionApi.instance == null) {
                SessionApi.instance = SessionApi()
            }
            SessionApi.instance!!.loadUserImage(object : ApiCallback<String> {
                override fun onError(sympErrorType: ApiClient.ErrorType, errorObject: JSONObject) {
                    binding.profileImage.visibility = View.GONE
                }

                override fun onSuccess(data: String) {
                    // An empty image path hides the image view instead of loading it. An error
                    // callback hides it too.
                    if (data.isNotEmpty()) {
                        com.bumptech.glide.Glide.with(this@JobApplicationActivity)
                            .load(ImageUtils.buildImageRequest(data))
                            .listener(JobApplicationImageListener(this@JobApplicationActivity))
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                            .into(binding.profileImage)
                    } else {
                        binding.profileImage.visibility = View.GONE
                    }
                }
            }, currentUser.id)

            val name = currentUser.fullName
            if (name.isNotEmpty()) {
                binding.profileName.text = name
            } else {
                binding.profileName.visibility = View.GONE
            }

            // The !! on graduationDate relies on a non-empty formatted date meaning the date is
            // set.
            if (currentUser.getFormattedGraduationDate().isNotEmpty()) {
                binding.profileGraduation.visibility = View.VISIBLE
                // A date before now reads as 'graduated'; the current moment or any later date
                // reads as 'graduating'.
                if (currentUser.graduationDate!!.before(Date())) {
                    binding.profileGraduation.text = getString(R.string.graduated_date) + " " + currentUser.getFormattedGraduationDate()
                } else {
                    binding.profileGraduation.text = getString(R.string.graduating_date) + " " + currentUser.getFormattedGraduationDate()
                }
            }

            val dept = currentUser.department
            var roles = ""
            // Roles are joined with '/', so [Student, Alumni] becomes 'Student/Alumni'. The line
            // is the department, a space, then the roles, and it is shown only if it is not blank
            // after trimming.
            for (role in currentUser.roles) {
                roles = if (roles.isEmpty()) role
                else roles + "/" + role
            }
            val line = dept + " " + roles
            if (line.trim().isNotEmpty()) {
                binding.profileRoles.visibility = View.VISIBLE
                binding.profileRoles.text = line
            }
        }
    }

    /**
     * Builds the form once the application structure has arrived. It adds documents (unless
     * isRequired), notes, custom-field text, and either the slot picker or a read-only schedule
     * summary. It then wires the submit button and queues one schedule request per interview slot.
     * The dialog is dismissed at the end even when the presenter or application is null.
     */
    override fun onJobApplicationLoaded() {
        val presenter = presenter
        if (presenter != null) {
            val application = presenter.application
            if (application != null) {
                if (!application.isRequired) {
                    showDocuments(application)
                }
                if (application.showNotes) {
                    binding.notesContainer.visibility = View.VISIBLE
                    binding.notesInput.visibility = View.VISIBLE
                    // A hint equal to the stock English text is ignored, so the layout's own hint
                    // stays.
                    if (application.notesHint.isNotEmpty() && application.notesHint != "Additional notes you want to send to the employer") {
                        binding.notesInput.hint = application.notesHint
                    }
                    if (application.notesInitial.isNotEmpty()) {
                        binding.notesDefaultText.text = application.notesInitial
                    }
                    // Required notes hide the 'optional' label, and updateSubmitState then blocks
                    // submission while the input is empty.
                    if (application.notesRequired) {
                        binding.notesOptionalLabel.visibility = View.GONE
                    }
                    // Mirrors every edit into application.notesText for submission and revalidates.
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            this@JobApplicationActivity.presenter?.application?.notesText = s.toString()
                            updateSubmitState()
                        }
                    }
                    // Every call adds one more watcher to the same input.
                    binding.notesInput.addTextChangedListener(watcher)
                }
                // buildCustomFieldsText is called twice: once to test for text and once to display
                // it.
                if (!application.isRequired && application.buildCustomFieldsText(this).isNotEmpty()) {
                    binding.customFieldsContainer.visibility = View.VISIBLE
                    binding.customFieldsText.visibility = View.VISIBLE
                    binding.customFieldsText.text = application.buildCustomFieldsText(this)
                }
                val ocr = application.isInterviewOcr
                val times = application.interviewSlots
                // Interview-scheduling applications go straight to the slot picker. Otherwise,
                // when the first slot's scheduleType starts with 'P', a read-only list of all
                // slots with a status line is shown. Only the first slot's type is checked.
                when {
                    ocr -> onDataLoaded()
                    times.isNotEmpty() && times[0].scheduleType.startsWith("P") -> {
                        binding.ocrContainer.visibility = View.VISIBLE
                        binding.ocrHeader.visibility = View.VISIBLE
                        // PO, PA and PAO each have their own status string; any other P-prefixed
                        // type uses the generic pending text.
                        when (times[0].scheduleType) {
                            "PO" -> binding.ocrStatusText.text = getString(R.string.interview_status_pending_optional)
                            "PA" -> binding.ocrStatusText.text = getString(R.string.interview_status_pending_pick_any)
                            "PAO" -> binding.ocrStatusText.text = getString(R.string.interview_status_pending_pick_any_optional)
                            else -> binding.ocrStatusText.text = getString(R.string.interview_status_pending)
                        }
                        binding.scheduleList.removeAllViews()
                        var index = 0
                        for (time in times) {
                            val divider = LayoutInflater.from(this).inflate(R.layout.divider_job_ocr_item, binding.scheduleList, false)
                            val params = divider.layoutParams as LinearLayout.LayoutParams
                            val density = resources.displayMetrics.density
                            // Converts 12dp to pixels with rounding. At density 2.0 this gives (24
                            // + 0.5).toInt() = 24 px.
                            params.bottomMargin = (12.0f * density + 0.5f).toInt()
                            divider.layoutParams = params

                            val row = time.createRowView(this)
                            binding.scheduleList.addView(row)
                            // Dividers go only between rows, so n slots add n-1 dividers. The
                            // divider inflated for the last row is never added.
                            if (index < times.size - 1) {
                                binding.scheduleList.addView(divider)
                            }
                            index += 1
                        }
                    }
                }

                // The click handler gets code 3 and this application. Validation state lives only
                // in the button's enabled flag, which updateSubmitState sets.
                binding.submitButton.setOnClickListener(ViewClickHandler(3, this, application))
                // When interview slots exist, one request per slot is queued to
                // URL_JOB_OCR_SCHEDULE. All of them share one FormLoadCallback and one IntRef,
                // which CancellationCallback receives along with the application.
                if (times.isNotEmpty()) {
                    val currentPresenter = this.presenter
                    if (currentPresenter != null) {
                        val currentApplication = currentPresenter.application
                        if (currentApplication != null) {
                            val callback = FormLoadCallback(currentPresenter)
                            // Shared count of the schedule responses received so far
                            val counter = Ref.IntRef()
                            // Loops over currentApplication.interviewSlots, the same list as
                            // times, read again through the presenter.
                            for (time in currentApplication.interviewSlots) {
                                val url = ApiEndpoint.URL_JOB_OCR_SCHEDULE.url(time.scheduleId)
                                val request = ApiRequest.Builder(url)
                                request.authErrorEnabled = true
                                request.responseListener = CancellationCallback(currentApplication, counter, callback)
                                // Errors for each schedule request go through DelegatingCallback
                                // with code 4 to the same shared callback.
                                request.errorListener = DelegatingCallback(callback, 4)
                                NetworkQueue.add(request.build(), false)
                            }
                        }
                    }
                }
                // Runs after the notes and slot setup, so validation sees the current notes and
                // OCR fields.
                updateSubmitState()
            }
        }
        // Runs whether or not the application was present, so the progress dialog never stays up
        // after this callback.
        dismissDialog()
    }

    /**
     * Shows the interview text box when buildInterviewText returns text and arg_is_resume_collect
     * is present and false. A missing flag counts as true, which keeps the box hidden.
     */
    override fun onFormReady() {
        val presenter = presenter
        if (presenter?.application != null) {
            val application = presenter.application!!
            if (application.buildInterviewText(this).isNotEmpty() &&
                !arguments.getBoolean("arg_is_resume_collect", true)) {
                binding.resumeCollectContainer.visibility = View.VISIBLE
                binding.resumeCollectText.visibility = View.VISIBLE
                binding.resumeCollectText.text = this.presenter?.application!!.buildInterviewText(this)
            }
        }
    }

    /**
     * Chooses the message for a failed request, logs a job_apply_failure event with it and shows a
     * dismissible alert. The fallback text comes from ApiClient.errorMessageMap for the error
     * type, and getValue throws if that type has no entry. When an application exists,
     * errors.error_message and each listed field's _error_message are joined on separate lines in
     * a fixed order: resume, cover letter, transcript, writing sample, other, the application's
     * customFieldKey, schedule, timeslot. Example: 'Failed' plus a resume error 'Too large' gives
     * two lines, 'Failed' then 'Too large'.
     */
    override fun onRequestFailed(errorType: ApiClient.ErrorType, errorObj: JSONObject) {
        var errorText: String = getString(ApiClient.errorMessageMap.getValue(errorType))

        var errors: String? = null
        val application = presenter?.application
        if (application != null) {
            val `object` = JsonWrapper(errorObj)
            var message = if (`object`.getChild("errors").getString("error_message") != "") {
                `object`.getChild("errors").getString("error_message")
            } else ""
            // field_errors is walked only when that path reads as a non-empty string.
            if (`object`.getPath("errors", "field_errors") != "") {
                val errorFields = `object`.getChild("errors").getChild("field_errors")
                if (!errorFields.getChild("resume").isEmpty()) {
                    val resumeErrors = errorFields.getChild("resume").getString("_error_message")
                    // Each message starts a new line only when something came before it, so the
                    // text never begins with a blank line.
                    message = if (message.isNotEmpty()) message + "\n" + resumeErrors else resumeErrors
                }
                if (!errorFields.getChild("cover letter").isEmpty()) {
                    val coverErrors = errorFields.getChild("cover letter").getString("_error_message")
                    message = if (message.isNotEmpty()) message + "\n" + coverErrors else coverErrors
                }
                if (!errorFields.getChild("transcript").isEmpty()) {
                    val transcriptErrors = errorFields.getChild("transcript").getString("_error_message")
                    message = if (message.isNotEmpty()) message + "\n" + transcriptErrors else transcriptErrors
                }
                if (!errorFields.getChild("writing sample").isEmpty()) {
                    val sampleErrors = errorFields.getChild("writing sample").getString("_error_message")
                    message = if (message.isNotEmpty()) message + "\n" + sampleErrors else sampleErrors
                }
                if (!errorFields.getChild("other").isEmpty()) {
                    val otherErrors = errorFields.getChild("other").getString("_error_message")
                    message = if (message.isNotEmpty()) message + "\n" + otherErrors else otherErrors
                }
                if (!errorFields.getChild(application.customFieldKey).isEmpty()) {
                    val fieldErrors = errorFields.getChild(application.customFieldKey).getString("_error_message")
                    message = if (message.isNotEmpty()) message + "\n" + fieldErrors else fieldErrors
                }
                if (!errorFields.getChild("schedule").isEmpty()) {
                    val schedErrors = errorFields.getChild("schedule").getString("_error_message")
                    message = if (message.isNotEmpty()) message + "\n" + schedErrors else schedErrors
                }
                if (!errorFields.getChild("timeslot").isEmpty()) {
                    val timeErrors = errorFields.getChild("timeslot").getString("_error_message")
                    message = if (message.isNotEmpty()) message + "\n" + timeErrors else timeErrors
                }
            }
            errors = message
        }
        // Server text replaces the generic message only when something non-empty was collected.
        if (errors != null && errors.isNotEmpty()) errorText = errors

        val analytics = AnalyticsHolder.get()
        val bundle = Bundle()
        bundle.putLong("value", 1L)
        bundle.putString("error_message", errorText)
        analytics.logEvent("job_apply_failure", bundle)
        // The progress dialog is closed before the alert opens, so it does not stay on screen
        // behind it.
        dismissDialog()
        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setMessage(errorText)
        alertBuilder.setPositiveButton(getString(R.string.got_it), DialogDismissListener(2))
        alertBuilder.create().show()
    }

    /**
     * Runs when the application is complete. It raises the stored application count and sends it
     * to analytics, and once per new session it opens the notification prompt if notifications are
     * off. It then marks the cached job entries Applied and finishes the activity.
     */
    override fun onAttachmentAdded() {
        val prefsStore = PreferenceStore.open(this, "com.torlator.csmandroid")
        // Example: a stored count of 4 becomes 5, is saved through PreferenceStore.encode, and is
        // sent as the num_job_application user property.
        var appCount = prefsStore.getInt("job_application_count", 0)
        appCount += 1
        val edit = prefsStore.preferences.edit()
        edit.putString("job_application_count", PreferenceStore.encode(Integer.toString(appCount)))
        edit.commit()

        AnalyticsHolder.get().setUserProperty("num_job_application", appCount.toString())
        dismissDialog()

        // isNewSession is cleared before the prompt opens, so it appears at most once per session.
        // The time of this check is stored as last_check_noti in epoch milliseconds.
        if (CSMApplication.isNewSession && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            CSMApplication.isNewSession = false
            val storage = PreferenceStore.open(this, "com.torlator.csmandroid")
            val editPrefs = storage.preferences.edit()
            editPrefs.putString("last_check_noti", PreferenceStore.encode(java.lang.Long.toString(Date().time)))
            editPrefs.commit()
            startActivity(Intent(this, NotificationEnableActivity::class.java))
            overridePendingTransition(R.anim.slide_out_right_to_left, R.anim.slide_input_center_scale_in)
        }

        // Without a job id, no cached job state is touched.
        val jobId = arguments.getString("arg_job_id", "")
        if (jobId.isNotEmpty()) {
            val jobIdStr = arguments.getString("arg_job_id", "")
            val pending = CSMApplication.pendingJobListener
            // All six cached lists are searched: applied, interviewing, offered, rejected,
            // withdrawn and archived. The first match in each gets qualification status Applied.
            if (pending != null) {
                var job = pending.applied.find { it.jobId == jobIdStr }
                if (job != null) {
                    job.qualification.status = "Applied"
                }
                job = pending.interviewing.find { it.jobId == jobIdStr }
                if (job != null) {
                    job.qualification.status = "Applied"
                }
                job = pending.offered.find { it.jobId == jobIdStr }
                if (job != null) {
                    job.qualification.status = "Applied"
                }
                job = pending.rejected.find { it.jobId == jobIdStr }
                if (job != null) {
                    job.qualification.status = "Applied"
                }
                job = pending.withdrawn.find { it.jobId == jobIdStr }
                if (job != null) {
                    job.qualification.status = "Applied"
                }
                job = pending.archived.find { it.jobId == jobIdStr }
                if (job != null) {
                    job.qualification.status = "Applied"
                }
            }
            // currentJob is created for this job id only when absent. An existing currentJob keeps
            // its own id and only has its note set.
            if (CSMApplication.currentJob == null) {
                CSMApplication.currentJob = ItemState(jobIdStr)
            }
            CSMApplication.currentJob!!.note = "Applied"
        }
        // finish() runs whether or not the notification screen was started.
        finish()
    }

    /**
     * Applies a document picker result: request code 1, RESULT_OK, non-null data and an existing
     * application. doc_select_type chooses which selected id field takes doc_select_id. For
     * 'other', a non-empty additional_doc_key targets that upload's uploadStatus; otherwise the id
     * list replaces attachmentNames, and an empty id clears it. Afterwards it either reloads
     * student documents or just re-renders.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && presenter?.application != null) {
            val docId = data.getStringExtra("doc_select_id")
            val docKey = data.getStringExtra("additional_doc_key")
            if (docId != null) {
                when (data.getStringExtra("doc_select_type")) {
                    "cover letter" -> presenter?.application?.selectedCoverLetterId = docId
                    "resume" -> presenter?.application?.selectedResumeId = docId
                    "transcript" -> presenter?.application?.selectedTranscriptId = docId
                    "writing sample" -> presenter?.application?.selectedWritingSampleId = docId
                    "student employment" -> presenter?.application?.selectedEmploymentId = docId
                    "other" -> {
                        if (docKey != null && docKey.isNotEmpty()) {
                            presenter?.application?.documents?.find { it.docKey == docKey }?.uploadStatus = docId
                        } else if (docId.isNotEmpty()) {
                            // Ids are split on a comma plus a space exactly, so 'd1, d2' becomes
                            // [d1, d2].
                            presenter?.application?.attachmentNames = ArrayList(docId.split(", "))
                        } else {
                            presenter?.application?.attachmentNames?.clear()
                        }
                    }
                }
            }
            // doc_modified defaults to true, so a result without that extra reloads documents
            // through RefreshCallback instead of re-rendering locally.
            if (data.getBooleanExtra("doc_modified", true)) {
                val current = presenter
                if (current != null) {
                    val application = current.application
                    if (application != null) {
                        val callback = RefreshCallback(current)
                        // query holds the user id set in onResume and is passed as the student id.
                        val studentId = current.query
                        JobRequests.loadStudentDocuments(callback, studentId, application)
                        // Returns right after queuing, so the screen is re-rendered by the refresh
                        // path rather than here.
                        return
                    }
                }
            } else {
                onDataRefreshed()
            }
        }
    }

    /**
     * Hands the back press to the dispatcher, then applies the custom close animation.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.slide_out_index_center_to_right, R.anim.slide_out_bottom)
    }

    /**
     * binding is already available here. The toolbar becomes the action bar, with a close icon as
     * its Up button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.close)
        supportActionBar?.title = getString(R.string.apply_bar_title)
    }

    /**
     * Home (the close icon) logs job_apply_cancel before going back. The super call still runs and
     * its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val analytics = AnalyticsHolder.get()
            val bundle = Bundle()
            bundle.putLong("value", 1L)
            analytics.logEvent("job_apply_cancel", bundle)
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads data on first visit. When arg_showResumeSelector is true or absent, a user is signed
     * in and the presenter has no application yet, it creates the application from the launch
     * arguments, queues the profile and structure requests and shows the dialog. Because of the
     * null-application check, later resumes skip this and return. If the flag is false or nobody
     * is signed in, the progress view is hidden instead.
     */
    override fun onResume() {
        super.onResume()
        val analytics = AnalyticsHolder.get()
        analytics.setCurrentScreen(this, "Apply Modal", null)
        if (arguments.getBoolean("arg_showResumeSelector", true)) {
            if (CSMApplication.getCurrentUser(this) != null) {
                val presenter = presenter
                if (presenter?.application == null) {
                    if (presenter != null) {
                        val user = CSMApplication.getCurrentUser(this)!!
                        val args = arguments
                        val userId = user.id
                        val jobId = args.getString("arg_job_id", "")
                        val openOcr = args.getBoolean("arg_is_open_ocr", false)
                        val onlySchedule = args.getBoolean("arg_only_schedule")
                        // interviewId is empty when the argument is missing.
                        val interviewId = if (args.containsKey("arg_interview_id")) {
                            args.getString("arg_interview_id", "")
                        } else ""
                        presenter.application = JobApplication(jobId, interviewId, openOcr, onlySchedule)

                        // Slots passed in as JSON strings replace any slots the new application
                        // starts with.
                        if (args.containsKey("arg_ocr_schedules")) {
                            presenter.application?.interviewSlots?.clear()
                            val schedList = args.getStringArrayList("arg_ocr_schedules")
                            if (schedList != null) {
                                for (json in schedList) {
                                    presenter.application?.interviewSlots?.add(
                                        JsonMapper().fromJson(JobScheduleEntry::class.java, json)
                                    )
                                }
                            }
                        }
                        // query holds the user id; later document and structure requests send it
                        // as the student id.
                        presenter.query = userId
                    }
                    if (presenter != null) {
                        val user = CSMApplication.getCurrentUser(this)!!
                        if (SessionApi.instance == null) {
                            SessionApi.instance = SessionApi()
                        }
                        val sessionApi = SessionApi.instance!!
                        val callback = ProfileLoadCallback(presenter)
                        val url = ApiEndpoint.URL_STUDENT_PROFILE.url()
                        val request = ApiRequest.Builder(url)
                        request.authErrorEnabled = true
                        // The profile response goes to ProfileResponseListener with code 2 and the
                        // current user, and errors go to ServiceErrorAdapter with code 5. Both
                        // share one ProfileLoadCallback.
                        request.responseListener = ProfileResponseListener(2, user, callback)
                        request.errorListener = ServiceErrorAdapter(5, sessionApi, callback)
                        NetworkQueue.add(request.build(), false)
                    }
                    showDialog()
                    val application = presenter?.application
                    if (presenter != null && application != null) {
                        val callback = StructureLoadCallback(presenter)
                        val studentId = presenter.query
                        val repository = presenter.repository
                        val jobId = application.jobId
                        // isOpenOcr is checked first and selects the OCR application structure.
                        // isRequired selects the OCR schedule structure, and every other
                        // application uses the regular job application structure.
                        val url = if (application.isOpenOcr) {
                            ApiEndpoint.URL_OCR_JOB_APP_STRUCTURE.forJob(jobId)
                        } else if (application.isRequired) {
                            ApiEndpoint.URL_OCR_JOB_SCHD_STRUCTURE.forJob(jobId)
                        } else {
                            ApiEndpoint.URL_JOB_APP_STRUCTURE.forJob(jobId)
                        }
                        val request = ApiRequest.Builder(url)
                        request.authErrorEnabled = true
                        request.responseListener = StructureResponseListener(application, repository, studentId, callback)
                        request.errorListener = ErrorCallbackAdapter(callback, 7)
                        NetworkQueue.add(request.build(), false)
                    }
                }
                return
            }
        }
        // Reached when the selector flag is false or nobody is signed in.
        binding.progressView.visibility = View.GONE
    }

    /**
     * Sets titles and notes from the launch arguments on every start. The resume-collect title
     * applies when arg_is_resume_collect is true or absent. Reschedule overrides it, and
     * schedule-only overrides it when reschedule is off. How-to-apply text is shown only when
     * neither of those is set.
     */
    override fun onStart() {
        super.onStart()
        if (arguments.getBoolean("arg_is_resume_collect", true)) {
            supportActionBar?.title = getString(R.string.apply_bar_title_resume_collect)
        }
        if (arguments.getBoolean("arg_is_reschedule", false)) {
            supportActionBar?.title = getString(R.string.job_reschedule_action)
            binding.submitButton.text = getString(R.string.job_reschedule_action)
            binding.rescheduleNote.visibility = View.VISIBLE
            binding.rescheduleNote.text = getString(R.string.job_reschedule_note)
        } else if (arguments.getBoolean("arg_only_schedule", false)) {
            supportActionBar?.title = getString(R.string.job_timeslots_action)
            binding.submitButton.text = getString(R.string.job_timeslots_action)
            binding.rescheduleNote.visibility = View.VISIBLE
        } else if (arguments.containsKey("arg_how_to_apply")) {
            val howToApply = arguments.getString("arg_how_to_apply", "")
            showHowToApply(howToApply.trim())
        }
        // doc_notes is shown trimmed. Because the key exists, the default string is used only when
        // the stored value is null.
        if (arguments.containsKey("doc_notes")) {
            binding.docNotesContainer.visibility = View.VISIBLE
            binding.docNotesText.visibility = View.VISIBLE
            val notes = arguments.getString("doc_notes", getString(R.string.doc_notes_hint))
            binding.docNotesText.text = notes.trim()
        }
    }

    /**
     * The view model factory wraps the shared JobRequests instance.
     */
    override fun createPresenterFactory(): PresenterFactory<JobApplicationViewModel> {
        val repo = JobRequests.getInstance()
        return JobApplicationViewModel.Factory(repo)
    }

    /**
     * Rebuilds the interview slot picker. It first clears any chosen date, time and location,
     * which disables submit through updateSubmitState. It then adds a header per section and one
     * radio button per option, with dividers between options. With no sections, a single 'no
     * available slots' line is shown.
     */
    override fun onDataLoaded() {
        val presenter = presenter
        if (presenter?.application != null) {
            val app = presenter.application!!
            app.ocrDate = ""
            app.ocrTime = ""
            app.ocrLocation = ""
            radioButton = null
            updateSubmitState()
            binding.slotsContainer.removeAllViews()
            val sections = app.interviewSlotsInfo

            if (sections.size == 0) {
                val sectionView = LayoutInflater.from(this).inflate(R.layout.job_ocr_list_section, binding.slotsContainer, false) as TextView
                sectionView.text = getString(R.string.no_available_slots)
                binding.slotsContainer.addView(sectionView)
                return
            }

            for (section in sections) {
                val sectionView = LayoutInflater.from(this).inflate(R.layout.job_ocr_list_section, binding.slotsContainer, false) as TextView
                val slots = app.interviewSlots
                if (slots.isNotEmpty()) {
                    // Headers show the matching slot's date and location when slots are known, and
                    // the section label otherwise. A section whose key matches no slot gets null
                    // text and shows an empty header.
                    val matchedSlot = slots.find { it.scheduleId == section.key }
                    sectionView.text = if (matchedSlot != null) {
                        matchedSlot.formatDate(this, true) + " - " + matchedSlot.describeLocation(this)
                    } else null
                } else {
                    sectionView.text = section.label
                }
                // Sections without options are skipped entirely, header included.
                if (section.options.isEmpty()) continue

                binding.slotsContainer.addView(sectionView)
                var optIndex = 0
                for (option in section.options) {
                    val radio = LayoutInflater.from(this).inflate(R.layout.job_ocr_radio_item, binding.slotsContainer, false) as RadioButton
                    val divider = LayoutInflater.from(this).inflate(R.layout.divider_job_ocr_item, binding.slotsContainer, false)
                    radio.text = option.label
                    // Each radio button gets its own listener holding the section and option; this
                    // method handles no selection itself.
                    radio.setOnClickListener(RadioSelectionListener(this, app, section, option, radio))
                    binding.slotsContainer.addView(radio)
                    if (optIndex < section.options.size - 1) {
                        binding.slotsContainer.addView(divider)
                    }
                    optIndex += 1
                }
            }
        }
    }
}
