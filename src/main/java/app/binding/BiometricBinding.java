/*
 * Gives typed access to the views of layout fragment_more. inflate builds the tree and passes its
 * root to bind, which looks up 29 child views by id in a fixed order and gives them, with the
 * root, to the constructor. The constructor also copies two of those views into three more fields:
 * biometricLabel and statusText are the same object as biometricText, and profileImage is the same
 * object as avatarImage. The first id bind cannot find stops it with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

/**
 * View binding for layout fragment_more.
 */
public final class BiometricBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the root it receives to ScrollView, so a root of any other
     * class throws ClassCastException before the object exists.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView downloadsText;

    /**
     * Declared as a plain View, so the lookup accepts any View subclass carrying id
     * downloads_divider. The same holds for the other divider fields and for countIndicator.
     */
    @NonNull
    public final View downloadsDivider;

    @NonNull
    public final LinearLayout biometricLayout;

    /**
     * The same object is also stored in biometricLabel and statusText, so a change made through
     * any of the three fields affects one view.
     */
    @NonNull
    public final TextView biometricText;

    @NonNull
    public final TextView primaryItemText;

    @NonNull
    public final TextView extrasItemText;

    @NonNull
    public final View extrasDivider;

    /**
     * The view with id interviews_text must be a ColoredTextView or a subclass; a plain TextView
     * there makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ColoredTextView interviewsText;

    @NonNull
    public final RelativeLayout recentItemsLayout;

    @NonNull
    public final View recentItemsDivider;

    @NonNull
    public final ImageView sessionIndicator;

    @NonNull
    public final TextView menuHeaderText;

    @NonNull
    public final TextView rootTitleText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView profileItemText;

    @NonNull
    public final View countIndicator;

    @NonNull
    public final TextView navItemText;

    @NonNull
    public final ColoredTextView footerActionText;

    @NonNull
    public final RelativeLayout profileHeaderLayout;

    @NonNull
    public final TextView userIdItemText;

    @NonNull
    public final View userIdItemDivider;

    @NonNull
    public final TextView schoolNameText;

    @NonNull
    public final TextView schoolItemText;

    @NonNull
    public final View schoolItemDivider;

    @NonNull
    public final TextView sectionsText;

    @NonNull
    public final View sectionsDivider;

    @NonNull
    public final ColoredTextView documentsText;

    /**
     * Also stored in profileImage, which has no lookup of its own.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView versionText;

    /**
     * Not a constructor parameter; it is set from the biometricText argument.
     */
    @NonNull
    public final TextView biometricLabel;

    /**
     * Set from the avatarImage argument; no id is looked up for it.
     */
    @NonNull
    public final ImageView profileImage;

    /**
     * Set from the biometricText argument, like biometricLabel.
     */
    @NonNull
    public final TextView statusText;

    public BiometricBinding(@NonNull ScrollView rootView,
            @NonNull TextView downloadsText,
            @NonNull View downloadsDivider,
            @NonNull LinearLayout biometricLayout,
            @NonNull TextView biometricText,
            @NonNull TextView primaryItemText,
            @NonNull TextView extrasItemText,
            @NonNull View extrasDivider,
            @NonNull ColoredTextView interviewsText,
            @NonNull RelativeLayout recentItemsLayout,
            @NonNull View recentItemsDivider,
            @NonNull ImageView sessionIndicator,
            @NonNull TextView menuHeaderText,
            @NonNull TextView rootTitleText,
            @NonNull TextView userNameText,
            @NonNull TextView profileItemText,
            @NonNull View countIndicator,
            @NonNull TextView navItemText,
            @NonNull ColoredTextView footerActionText,
            @NonNull RelativeLayout profileHeaderLayout,
            @NonNull TextView userIdItemText,
            @NonNull View userIdItemDivider,
            @NonNull TextView schoolNameText,
            @NonNull TextView schoolItemText,
            @NonNull View schoolItemDivider,
            @NonNull TextView sectionsText,
            @NonNull View sectionsDivider,
            @NonNull ColoredTextView documentsText,
            @NonNull ImageView avatarImage,
            @NonNull TextView versionText) {
        this.rootView = rootView;
        this.downloadsText = downloadsText;
        this.downloadsDivider = downloadsDivider;
        this.biometricLayout = biometricLayout;
        this.biometricText = biometricText;
        this.primaryItemText = primaryItemText;
        this.extrasItemText = extrasItemText;
        this.extrasDivider = extrasDivider;
        this.interviewsText = interviewsText;
        this.recentItemsLayout = recentItemsLayout;
        this.recentItemsDivider = recentItemsDivider;
        this.sessionIndicator = sessionIndicator;
        this.menuHeaderText = menuHeaderText;
        this.rootTitleText = rootTitleText;
        this.userNameText = userNameText;
        this.profileItemText = profileItemText;
        this.countIndicator = countIndicator;
        this.navItemText = navItemText;
        this.footerActionText = footerActionText;
        this.profileHeaderLayout = profileHeaderLayout;
        this.userIdItemText = userIdItemText;
        this.userIdItemDivider = userIdItemDivider;
        this.schoolNameText = schoolNameText;
        this.schoolItemText = schoolItemText;
        this.schoolItemDivider = schoolItemDivider;
        this.sectionsText = sectionsText;
        this.sectionsDivider = sectionsDivider;
        this.documentsText = documentsText;
        this.avatarImage = avatarImage;
        this.versionText = versionText;
        // Each final field must be assigned exactly once here. These three lines copy parameters
        // rather than fields, so they give the same result wherever they sit in the constructor.
        this.biometricLabel = biometricText;
        this.profileImage = avatarImage;
        this.statusText = biometricText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView type rather than plain View, so callers can use it without a
        // cast.
        return rootView;
    }

    @NonNull
    public static BiometricBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and a false flag, so the root gets no layout params from a
        // container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BiometricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the flag false lets a given parent supply layout params while the call
        // still returns the ScrollView root itself rather than the parent. The root is added by
        // hand below when requested.
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        // A true flag with a null parent fails at addView, since parent is dereferenced there.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the binding wraps the same root whether or not it was
        // attached.
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static BiometricBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it still holds the id that was not
        // found.
        int id;
        // The labeled block lets each failed lookup jump straight to the error lines after it.
        // Reaching the return inside means all 29 views were found.
        missingId: {
            // Lookups run in this fixed order. If several ids are absent, only the first one in
            // this order is reported.
            id = R.id.downloads_text;
            // findChildViewById searches below rootView and does not match rootView itself, so the
            // root's own id cannot satisfy any lookup.
            TextView downloadsText = ViewBindings.findChildViewById(rootView, id);
            if (downloadsText == null) {
                break missingId;
            }

            id = R.id.downloads_divider;
            // A View-typed lookup accepts any view with this id, so this step can fail only if the
            // id is absent, never because of the view's class.
            View downloadsDivider = ViewBindings.findChildViewById(rootView, id);
            if (downloadsDivider == null) {
                break missingId;
            }

            id = R.id.biometric_layout;
            LinearLayout biometricLayout = ViewBindings.findChildViewById(rootView, id);
            if (biometricLayout == null) {
                break missingId;
            }

            id = R.id.biometric_text;
            // Found once here but stored in three fields by the constructor.
            TextView biometricText = ViewBindings.findChildViewById(rootView, id);
            if (biometricText == null) {
                break missingId;
            }

            id = R.id.primary_item_text;
            TextView primaryItemText = ViewBindings.findChildViewById(rootView, id);
            if (primaryItemText == null) {
                break missingId;
            }

            id = R.id.extras_item_text;
            TextView extrasItemText = ViewBindings.findChildViewById(rootView, id);
            if (extrasItemText == null) {
                break missingId;
            }

            id = R.id.extras_divider;
            View extrasDivider = ViewBindings.findChildViewById(rootView, id);
            if (extrasDivider == null) {
                break missingId;
            }

            id = R.id.interviews_text;
            // The generic result is cast at this assignment. A view of the wrong class raises
            // ClassCastException here, not the missing-view exception at the end.
            ColoredTextView interviewsText = ViewBindings.findChildViewById(rootView, id);
            if (interviewsText == null) {
                break missingId;
            }

            id = R.id.recent_items_layout;
            RelativeLayout recentItemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (recentItemsLayout == null) {
                break missingId;
            }

            id = R.id.recent_items_divider;
            View recentItemsDivider = ViewBindings.findChildViewById(rootView, id);
            if (recentItemsDivider == null) {
                break missingId;
            }

            id = R.id.session_indicator;
            ImageView sessionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (sessionIndicator == null) {
                break missingId;
            }

            id = R.id.menu_header_text;
            TextView menuHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (menuHeaderText == null) {
                break missingId;
            }

            id = R.id.root_title_text;
            TextView rootTitleText = ViewBindings.findChildViewById(rootView, id);
            if (rootTitleText == null) {
                break missingId;
            }

            id = R.id.user_name_text;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            id = R.id.profile_item_text;
            TextView profileItemText = ViewBindings.findChildViewById(rootView, id);
            if (profileItemText == null) {
                break missingId;
            }

            id = R.id.count_indicator;
            // Read as a plain View, like the dividers, so any view class is accepted.
            View countIndicator = ViewBindings.findChildViewById(rootView, id);
            if (countIndicator == null) {
                break missingId;
            }

            id = R.id.nav_item_text;
            TextView navItemText = ViewBindings.findChildViewById(rootView, id);
            if (navItemText == null) {
                break missingId;
            }

            id = R.id.footer_action_text;
            // Another ColoredTextView check, like the ones for interviews_text and documents_text.
            ColoredTextView footerActionText = ViewBindings.findChildViewById(rootView, id);
            if (footerActionText == null) {
                break missingId;
            }

            id = R.id.profile_header_layout;
            RelativeLayout profileHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileHeaderLayout == null) {
                break missingId;
            }

            id = R.id.user_id_item_text;
            TextView userIdItemText = ViewBindings.findChildViewById(rootView, id);
            if (userIdItemText == null) {
                break missingId;
            }

            id = R.id.user_id_item_divider;
            View userIdItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (userIdItemDivider == null) {
                break missingId;
            }

            id = R.id.school_name_text;
            TextView schoolNameText = ViewBindings.findChildViewById(rootView, id);
            if (schoolNameText == null) {
                break missingId;
            }

            id = R.id.school_item_text;
            TextView schoolItemText = ViewBindings.findChildViewById(rootView, id);
            if (schoolItemText == null) {
                break missingId;
            }

            id = R.id.school_item_divider;
            View schoolItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (schoolItemDivider == null) {
                break missingId;
            }

            id = R.id.sections_text;
            TextView sectionsText = ViewBindings.findChildViewById(rootView, id);
            if (sectionsText == null) {
                break missingId;
            }

            id = R.id.sections_divider;
            View sectionsDivider = ViewBindings.findChildViewById(rootView, id);
            if (sectionsDivider == null) {
                break missingId;
            }

            id = R.id.documents_text;
            ColoredTextView documentsText = ViewBindings.findChildViewById(rootView, id);
            if (documentsText == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            // This single lookup becomes both avatarImage and profileImage in the constructor.
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly. Many
            // neighbouring parameters share a type (TextView, View), so a swap would still compile
            // but put the wrong view in a field.
            return new BiometricBinding((ScrollView) rootView, downloadsText, downloadsDivider, biometricLayout, biometricText, primaryItemText, extrasItemText, extrasDivider, interviewsText, recentItemsLayout, recentItemsDivider, sessionIndicator, menuHeaderText, rootTitleText, userNameText, profileItemText, countIndicator, navItemText, footerActionText, profileHeaderLayout, userIdItemText, userIdItemDivider, schoolNameText, schoolItemText, schoolItemDivider, sectionsText, sectionsDivider, documentsText, avatarImage, versionText);
        }
        // Reached only through a break, when id names the first missing view; getResourceName
        // gives its package:type/entry form.
        String missingName = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the name appended. For example, a layout lacking
        // version_text yields a message ending in :id/version_text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
