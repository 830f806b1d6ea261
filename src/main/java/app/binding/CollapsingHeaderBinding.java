/*
 * Inflates one layout, collects its required child views, and exposes them as public final fields
 * of an immutable holder. inflate looks each child up in a fixed sequence, every lookup nested
 * inside the null check of the one before, and records the id being tried in a local; the first
 * lookup that comes back null drops control out of the nesting to a NullPointerException naming
 * that id's resource. Only a complete chain reaches the constructor, which stores the 55 views,
 * gives three of them second names, and finds 17 more by R.id without checking them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.util.io.IoHelpers;

import com.torlator.csmandroid.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.torlator.csmandroid.ui.SympMessageLayout;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

/**
 * The constructor is public and does no null checks on its 55 view arguments, so the non-null
 * guarantee for those fields holds only for bindings made by inflate; a binding built directly
 * carries whatever the caller passed. All fields are public and final, so readers use them
 * directly and none can be reassigned after construction.
 */
public final class CollapsingHeaderBinding implements ViewBinding {
    /**
     * Passed first, returned by getRoot, and used by the constructor as the starting point of
     * every findViewById call at its end, so it must be non-null before those calls run.
     */
    public final RelativeLayout rootLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView headerTitle;
    public final LinearLayout headerRow;
    public final LinearLayout headerSubRow;
    public final ProgressBar loadingBar;
    public final ColoredTextView summaryText;
    public final CoordinatorLayout bottomCoordinator;
    public final LinearLayout detailRow;
    public final LinearLayout detailRowTwo;
    public final LinearLayout detailRowThree;
    public final LinearLayout detailRowFour;
    public final TextView detailLabel;
    public final LinearLayout detailRowFive;
    public final ColoredTextView detailValue;
    public final LinearLayout detailRowSix;
    public final TextView detailCaption;
    public final LinearLayout detailRowSeven;
    public final ImageView detailIcon;
    public final ColoredTextView detailText;
    public final TextView detailSubtitle;
    public final LinearLayout detailRowEight;
    public final ImageView detailImage;
    public final ImageView detailBadge;
    public final TextView detailTitleOne;
    /**
     * The same object is later stored as joinInfoText, so text or visibility set through either
     * field changes one single view.
     */
    public final TextView detailTitleTwo;
    public final RelativeLayout videoContainer;
    /**
     * Shared with joinInfoToggle: both fields end up pointing at this one ColoredTextView
     * instance.
     */
    public final ColoredTextView videoTitle;
    public final YouTubePlayerView videoPlayer;
    public final ColoredTextView videoCaption;
    public final LinearLayout videoRow;
    public final ImageView videoIcon;
    public final LinearLayout mediaRow;
    public final LinearLayout mediaRowTwo;
    public final TextView mediaLabel;
    /**
     * rsvpButton is assigned this same reference, so a click listener set through one field
     * replaces any set through the other, because a view holds only one click listener at a time.
     */
    public final ColoredButton joinButton;
    public final RelativeLayout eventContainer;
    public final LinearLayout eventRow;
    public final TextView eventTitle;
    public final TextView eventDate;
    public final TextView eventTime;
    public final TextView eventLocation;
    public final LinearLayout eventRowTwo;
    public final ColoredTextView eventDescription;
    public final ColoredTextView eventSubtitle;
    public final LinearLayout speakerRow;
    public final ImageView speakerImage;
    public final ImageView speakerAvatar;
    public final TextView speakerName;
    public final TextView speakerRole;
    public final SympMessageLayout messageLayout;
    public final RelativeLayout messageContainer;
    public final ImageView messageIcon;
    public final Toolbar appToolbar;
    public final AppBarLayout appBar;
    /** Names the event screens use for three of the views above. */
    public final ColoredButton rsvpButton;
    public final TextView joinInfoText;
    public final ColoredTextView joinInfoToggle;
    /** RSVP status, info session and link views, looked up by their own ids. */
    public final LinearLayout rsvpStatusContainer;
    /**
     * This field and every field through linkRow come from findViewById, which returns null when
     * the root's hierarchy has no view with the id; nothing checks them, so each may be null and
     * callers should test before use.
     */
    public final ImageView rsvpConfirmedIcon;
    public final ImageView waitlistIcon;
    public final TextView rsvpStatusTitle;
    public final TextView rsvpStatusMessage;
    public final LinearLayout rsvpActions;
    public final TextView editRsvpButton;
    public final TextView cancelRsvpButton;
    public final LinearLayout rsvpButtonContainer;
    public final LinearLayout infoSessionRow;
    public final ImageView recruiterBadge;
    public final LinearLayout disableDaysRow;
    public final TextView disableDaysText;
    public final LinearLayout slotsRow;
    public final TextView slotsText;
    public final LinearLayout joinInfoRow;
    public final LinearLayout linkRow;

    /**
     * Requires a non-null rootLayout, because the findViewById calls at the end dereference it;
     * every other argument is stored as given. The 55 parameters follow the order of the first 55
     * fields, and the final call in inflate must pass its locals in that same order; since many
     * neighbours share a type, such as eventTitle, eventDate, eventTime and eventLocation, a swap
     * would compile and bind the wrong views.
     */
    public CollapsingHeaderBinding(RelativeLayout rootLayout, CollapsingToolbarLayout collapsingToolbar,
            TextView headerTitle, LinearLayout headerRow, LinearLayout headerSubRow,
            ProgressBar loadingBar, ColoredTextView summaryText, CoordinatorLayout bottomCoordinator,
            LinearLayout detailRow, LinearLayout detailRowTwo, LinearLayout detailRowThree,
            LinearLayout detailRowFour, TextView detailLabel, LinearLayout detailRowFive,
            ColoredTextView detailValue, LinearLayout detailRowSix, TextView detailCaption,
            LinearLayout detailRowSeven, ImageView detailIcon, ColoredTextView detailText,
            TextView detailSubtitle, LinearLayout detailRowEight, ImageView detailImage,
            ImageView detailBadge, TextView detailTitleOne, TextView detailTitleTwo,
            RelativeLayout videoContainer, ColoredTextView videoTitle, YouTubePlayerView videoPlayer,
            ColoredTextView videoCaption, LinearLayout videoRow, ImageView videoIcon,
            LinearLayout mediaRow, LinearLayout mediaRowTwo, TextView mediaLabel,
            ColoredButton joinButton, RelativeLayout eventContainer, LinearLayout eventRow,
            TextView eventTitle, TextView eventDate, TextView eventTime, TextView eventLocation,
            LinearLayout eventRowTwo, ColoredTextView eventDescription, ColoredTextView eventSubtitle,
            LinearLayout speakerRow, ImageView speakerImage, ImageView speakerAvatar,
            TextView speakerName, TextView speakerRole, SympMessageLayout messageLayout,
            RelativeLayout messageContainer, ImageView messageIcon, Toolbar appToolbar, AppBarLayout appBar) {
        // Plain reference assignments; because the fields are final each can be set only here, so
        // nothing after construction can replace a null or mismatched view.
        this.rootLayout = rootLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.headerTitle = headerTitle;
        this.headerRow = headerRow;
        this.headerSubRow = headerSubRow;
        this.loadingBar = loadingBar;
        this.summaryText = summaryText;
        this.bottomCoordinator = bottomCoordinator;
        this.detailRow = detailRow;
        this.detailRowTwo = detailRowTwo;
        this.detailRowThree = detailRowThree;
        this.detailRowFour = detailRowFour;
        this.detailLabel = detailLabel;
        this.detailRowFive = detailRowFive;
        this.detailValue = detailValue;
        this.detailRowSix = detailRowSix;
        this.detailCaption = detailCaption;
        this.detailRowSeven = detailRowSeven;
        this.detailIcon = detailIcon;
        this.detailText = detailText;
        this.detailSubtitle = detailSubtitle;
        this.detailRowEight = detailRowEight;
        this.detailImage = detailImage;
        this.detailBadge = detailBadge;
        this.detailTitleOne = detailTitleOne;
        this.detailTitleTwo = detailTitleTwo;
        this.videoContainer = videoContainer;
        this.videoTitle = videoTitle;
        this.videoPlayer = videoPlayer;
        this.videoCaption = videoCaption;
        this.videoRow = videoRow;
        this.videoIcon = videoIcon;
        this.mediaRow = mediaRow;
        this.mediaRowTwo = mediaRowTwo;
        this.mediaLabel = mediaLabel;
        this.joinButton = joinButton;
        this.eventContainer = eventContainer;
        this.eventRow = eventRow;
        this.eventTitle = eventTitle;
        this.eventDate = eventDate;
        this.eventTime = eventTime;
        this.eventLocation = eventLocation;
        this.eventRowTwo = eventRowTwo;
        this.eventDescription = eventDescription;
        this.eventSubtitle = eventSubtitle;
        this.speakerRow = speakerRow;
        this.speakerImage = speakerImage;
        this.speakerAvatar = speakerAvatar;
        this.speakerName = speakerName;
        this.speakerRole = speakerRole;
        this.messageLayout = messageLayout;
        this.messageContainer = messageContainer;
        this.messageIcon = messageIcon;
        this.appToolbar = appToolbar;
        this.appBar = appBar;
        // The aliases copy parameter references rather than doing new lookups, so rsvpButton ==
        // joinButton, joinInfoText == detailTitleTwo and joinInfoToggle == videoTitle all hold as
        // identity comparisons, and none of the three can be null when the binding comes from
        // inflate.
        this.rsvpButton = joinButton;
        this.joinInfoText = detailTitleTwo;
        this.joinInfoToggle = videoTitle;
        // findViewById searches rootLayout and its descendants once, here, and returns the first
        // view whose id matches; views added to the hierarchy later are not picked up. Its generic
        // return is cast implicitly to each field's type, so a view of another class at one of
        // these R.id values throws ClassCastException during construction.
        this.rsvpStatusContainer = rootLayout.findViewById(R.id.rsvp_status_container);
        this.rsvpConfirmedIcon = rootLayout.findViewById(R.id.rsvp_confirmed_icon);
        this.waitlistIcon = rootLayout.findViewById(R.id.waitlist_icon);
        this.rsvpStatusTitle = rootLayout.findViewById(R.id.rsvp_status_title);
        this.rsvpStatusMessage = rootLayout.findViewById(R.id.rsvp_status_message);
        this.rsvpActions = rootLayout.findViewById(R.id.rsvp_actions);
        this.editRsvpButton = rootLayout.findViewById(R.id.edit_rsvp_button);
        this.cancelRsvpButton = rootLayout.findViewById(R.id.cancel_rsvp_button);
        // A missing id here does not stop construction the way a missing view stops inflate: the
        // field is simply left null and the remaining lookups still run.
        this.rsvpButtonContainer = rootLayout.findViewById(R.id.rsvp_button_container);
        this.infoSessionRow = rootLayout.findViewById(R.id.info_session_row);
        this.recruiterBadge = rootLayout.findViewById(R.id.recruiter_badge);
        this.disableDaysRow = rootLayout.findViewById(R.id.disable_days_row);
        this.disableDaysText = rootLayout.findViewById(R.id.disable_days_text);
        this.slotsRow = rootLayout.findViewById(R.id.slots_row);
        this.slotsText = rootLayout.findViewById(R.id.slots_text);
        this.joinInfoRow = rootLayout.findViewById(R.id.join_info_row);
        // linkRow is the last lookup; the constructor ends here with no pass that validates any of
        // these 17 fields.
        this.linkRow = rootLayout.findViewById(R.id.link_row);
    }

    /**
     * Always returns the stored rootLayout; for a binding from inflate this is the inflated root
     * itself, and it is also the view added to the parent when attachToParent was true.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment; the inflater then has no parent to build the
     * root's layout params from, so the caller must add getRoot() to a container itself and supply
     * params there if needed.
     */
    public static CollapsingHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Either returns a fully populated binding or throws; it never returns null. Preconditions:
     * inflater is non-null, and parent is non-null whenever attachToParent is true, because
     * addView is called on it. A missing view produces a NullPointerException and a child of the
     * wrong class produces a ClassCastException, both thrown straight to the caller.
     */
    public static CollapsingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true; a non-null parent
        // still lets the inflater create layout params for the root, and attachment is done by
        // hand below so that this call returns the new root rather than the parent.
        View root = inflater.inflate(2131492908, parent, false);
        // Attachment happens before any child lookup, so if a required view is absent the
        // exception is thrown with the root already added to parent, and the caller is left with a
        // child in that container it holds no binding for.
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the id of the lookup in progress: each step writes it just before
        // calling findChildViewById with the same literal, so when a check fails the throw at the
        // end reports exactly that view. The literal appears twice per step and both copies must
        // change together, or the message would name a different resource than the one that was
        // absent.
        int id = 2131296486;
        // Casting null does not throw in Java, so an absent view reaches the null check below as
        // null; a view that exists but is not a CollapsingToolbarLayout fails the cast itself with
        // ClassCastException, which bypasses the missing-view message entirely.
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) IoHelpers.findChildViewById(root, 2131296486);
        // Every later lookup sits inside this if, so a null here skips all remaining lookups and
        // the constructor call and falls straight through to the code after the nesting.
        if (collapsingToolbar != null) {
            id = 2131296755;
            // Worked example: if this lookup returns null, id was just set to 2131296755, control
            // leaves every enclosing block, and getResourceName(2131296755) supplies the name in
            // the exception; the views after this one are never searched for.
            TextView headerTitle = (TextView) IoHelpers.findChildViewById(root, 2131296755);
            if (headerTitle != null) {
                id = 2131296767;
                LinearLayout headerRow = (LinearLayout) IoHelpers.findChildViewById(root, 2131296767);
                if (headerRow != null) {
                    id = 2131296768;
                    LinearLayout headerSubRow = (LinearLayout) IoHelpers.findChildViewById(root, 2131296768);
                    if (headerSubRow != null) {
                        id = 2131296769;
                        // loadingBar is only found and stored; nothing in this method sets its
                        // visibility or progress, so its initial state comes entirely from the
                        // inflated layout.
                        ProgressBar loadingBar = (ProgressBar) IoHelpers.findChildViewById(root, 2131296769);
                        if (loadingBar != null) {
                            id = 2131296770;
                            // The cast is to ColoredTextView specifically; a view of some other
                            // class at this id, even one that displays text, fails with
                            // ClassCastException rather than the missing-view message.
                            ColoredTextView summaryText = (ColoredTextView) IoHelpers.findChildViewById(root, 2131296770);
                            if (summaryText != null) {
                                id = 2131296771;
                                // bottomCoordinator is a child found by id, while the root is cast
                                // to RelativeLayout at the end, so this CoordinatorLayout and the
                                // root are always two different views.
                                CoordinatorLayout bottomCoordinator = (CoordinatorLayout) IoHelpers.findChildViewById(root, 2131296771);
                                if (bottomCoordinator != null) {
                                    id = 2131296772;
                                    // Each lookup starts again from root and does not depend on
                                    // the one before, so the nesting imposes only a reporting
                                    // order: when several views are absent, the one earliest in
                                    // this sequence is the one named.
                                    LinearLayout detailRow = (LinearLayout) IoHelpers.findChildViewById(root, 2131296772);
                                    if (detailRow != null) {
                                        id = 2131296773;
                                        // detailRow through detailRowEight are eight LinearLayouts
                                        // interleaved with the views between them; because they
                                        // share one type, a layout with two of their ids swapped
                                        // passes every cast and binds rows to the wrong fields
                                        // without any error.
                                        LinearLayout detailRowTwo = (LinearLayout) IoHelpers.findChildViewById(root, 2131296773);
                                        if (detailRowTwo != null) {
                                            id = 2131296774;
                                            LinearLayout detailRowThree = (LinearLayout) IoHelpers.findChildViewById(root, 2131296774);
                                            if (detailRowThree != null) {
                                                id = 2131296775;
                                                LinearLayout detailRowFour = (LinearLayout) IoHelpers.findChildViewById(root, 2131296775);
                                                if (detailRowFour != null) {
                                                    id = 2131296776;
                                                    TextView detailLabel = (TextView) IoHelpers.findChildViewById(root, 2131296776);
                                                    if (detailLabel != null) {
                                                        id = 2131296777;
                                                        LinearLayout detailRowFive = (LinearLayout) IoHelpers.findChildViewById(root, 2131296777);
                                                        if (detailRowFive != null) {
                                                            id = 2131296778;
                                                            ColoredTextView detailValue = (ColoredTextView) IoHelpers.findChildViewById(root, 2131296778);
                                                            if (detailValue != null) {
                                                                id = 2131296779;
                                                                LinearLayout detailRowSix = (LinearLayout) IoHelpers.findChildViewById(root, 2131296779);
                                                                if (detailRowSix != null) {
                                                                    id = 2131296780;
                                                                    TextView detailCaption = (TextView) IoHelpers.findChildViewById(root, 2131296780);
                                                                    if (detailCaption != null) {
                                                                        id = 2131296781;
                                                                        LinearLayout detailRowSeven = (LinearLayout) IoHelpers.findChildViewById(root, 2131296781);
                                                                        if (detailRowSeven != null) {
                                                                            id = 2131296782;
                                                                            ImageView detailIcon = (ImageView) IoHelpers.findChildViewById(root, 2131296782);
                                                                            if (detailIcon != null) {
                                                                                id = 2131296783;
                                                                                ColoredTextView detailText = (ColoredTextView) IoHelpers.findChildViewById(root, 2131296783);
                                                                                if (detailText != null) {
                                                                                    id = 2131296784;
                                                                                    TextView detailSubtitle = (TextView) IoHelpers.findChildViewById(root, 2131296784);
                                                                                    if (detailSubtitle != null) {
                                                                                        id = 2131296785;
                                                                                        LinearLayout detailRowEight = (LinearLayout) IoHelpers.findChildViewById(root, 2131296785);
                                                                                        if (detailRowEight != null) {
                                                                                            id = 2131296786;
                                                                                            // Each local is scoped to its own if block, which is
                                                                                            // why the constructor call sits at the innermost
                                                                                            // level: only there are all 54 kept locals in scope
                                                                                            // at once.
                                                                                            ImageView detailImage = (ImageView) IoHelpers.findChildViewById(root, 2131296786);
                                                                                            if (detailImage != null) {
                                                                                                // Unkept views still get their id recorded before
                                                                                                // the check, so if one is absent the exception names
                                                                                                // it just as it would a kept view.
                                                                                                id = 2131296787;
                                                                                                // required child that the binding does not keep
                                                                                                if ((RelativeLayout) IoHelpers.findChildViewById(root, 2131296787) != null) {
                                                                                                    // The reference from the check above is not held
                                                                                                    // anywhere, so code that needs that RelativeLayout
                                                                                                    // later has to find it again from getRoot().
                                                                                                    id = 2131296788;
                                                                                                    ImageView detailBadge = (ImageView) IoHelpers.findChildViewById(root, 2131296788);
                                                                                                    if (detailBadge != null) {
                                                                                                        id = 2131296789;
                                                                                                        TextView detailTitleOne = (TextView) IoHelpers.findChildViewById(root, 2131296789);
                                                                                                        if (detailTitleOne != null) {
                                                                                                            id = 2131296790;
                                                                                                            // detailTitleTwo is also exposed as joinInfoText by
                                                                                                            // the constructor; a failure at this step therefore
                                                                                                            // affects both names, since neither has a separate
                                                                                                            // lookup.
                                                                                                            TextView detailTitleTwo = (TextView) IoHelpers.findChildViewById(root, 2131296790);
                                                                                                            if (detailTitleTwo != null) {
                                                                                                                id = 2131296791;
                                                                                                                RelativeLayout videoContainer = (RelativeLayout) IoHelpers.findChildViewById(root, 2131296791);
                                                                                                                if (videoContainer != null) {
                                                                                                                    id = 2131296792;
                                                                                                                    // videoTitle becomes joinInfoToggle in the
                                                                                                                    // constructor as well, so this single lookup backs
                                                                                                                    // two public fields.
                                                                                                                    ColoredTextView videoTitle = (ColoredTextView) IoHelpers.findChildViewById(root, 2131296792);
                                                                                                                    if (videoTitle != null) {
                                                                                                                        id = 2131296793;
                                                                                                                        // The player view from the androidyoutubeplayer
                                                                                                                        // library is only located and stored here; nothing
                                                                                                                        // in this method initializes, configures or starts
                                                                                                                        // the player.
                                                                                                                        YouTubePlayerView videoPlayer = (YouTubePlayerView) IoHelpers.findChildViewById(root, 2131296793);
                                                                                                                        if (videoPlayer != null) {
                                                                                                                            id = 2131296794;
                                                                                                                            // videoCaption is cast to ColoredTextView like
                                                                                                                            // videoTitle, and the two are adjacent in the
                                                                                                                            // argument list with the YouTubePlayerView between
                                                                                                                            // them, so the player's distinct type guards against
                                                                                                                            // swapping those two.
                                                                                                                            ColoredTextView videoCaption = (ColoredTextView) IoHelpers.findChildViewById(root, 2131296794);
                                                                                                                            if (videoCaption != null) {
                                                                                                                                id = 2131296795;
                                                                                                                                LinearLayout videoRow = (LinearLayout) IoHelpers.findChildViewById(root, 2131296795);
                                                                                                                                if (videoRow != null) {
                                                                                                                                    id = 2131296796;
                                                                                                                                    ImageView videoIcon = (ImageView) IoHelpers.findChildViewById(root, 2131296796);
                                                                                                                                    if (videoIcon != null) {
                                                                                                                                        id = 2131296797;
                                                                                                                                        LinearLayout mediaRow = (LinearLayout) IoHelpers.findChildViewById(root, 2131296797);
                                                                                                                                        if (mediaRow != null) {
                                                                                                                                            id = 2131296798;
                                                                                                                                            // required child that the binding does not keep
                                                                                                                                            if ((TextView) IoHelpers.findChildViewById(root, 2131296798) != null) {
                                                                                                                                                id = 2131296799;
                                                                                                                                                LinearLayout mediaRowTwo = (LinearLayout) IoHelpers.findChildViewById(root, 2131296799);
                                                                                                                                                if (mediaRowTwo != null) {
                                                                                                                                                    id = 2131296800;
                                                                                                                                                    TextView mediaLabel = (TextView) IoHelpers.findChildViewById(root, 2131296800);
                                                                                                                                                    if (mediaLabel != null) {
                                                                                                                                                        id = 2131296801;
                                                                                                                                                        // The cast is to ColoredButton; this lookup is also
                                                                                                                                                        // the only source of rsvpButton, which the
                                                                                                                                                        // constructor copies from this parameter.
                                                                                                                                                        ColoredButton joinButton = (ColoredButton) IoHelpers.findChildViewById(root, 2131296801);
                                                                                                                                                        if (joinButton != null) {
                                                                                                                                                            id = 2131296802;
                                                                                                                                                            // eventContainer is a RelativeLayout child distinct
                                                                                                                                                            // from the root, even though both have the same
                                                                                                                                                            // class; the root comes from the inflater, not from
                                                                                                                                                            // a lookup.
                                                                                                                                                            RelativeLayout eventContainer = (RelativeLayout) IoHelpers.findChildViewById(root, 2131296802);
                                                                                                                                                            if (eventContainer != null) {
                                                                                                                                                                id = 2131296803;
                                                                                                                                                                LinearLayout eventRow = (LinearLayout) IoHelpers.findChildViewById(root, 2131296803);
                                                                                                                                                                if (eventRow != null) {
                                                                                                                                                                    // The next check casts to the androidx
                                                                                                                                                                    // NestedScrollView, so a framework ScrollView at
                                                                                                                                                                    // this id would throw ClassCastException even though
                                                                                                                                                                    // both scroll.
                                                                                                                                                                    id = 2131296804;
                                                                                                                                                                    // required child that the binding does not keep
                                                                                                                                                                    if ((NestedScrollView) IoHelpers.findChildViewById(root, 2131296804) != null) {
                                                                                                                                                                        id = 2131296805;
                                                                                                                                                                        // required child that the binding does not keep
                                                                                                                                                                        if ((LinearLayout) IoHelpers.findChildViewById(root, 2131296805) != null) {
                                                                                                                                                                            // Two consecutive unkept checks end here; neither
                                                                                                                                                                            // adds a field or constructor parameter, so dropping
                                                                                                                                                                            // one from the layout means deleting its id line and
                                                                                                                                                                            // its if block together while keeping the closing
                                                                                                                                                                            // braces balanced.
                                                                                                                                                                            id = 2131296806;
                                                                                                                                                                            TextView eventTitle = (TextView) IoHelpers.findChildViewById(root, 2131296806);
                                                                                                                                                                            if (eventTitle != null) {
                                                                                                                                                                                id = 2131296807;
                                                                                                                                                                                TextView eventDate = (TextView) IoHelpers.findChildViewById(root, 2131296807);
                                                                                                                                                                                if (eventDate != null) {
                                                                                                                                                                                    id = 2131296808;
                                                                                                                                                                                    TextView eventTime = (TextView) IoHelpers.findChildViewById(root, 2131296808);
                                                                                                                                                                                    if (eventTime != null) {
                                                                                                                                                                                        // eventTime and eventLocation are both TextView and
                                                                                                                                                                                        // adjacent in the final argument list, the kind of
                                                                                                                                                                                        // pair whose order there must match the
                                                                                                                                                                                        // constructor's parameter order exactly.
                                                                                                                                                                                        id = 2131296812;
                                                                                                                                                                                        TextView eventLocation = (TextView) IoHelpers.findChildViewById(root, 2131296812);
                                                                                                                                                                                        if (eventLocation != null) {
                                                                                                                                                                                            id = 2131296813;
                                                                                                                                                                                            LinearLayout eventRowTwo = (LinearLayout) IoHelpers.findChildViewById(root, 2131296813);
                                                                                                                                                                                            if (eventRowTwo != null) {
                                                                                                                                                                                                id = 2131296826;
                                                                                                                                                                                                // required child that the binding does not keep
                                                                                                                                                                                                if ((RelativeLayout) IoHelpers.findChildViewById(root, 2131296826) != null) {
                                                                                                                                                                                                    id = 2131296827;
                                                                                                                                                                                                    // eventDescription and eventSubtitle are both
                                                                                                                                                                                                    // ColoredTextView, so the casts cannot tell them
                                                                                                                                                                                                    // apart; only their ids decide which field gets
                                                                                                                                                                                                    // which view.
                                                                                                                                                                                                    ColoredTextView eventDescription = (ColoredTextView) IoHelpers.findChildViewById(root, 2131296827);
                                                                                                                                                                                                    if (eventDescription != null) {
                                                                                                                                                                                                        id = 2131296828;
                                                                                                                                                                                                        ColoredTextView eventSubtitle = (ColoredTextView) IoHelpers.findChildViewById(root, 2131296828);
                                                                                                                                                                                                        if (eventSubtitle != null) {
                                                                                                                                                                                                            id = 2131296829;
                                                                                                                                                                                                            // speakerImage and speakerAvatar are both ImageView,
                                                                                                                                                                                                            // so if their ids were swapped in the layout the
                                                                                                                                                                                                            // casts would still pass here while the images went
                                                                                                                                                                                                            // to the opposite fields.
                                                                                                                                                                                                            LinearLayout speakerRow = (LinearLayout) IoHelpers.findChildViewById(root, 2131296829);
                                                                                                                                                                                                            if (speakerRow != null) {
                                                                                                                                                                                                                id = 2131296830;
                                                                                                                                                                                                                ImageView speakerImage = (ImageView) IoHelpers.findChildViewById(root, 2131296830);
                                                                                                                                                                                                                if (speakerImage != null) {
                                                                                                                                                                                                                    id = 2131296831;
                                                                                                                                                                                                                    ImageView speakerAvatar = (ImageView) IoHelpers.findChildViewById(root, 2131296831);
                                                                                                                                                                                                                    if (speakerAvatar != null) {
                                                                                                                                                                                                                        id = 2131296832;
                                                                                                                                                                                                                        TextView speakerName = (TextView) IoHelpers.findChildViewById(root, 2131296832);
                                                                                                                                                                                                                        if (speakerName != null) {
                                                                                                                                                                                                                            id = 2131296833;
                                                                                                                                                                                                                            TextView speakerRole = (TextView) IoHelpers.findChildViewById(root, 2131296833);
                                                                                                                                                                                                                            if (speakerRole != null) {
                                                                                                                                                                                                                                id = 2131297378;
                                                                                                                                                                                                                                // The cast is to SympMessageLayout; as with the
                                                                                                                                                                                                                                // other custom classes, a view of a different class
                                                                                                                                                                                                                                // at this id throws ClassCastException instead of
                                                                                                                                                                                                                                // the missing-view message.
                                                                                                                                                                                                                                SympMessageLayout messageLayout = (SympMessageLayout) IoHelpers.findChildViewById(root, 2131297378);
                                                                                                                                                                                                                                if (messageLayout != null) {
                                                                                                                                                                                                                                    id = 2131297379;
                                                                                                                                                                                                                                    // messageContainer is another RelativeLayout child,
                                                                                                                                                                                                                                    // found by its own id and unrelated to the root of
                                                                                                                                                                                                                                    // the same class.
                                                                                                                                                                                                                                    RelativeLayout messageContainer = (RelativeLayout) IoHelpers.findChildViewById(root, 2131297379);
                                                                                                                                                                                                                                    if (messageContainer != null) {
                                                                                                                                                                                                                                        id = 2131297797;
                                                                                                                                                                                                                                        ImageView messageIcon = (ImageView) IoHelpers.findChildViewById(root, 2131297797);
                                                                                                                                                                                                                                        if (messageIcon != null) {
                                                                                                                                                                                                                                            id = 2131297841;
                                                                                                                                                                                                                                            // The cast is to the androidx.appcompat Toolbar
                                                                                                                                                                                                                                            // imported above, not android.widget.Toolbar, so a
                                                                                                                                                                                                                                            // framework toolbar at this id would fail the cast.
                                                                                                                                                                                                                                            Toolbar appToolbar = (Toolbar) IoHelpers.findChildViewById(root, 2131297841);
                                                                                                                                                                                                                                            if (appToolbar != null) {
                                                                                                                                                                                                                                                id = 2131297843;
                                                                                                                                                                                                                                                // The last required lookup; once it passes, the
                                                                                                                                                                                                                                                // method returns below and can no longer reach the
                                                                                                                                                                                                                                                // throw.
                                                                                                                                                                                                                                                AppBarLayout appBar = (AppBarLayout) IoHelpers.findChildViewById(root, 2131297843);
                                                                                                                                                                                                                                                if (appBar != null) {
                                                                                                                                                                                                                                                    // The inflated root is cast to RelativeLayout, so
                                                                                                                                                                                                                                                    // the layout's top-level element must be one or this
                                                                                                                                                                                                                                                    // throws ClassCastException after all lookups have
                                                                                                                                                                                                                                                    // passed. The constructor then stores these locals
                                                                                                                                                                                                                                                    // and performs its own findViewById lookups, which
                                                                                                                                                                                                                                                    // can leave fields null without failing.
                                                                                                                                                                                                                                                    return new CollapsingHeaderBinding((RelativeLayout) root, collapsingToolbar, headerTitle, headerRow, headerSubRow, loadingBar, summaryText, bottomCoordinator, detailRow, detailRowTwo, detailRowThree, detailRowFour, detailLabel, detailRowFive, detailValue, detailRowSix, detailCaption, detailRowSeven, detailIcon, detailText, detailSubtitle, detailRowEight, detailImage, detailBadge, detailTitleOne, detailTitleTwo, videoContainer, videoTitle, videoPlayer, videoCaption, videoRow, videoIcon, mediaRow, mediaRowTwo, mediaLabel, joinButton, eventContainer, eventRow, eventTitle, eventDate, eventTime, eventLocation, eventRowTwo, eventDescription, eventSubtitle, speakerRow, speakerImage, speakerAvatar, speakerName, speakerRole, messageLayout, messageContainer, messageIcon, appToolbar, appBar);
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nesting, since the sole success path returns at the
        // innermost level. getResourceName turns id into the resource's full name, in the form
        // package:type/entry, and itself throws Resources.NotFoundException if id names no
        // resource. Worked example: a layout lacking the view for 2131296801 stops at that step
        // with id equal to 2131296801, and the message names that resource.
        String resourceName = root.getResources().getResourceName(id);
        // concat joins the constant prefix and the resource name into the message; nothing in this
        // method catches the exception, so it propagates to whoever called inflate, including
        // callers of the one-argument overload.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
