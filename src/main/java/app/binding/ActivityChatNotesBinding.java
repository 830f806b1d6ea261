/*
 * Holds typed references to the views of the activity_chat_notes layout, so callers can use fields
 * instead of repeated id lookups. A binding is made either by inflate, which builds the layout
 * from resources and hands the new root to bind, or by calling bind on a tree that is already
 * inflated. bind finds each view by id under that root and passes them all to the constructor.
 * After that every field is final and points into that one tree. If an id is absent, bind stops
 * with a NullPointerException that names the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_chat_notes.
 */
public final class ActivityChatNotesBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, as ViewBinding requires; it is the same
     * object that rootLayout holds.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView avatarPlaceholder;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView linkLabel;

    @NonNull
    public final TextView initialsText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final EditText notesInput;

    /**
     * Not found by id: bind passes the root view itself here, so this field and getRoot() return
     * one and the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views exactly as given and checks none of them; bind is the path that ensures
     * each one was actually found in the tree.
     */
    public ActivityChatNotesBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chatTimeText,
            @NonNull TextView durationText,
            @NonNull ImageView avatarImage,
            @NonNull ImageView avatarPlaceholder,
            @NonNull ImageView profileImage,
            @NonNull TextView linkText,
            @NonNull TextView linkLabel,
            @NonNull TextView initialsText,
            @NonNull TextView nameText,
            @NonNull TextView locationText,
            @NonNull TextView endTimeText,
            @NonNull EditText notesInput,
            @NonNull LinearLayout rootLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.chatTimeText = chatTimeText;
        this.durationText = durationText;
        this.avatarImage = avatarImage;
        this.avatarPlaceholder = avatarPlaceholder;
        this.profileImage = profileImage;
        this.linkText = linkText;
        this.linkLabel = linkLabel;
        this.initialsText = initialsText;
        this.nameText = nameText;
        this.locationText = locationText;
        this.endTimeText = endTimeText;
        this.notesInput = notesInput;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatNotesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent type from which to build LayoutParams, so the
        // root's layout_ attributes take effect only once the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is still passed so that the inflater can build matching LayoutParams for the
        // root. The attach flag is always false here so that inflate returns the layout's own
        // root, which bind needs, rather than parent.
        View root = inflater.inflate(R.layout.activity_chat_notes, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; a call with attachToParent true and a
            // null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityChatNotesBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it names the view that
        // was not found.
        int id;
        // Each null lookup breaks out of this labelled block to the error path below; only a
        // complete set of found views reaches the return.
        missingId: {
            id = R.id.chat_time_text;
            // ViewBindings.findChildViewById searches the root's children and their subtrees, not
            // the root itself, and yields null when nothing matches.
            TextView chatTimeText = ViewBindings.findChildViewById(rootView, id);
            if (chatTimeText == null) {
                break missingId;
            }

            id = R.id.chat_duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.chat_avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.chat_avatar_placeholder;
            ImageView avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (avatarPlaceholder == null) {
                break missingId;
            }

            id = R.id.chat_profile_image;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.chat_link_text;
            TextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            id = R.id.chat_link_label;
            TextView linkLabel = ViewBindings.findChildViewById(rootView, id);
            if (linkLabel == null) {
                break missingId;
            }

            id = R.id.chat_initials_text;
            TextView initialsText = ViewBindings.findChildViewById(rootView, id);
            if (initialsText == null) {
                break missingId;
            }

            id = R.id.chat_name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.chat_location_text;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.chat_end_time_text;
            TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.chat_notes_input;
            EditText notesInput = ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Another root type throws
            // ClassCastException here even when every id was found.
            return new ActivityChatNotesBinding((LinearLayout) rootView, chatTimeText, durationText, avatarImage, avatarPlaceholder, profileImage, linkText, linkLabel, initialsText, nameText, locationText, endTimeText, notesInput, (LinearLayout) rootView, toolbar);
        }
        // Reached only by a break. getResourceName turns the integer id into its
        // package:type/entry name for the message, so a layout without chat_notes_input reports
        // that entry.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
