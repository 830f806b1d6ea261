package app.binding;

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
 * Holds a reference to every view of the detail form, so callers reach them without repeated
 * lookups. All fields are final and declared non-null, so every view must exist when an instance
 * is built, and no reference changes afterwards.
 */
public final class DetailFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ColoredCheckBox agreeCheckBox;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView captionText;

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

    /**
     * Unlike several list screens, the toolbar here is required, not nullable.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView websiteText;

    @NonNull
    public final ColoredButton actionButton;

    /**
     * Parameters follow a fixed positional order that differs from the field order above. Most are
     * TextView or ImageView, so swapping two of the same type still compiles and binds the wrong
     * view. For example, passing nameText in the addressText slot shows names where the address
     * belongs. When adding a view, add it at the same position in this list and in the
     * assignments.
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
        // Each argument is stored as given. Nothing here checks for null, so the @NonNull contract
        // rests on the caller.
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
    }

    /**
     * Returns the same ConstraintLayout given to the constructor on every call, typed as View to
     * satisfy ViewBinding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
