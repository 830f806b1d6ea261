/*
 * Holds final references to the views of the activity_job_filter layout and builds them either
 * from a LayoutInflater or from an already inflated view. inflate creates the view tree and hands
 * its root to bind, which looks up each required child under that root, stops at the first one
 * that is absent and throws with its resource name, and otherwise passes them all to the
 * constructor. The constructor stores them and also fills a second set of fields that point at
 * some of the same views, plus two found by plain findViewById, so several fields can refer to one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.torlator.csmandroid.R;
import android.widget.CheckBox;
import android.widget.CheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredCheckBox;
import com.torlator.sympcore.ui.widgets.ColoredSwitch;

/**
 * Final and holding nothing but view references; instances come from the constructor or from the
 * static inflate and bind factories.
 */
public final class DetailFormBinding implements ViewBinding {

    /**
     * bind casts the view it is given to ConstraintLayout only after every child lookup succeeds,
     * so a root of another class fails with ClassCastException rather than with the missing-view
     * message.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView avatarImage;

    /**
     * Also exposed as notInterestedCheckBox. bind assigns its lookup straight to ColoredCheckBox,
     * so a view of another class under agree_check_box throws ClassCastException at that lookup.
     */
    @NonNull
    public final ColoredCheckBox agreeCheckBox;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView captionText;

    /**
     * Also reachable as showMeSpinner; both fields hold the same Spinner object.
     */
    @NonNull
    public final Spinner categorySpinner;

    @NonNull
    public final TextView companyText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView endText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ColoredSwitch enableSwitch;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView mapImage;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView notesText;

    /**
     * Also exposed as notAppliedCheckBox, so a change made through either name affects the same
     * view.
     */
    @NonNull
    public final ColoredCheckBox notifyCheckBox;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView roleText;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final TextView speakerText;

    @NonNull
    public final TextView startText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView websiteText;

    /**
     * The first view bind checks, so it is the one named when rootView has no children to search.
     */
    @NonNull
    public final ColoredButton actionButton;

        /**
         * The fields from here down to showMeSpinner are second names: every one except
         * workAuthText and locationTitle is set to a view the constructor already stored under
         * another field, so no extra view exists for them.
         */
        @NonNull
    public final TextView classLevelPicksText;

    @NonNull
    public final TextView industryPicksText;

    @NonNull
    public final TextView jobFunctionPicksText;

    @NonNull
    public final TextView jobTypePicksText;

    @NonNull
    public final TextView majorPicksText;

    @NonNull
    public final TextView remoteOnsitePicksText;

    @NonNull
    public final TextView workAuthPicksText;

    /**
     * Unlike the other fields, this one is not a constructor argument; the constructor finds it by
     * R.id.work_auth_text under rootView, and bind's required-view checks do not include that id.
     */
    @NonNull
    public final TextView workAuthText;

    /**
     * Found the same way as workAuthText, by R.id.location_title under rootView during
     * construction.
     */
    @NonNull
    public final TextView locationTitle;

    /**
     * Declared as the platform CheckBox but assigned notifyCheckBox; the assignment compiles only
     * because ColoredCheckBox is a CheckBox subtype, so callers see it through the narrower
     * CheckBox API.
     */
    @NonNull
    public final CheckBox notAppliedCheckBox;

    @NonNull
    public final CheckBox notInterestedCheckBox;

    /**
     * The same Spinner as categorySpinner; reading the selection through either field gives the
     * same result.
     */
    @NonNull
    public final Spinner showMeSpinner;

    /**
     * Takes every required view in the order bind passes them. Many neighbouring parameters are
     * TextViews or ImageViews, so reordering either this list or the call in bind still compiles
     * and silently binds views to the wrong fields; keep the two in step.
     */
    public DetailFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull ColoredButton actionButton, @NonNull TextView addressText,
            @NonNull ImageView avatarImage, @NonNull TextView captionText,
            @NonNull TextView companyText, @NonNull TextView countText,
            @NonNull TextView dateText, @NonNull TextView descriptionText,
            @NonNull TextView durationText, @NonNull TextView emailText,
            @NonNull LinearLayout contentLayout, @NonNull ColoredCheckBox agreeCheckBox,
            @NonNull TextView endText, @NonNull ImageView badgeImage, @NonNull TextView errorText,
            @NonNull TextView helperText, @NonNull ImageView bannerImage,
            @NonNull TextView hintText, @NonNull TextView labelText, @NonNull ImageView iconImage,
            @NonNull TextView locationText, @NonNull TextView moreText,
            @NonNull ImageView logoImage, @NonNull TextView nameText, @NonNull ImageView mapImage,
            @NonNull TextView noteText, @NonNull ColoredCheckBox notifyCheckBox,
            @NonNull TextView notesText, @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout sectionLayout, @NonNull TextView phoneText,
            @NonNull ImageView photoImage, @NonNull TextView priceText,
            @NonNull ColoredSwitch enableSwitch, @NonNull TextView roleText,
            @NonNull Spinner categorySpinner, @NonNull TextView speakerText,
            @NonNull TextView startText, @NonNull TextView statusText,
            @NonNull TextView subtitleText, @NonNull TextView timeText,
            @NonNull ImageView thumbnailImage, @NonNull TextView titleText,
            @NonNull TextView websiteText, @NonNull RelativeLayout overlayLayout,
            @NonNull Toolbar toolbar) {
        // The direct assignments come first; the second-name fields below reuse some of these same
        // parameters, and as final fields they can only be set here in the constructor.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.addressText = addressText;
        this.avatarImage = avatarImage;
        this.captionText = captionText;
        this.companyText = companyText;
        this.countText = countText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.durationText = durationText;
        this.emailText = emailText;
        this.contentLayout = contentLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.endText = endText;
        this.badgeImage = badgeImage;
        this.errorText = errorText;
        this.helperText = helperText;
        this.bannerImage = bannerImage;
        this.hintText = hintText;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.locationText = locationText;
        this.moreText = moreText;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.mapImage = mapImage;
        this.noteText = noteText;
        this.notifyCheckBox = notifyCheckBox;
        this.notesText = notesText;
        this.footerLayout = footerLayout;
        this.sectionLayout = sectionLayout;
        this.phoneText = phoneText;
        this.photoImage = photoImage;
        this.priceText = priceText;
        this.enableSwitch = enableSwitch;
        this.roleText = roleText;
        this.categorySpinner = categorySpinner;
        this.speakerText = speakerText;
        this.startText = startText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.websiteText = websiteText;
        this.overlayLayout = overlayLayout;
        this.toolbar = toolbar;
        // The names the apply listener reads are the picker rows' texts, the ocr spinner and the
        // two check boxes that the screen itself fills and restores.
        this.classLevelPicksText = titleText;
        this.industryPicksText = labelText;
        this.jobFunctionPicksText = statusText;
        this.jobTypePicksText = emailText;
        this.majorPicksText = addressText;
        this.remoteOnsitePicksText = errorText;
        this.workAuthPicksText = companyText;
        // View.findViewById checks rootView itself and all its descendants, unlike the child-only
        // lookups in bind.
        this.workAuthText = rootView.findViewById(R.id.work_auth_text);
        this.locationTitle = rootView.findViewById(R.id.location_title);
        this.notAppliedCheckBox = notifyCheckBox;
        this.notInterestedCheckBox = agreeCheckBox;
        this.showMeSpinner = categorySpinner;
}

    /**
     * Returns the ConstraintLayout root, which is the view inflate adds to a parent when asked.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // ---- inflate/bind: added for the layout activity_job_filter ----

    @NonNull
    public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the layout root's layout_ attributes are not turned into
        // LayoutParams and the view is left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since the view is added with
     * parent.addView after inflation.
     */
    @NonNull
    public static DetailFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true: the parent then only
        // supplies LayoutParams, and the call returns the inflated root rather than the parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_job_filter, parent, false);
        if (attachToParent) {
            // Runs before bind, so if a required view is absent the root is already in parent when
            // the exception is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static DetailFormBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it holds the id that was just found
        // absent; it is read after the labeled block.
        int id;
        // A labeled block used as a forward jump: break missingId skips the return and lands on
        // the exception code, and only the return inside the block leaves normally.
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants but not rootView itself, and it returns null if rootView is not a
            // ViewGroup, so a non-group root fails here and is reported as action_button.
            id = R.id.action_button;
            ColoredButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.company_text;
            TextView companyText = ViewBindings.findChildViewById(rootView, id);
            if (companyText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // Example: if the layout lacks only email_text, the nine lookups above succeed, id
            // becomes R.id.email_text, this check breaks, and the message reads "Missing required
            // view with ID: " followed by that id's package-qualified name ending in
            // id/email_text.
            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The declared variable type fixes the inferred generic type, so a view of another
            // class under this id throws ClassCastException here instead of being reported as
            // absent.
            id = R.id.agree_check_box;
            ColoredCheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.end_text;
            TextView endText = ViewBindings.findChildViewById(rootView, id);
            if (endText == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.helper_text;
            TextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            id = R.id.banner_image;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.location_text;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.more_text;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.map_image;
            ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
            if (mapImage == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.notify_check_box;
            ColoredCheckBox notifyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (notifyCheckBox == null) {
                break missingId;
            }

            id = R.id.notes_text;
            TextView notesText = ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.section_layout;
            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = R.id.phone_text;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.photo_image;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The same rule applies to the ColoredSwitch: the view under enable_switch must be
            // that class or a subclass.
            id = R.id.enable_switch;
            ColoredSwitch enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = R.id.role_text;
            TextView roleText = ViewBindings.findChildViewById(rootView, id);
            if (roleText == null) {
                break missingId;
            }

            // This spinner also backs showMeSpinner once the constructor runs.
            id = R.id.category_spinner;
            Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = R.id.speaker_text;
            TextView speakerText = ViewBindings.findChildViewById(rootView, id);
            if (speakerText == null) {
                break missingId;
            }

            id = R.id.start_text;
            TextView startText = ViewBindings.findChildViewById(rootView, id);
            if (startText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            // Also backs classLevelPicksText, so a layout without title_text fails binding for
            // both fields.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.website_text;
            TextView websiteText = ViewBindings.findChildViewById(rootView, id);
            if (websiteText == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            // The final check. The order of checks decides which id is named when several are
            // absent, because only the first break is reported.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; the cast to
            // ConstraintLayout happens only here, after every child has been found.
            return new DetailFormBinding((ConstraintLayout) rootView, actionButton, addressText, avatarImage, captionText, companyText, countText, dateText, descriptionText, durationText, emailText, contentLayout, agreeCheckBox, endText, badgeImage, errorText, helperText, bannerImage, hintText, labelText, iconImage, locationText, moreText, logoImage, nameText, mapImage, noteText, notifyCheckBox, notesText, footerLayout, sectionLayout, phoneText, photoImage, priceText, enableSwitch, roleText, categorySpinner, speakerText, startText, statusText, subtitleText, timeText, thumbnailImage, titleText, websiteText, overlayLayout, toolbar);
        }
        // getResourceName turns the numeric id left in id into its package:type/entry name for the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the absent view; callers see only the first absent id,
        // never a list of all of them.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
