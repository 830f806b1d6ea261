/*
 * Binds the activity_job_application layout, whose root is a ConstraintLayout, to thirty-one child
 * view fields plus one alias. Both inflate overloads inflate without attaching, optionally add the
 * root to a parent, and pass it to bind, which can also be called alone on a root inflated
 * elsewhere. bind performs thirty-five lookups in a fixed sequence: thirty-one supply constructor
 * arguments and the last four only confirm that a view is present. The first absent id stops the
 * sequence and becomes the subject of a NullPointerException; only a complete run casts the root
 * and builds the binding. textInput is filled from notesInput rather than looked up, so both
 * fields name one EditText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredButton;

/**
 * View binding for layout activity_job_application.
 */
public final class JobApplicationBinding implements ViewBinding {

    /**
     * getRoot returns this; a root of another class fails the cast in bind before the constructor
     * is reached.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout progressView;

    @NonNull
    public final TextView optionalSection;

    @NonNull
    public final TextView notesDefaultText;

    @NonNull
    public final LinearLayout optionalDocsList;

    @NonNull
    public final TextView resumeCollectText;

    /**
     * Typed TextView, as are docNotesContainer, howToApplyContainer and customFieldsContainer, so
     * each of those ids must belong to a TextView or one of its subclasses or bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView resumeCollectContainer;

    @NonNull
    public final TextView docNotesText;

    @NonNull
    public final TextView docNotesContainer;

    @NonNull
    public final TextView howToApplyText;

    @NonNull
    public final TextView howToApplyContainer;

    @NonNull
    public final LinearLayout ocrContainer;

    @NonNull
    public final TextView ocrStatusText;

    @NonNull
    public final TextView ocrHeader;

    @NonNull
    public final LinearLayout scheduleList;

    @NonNull
    public final TextView customFieldsText;

    @NonNull
    public final TextView customFieldsContainer;

    /**
     * The same EditText is also published as textInput.
     */
    @NonNull
    public final EditText notesInput;

    @NonNull
    public final LinearLayout notesContainer;

    @NonNull
    public final TextView notesOptionalLabel;

    @NonNull
    public final TextView rescheduleNote;

    @NonNull
    public final LinearLayout profileContainer;

    /**
     * Typed as plain View, so bind accepts any view class under profile_details; callers need a
     * cast to reach subclass methods.
     */
    @NonNull
    public final View profileDetails;

    @NonNull
    public final TextView profileGraduation;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView profileRoles;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final TextView requiredSection;

    @NonNull
    public final LinearLayout requiredDocsList;

    @NonNull
    public final ColoredButton submitButton;

    @NonNull
    public final LinearLayout slotsContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Not a separate view: the constructor assigns it from notesInput, so text set through either
     * field shows in one box.
     */
    @NonNull
    public final EditText textInput;

    /**
     * Takes the root and thirty-one children in the same order as bind looks them up; all
     * arguments are stored unchanged and the constructor adds no checks.
     */
    public JobApplicationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout progressView,
            @NonNull TextView optionalSection,
            @NonNull TextView notesDefaultText,
            @NonNull LinearLayout optionalDocsList,
            @NonNull TextView resumeCollectText,
            @NonNull TextView resumeCollectContainer,
            @NonNull TextView docNotesText,
            @NonNull TextView docNotesContainer,
            @NonNull TextView howToApplyText,
            @NonNull TextView howToApplyContainer,
            @NonNull LinearLayout ocrContainer,
            @NonNull TextView ocrStatusText,
            @NonNull TextView ocrHeader,
            @NonNull LinearLayout scheduleList,
            @NonNull TextView customFieldsText,
            @NonNull TextView customFieldsContainer,
            @NonNull EditText notesInput,
            @NonNull LinearLayout notesContainer,
            @NonNull TextView notesOptionalLabel,
            @NonNull TextView rescheduleNote,
            @NonNull LinearLayout profileContainer,
            @NonNull View profileDetails,
            @NonNull TextView profileGraduation,
            @NonNull ImageView profileImage,
            @NonNull TextView profileRoles,
            @NonNull TextView profileName,
            @NonNull TextView requiredSection,
            @NonNull LinearLayout requiredDocsList,
            @NonNull ColoredButton submitButton,
            @NonNull LinearLayout slotsContainer,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.optionalSection = optionalSection;
        this.notesDefaultText = notesDefaultText;
        this.optionalDocsList = optionalDocsList;
        this.resumeCollectText = resumeCollectText;
        this.resumeCollectContainer = resumeCollectContainer;
        this.docNotesText = docNotesText;
        this.docNotesContainer = docNotesContainer;
        this.howToApplyText = howToApplyText;
        this.howToApplyContainer = howToApplyContainer;
        this.ocrContainer = ocrContainer;
        this.ocrStatusText = ocrStatusText;
        this.ocrHeader = ocrHeader;
        this.scheduleList = scheduleList;
        this.customFieldsText = customFieldsText;
        this.customFieldsContainer = customFieldsContainer;
        this.notesInput = notesInput;
        this.notesContainer = notesContainer;
        this.notesOptionalLabel = notesOptionalLabel;
        this.rescheduleNote = rescheduleNote;
        this.profileContainer = profileContainer;
        this.profileDetails = profileDetails;
        this.profileGraduation = profileGraduation;
        this.profileImage = profileImage;
        this.profileRoles = profileRoles;
        this.profileName = profileName;
        this.requiredSection = requiredSection;
        this.requiredDocsList = requiredDocsList;
        this.submitButton = submitButton;
        this.slotsContainer = slotsContainer;
        this.toolbar = toolbar;
        this.textInput = notesInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and no attach: the root is detached and gets no layout params from a parent.
     */
    @NonNull
    public static JobApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here because with true the inflater returns the parent instead of
        // the layout root that bind must cast; addView below does the attaching when requested.
        View root = inflater.inflate(R.layout.activity_job_application, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static JobApplicationBinding bind(@NonNull View rootView) {
        // Keeps the last id tried after the labeled block ends, which is how the error path knows
        // which view was absent.
        int id;
        // Every break jumps past the return to the throw below; the block itself can only be left
        // by a break or by returning the finished binding.
        missingId: {
            id = R.id.progress_view;
            // Each result is cast to the local's declared type on assignment, so a view of the
            // wrong class under an id throws ClassCastException rather than following the
            // missing-view path.
            LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.optional_section;
            TextView optionalSection = ViewBindings.findChildViewById(rootView, id);
            if (optionalSection == null) {
                break missingId;
            }

            id = R.id.notes_default_text;
            TextView notesDefaultText = ViewBindings.findChildViewById(rootView, id);
            if (notesDefaultText == null) {
                break missingId;
            }

            id = R.id.optional_docs_list;
            LinearLayout optionalDocsList = ViewBindings.findChildViewById(rootView, id);
            if (optionalDocsList == null) {
                break missingId;
            }

            id = R.id.resume_collect_text;
            TextView resumeCollectText = ViewBindings.findChildViewById(rootView, id);
            if (resumeCollectText == null) {
                break missingId;
            }

            id = R.id.resume_collect_container;
            TextView resumeCollectContainer = ViewBindings.findChildViewById(rootView, id);
            if (resumeCollectContainer == null) {
                break missingId;
            }

            id = R.id.doc_notes_text;
            TextView docNotesText = ViewBindings.findChildViewById(rootView, id);
            if (docNotesText == null) {
                break missingId;
            }

            id = R.id.doc_notes_container;
            TextView docNotesContainer = ViewBindings.findChildViewById(rootView, id);
            if (docNotesContainer == null) {
                break missingId;
            }

            id = R.id.how_to_apply_text;
            TextView howToApplyText = ViewBindings.findChildViewById(rootView, id);
            if (howToApplyText == null) {
                break missingId;
            }

            id = R.id.how_to_apply_container;
            TextView howToApplyContainer = ViewBindings.findChildViewById(rootView, id);
            if (howToApplyContainer == null) {
                break missingId;
            }

            id = R.id.ocr_container;
            LinearLayout ocrContainer = ViewBindings.findChildViewById(rootView, id);
            if (ocrContainer == null) {
                break missingId;
            }

            id = R.id.ocr_status_text;
            TextView ocrStatusText = ViewBindings.findChildViewById(rootView, id);
            if (ocrStatusText == null) {
                break missingId;
            }

            // Order matters for diagnosis: if ocr_header and toolbar are both absent, the break
            // happens here and only ocr_header is named in the message.
            id = R.id.ocr_header;
            TextView ocrHeader = ViewBindings.findChildViewById(rootView, id);
            if (ocrHeader == null) {
                break missingId;
            }

            id = R.id.schedule_list;
            LinearLayout scheduleList = ViewBindings.findChildViewById(rootView, id);
            if (scheduleList == null) {
                break missingId;
            }

            id = R.id.custom_fields_text;
            TextView customFieldsText = ViewBindings.findChildViewById(rootView, id);
            if (customFieldsText == null) {
                break missingId;
            }

            id = R.id.custom_fields_container;
            TextView customFieldsContainer = ViewBindings.findChildViewById(rootView, id);
            if (customFieldsContainer == null) {
                break missingId;
            }

            id = R.id.notes_input;
            EditText notesInput = ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }

            id = R.id.notes_container;
            LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
            if (notesContainer == null) {
                break missingId;
            }

            id = R.id.notes_optional_label;
            TextView notesOptionalLabel = ViewBindings.findChildViewById(rootView, id);
            if (notesOptionalLabel == null) {
                break missingId;
            }

            id = R.id.reschedule_note;
            TextView rescheduleNote = ViewBindings.findChildViewById(rootView, id);
            if (rescheduleNote == null) {
                break missingId;
            }

            id = R.id.profile_container;
            LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileContainer == null) {
                break missingId;
            }

            id = R.id.profile_details;
            // Any view class satisfies this lookup, since the local is typed View.
            View profileDetails = ViewBindings.findChildViewById(rootView, id);
            if (profileDetails == null) {
                break missingId;
            }

            id = R.id.profile_graduation;
            TextView profileGraduation = ViewBindings.findChildViewById(rootView, id);
            if (profileGraduation == null) {
                break missingId;
            }

            id = R.id.profile_image;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.profile_roles;
            TextView profileRoles = ViewBindings.findChildViewById(rootView, id);
            if (profileRoles == null) {
                break missingId;
            }

            id = R.id.profile_name;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.required_section;
            TextView requiredSection = ViewBindings.findChildViewById(rootView, id);
            if (requiredSection == null) {
                break missingId;
            }

            id = R.id.required_docs_list;
            LinearLayout requiredDocsList = ViewBindings.findChildViewById(rootView, id);
            if (requiredDocsList == null) {
                break missingId;
            }

            id = R.id.submit_button;
            ColoredButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.slots_container;
            LinearLayout slotsContainer = ViewBindings.findChildViewById(rootView, id);
            if (slotsContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // From here on the four ids scroll_view, toolbar_layout, submit_button_container and
            // job_application_content are only checked for presence; their views are not kept.
            id = R.id.scroll_view;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.submit_button_container;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.job_application_content;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // Reached only when all thirty-five lookups succeeded; the cast to ConstraintLayout
            // can still fail if the root is of another class.
            return new JobApplicationBinding((ConstraintLayout) rootView, progressView, optionalSection, notesDefaultText, optionalDocsList, resumeCollectText, resumeCollectContainer, docNotesText, docNotesContainer, howToApplyText, howToApplyContainer, ocrContainer, ocrStatusText, ocrHeader, scheduleList, customFieldsText, customFieldsContainer, notesInput, notesContainer, notesOptionalLabel, rescheduleNote, profileContainer, profileDetails, profileGraduation, profileImage, profileRoles, profileName, requiredSection, requiredDocsList, submitButton, slotsContainer, toolbar);
        }
        // Example: if submit_button is absent, the twenty-eight earlier lookups pass, id is left
        // at R.id.submit_button, and the message ends with its full resource name of the form
        // package:id/submit_button.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
