/*
 * Holds final references to the views of the fragment_discover layout, creating them from a
 * LayoutInflater or from an already inflated root. inflate builds the tree and passes its root to
 * bind, which finds each required child in a fixed order, throws naming the first id it cannot
 * find, and otherwise calls the constructor with all of them. The constructor stores each view and
 * then sets five more fields that name views it already holds, so those pairs always point at one
 * object. Many parameters share a type, so bind and the constructor must keep the same argument
 * order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.torlator.csmandroid.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlator.csmandroid.ui.SympMessageLayout;

/**
 * Final and holding nothing but view references; instances come from the constructor or from the
 * static inflate and bind factories below.
 */
public final class ScheduleScreenBinding implements ViewBinding {

    /**
     * bind requires a ScrollView or subclass under body_scroll; any other class throws
     * ClassCastException at that lookup rather than being reported as absent.
     */
    @NonNull
    public final ScrollView bodyScroll;

    @NonNull
    public final LinearLayout eventLayout;

    @NonNull
    public final ImageView badgeImage;

    /**
     * The divider fields are typed as plain View, so any view class with the matching id passes
     * bind; only presence is checked, never type.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider10;

    @NonNull
    public final View divider11;

    @NonNull
    public final View divider12;

    @NonNull
    public final View divider13;

    @NonNull
    public final View divider14;

    @NonNull
    public final View divider15;

    @NonNull
    public final View divider16;

    @NonNull
    public final View divider17;

    @NonNull
    public final View divider18;

    @NonNull
    public final View divider19;

    /**
     * Fields are declared in name order, so divider2 sits after divider19 here; the constructor
     * and bind instead take the dividers in ascending groups of three.
     */
    @NonNull
    public final View divider2;

    @NonNull
    public final View divider20;

    @NonNull
    public final View divider21;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    @NonNull
    public final View divider7;

    @NonNull
    public final View divider8;

    @NonNull
    public final View divider9;

    /**
     * Distinct from footerText: bind reads footnote_text for this field and footer_text for the
     * other, so the two similar names must not be swapped.
     */
    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout filterLayout;

    /**
     * Also exposed as newFairsBanner; bind finds it under header_layout.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headlineText;

    /**
     * Shares its object with newFairsArrow; bind finds it under icon_image, so that second name
     * fails to bind whenever this field does.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final LinearLayout agendaLayout;

    @NonNull
    public final LinearLayout bookmarkLayout;

    /**
     * One of seven RecyclerView fields; each has its own id in bind, so the layout must carry
     * every one of them for bind to succeed.
     */
    @NonNull
    public final RecyclerView gridList;

    /**
     * Not to be confused with footerText: this is a RecyclerView under footer_list, the other a
     * TextView under footer_text.
     */
    @NonNull
    public final RecyclerView footerList;

    @NonNull
    public final LinearLayout sponsorLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout exhibitorLayout;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final LinearLayout trackLayout;

    /**
     * Held as a plain FrameLayout, separate from the two ShimmerFrameLayouts; bind finds it under
     * frame_layout.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The app's own SympMessageLayout; bind needs a view of that class under message_layout.
     */
    @NonNull
    public final SympMessageLayout messageLayout;

    @NonNull
    public final RecyclerView upcomingList;

    @NonNull
    public final LinearLayout noteLayout;

    @NonNull
    public final LinearLayout networkingLayout;

    /**
     * A RelativeLayout, like rootView and loadingLayout, so these three are interchangeable to the
     * compiler in the constructor's argument list.
     */
    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final TextView dayText;

    /**
     * A ShimmerFrameLayout from the Facebook shimmer library; starting and stopping its animation
     * is left to the owner of the binding.
     */
    @NonNull
    public final ShimmerFrameLayout primaryShimmer;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView pastList;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView roomText;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final LinearLayout sessionLayout;

    /**
     * Paired by name with secondaryList as primaryShimmer is with primaryList; bind requires both
     * shimmers and both lists.
     */
    @NonNull
    public final ShimmerFrameLayout secondaryShimmer;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final LinearLayout surveyLayout;

    @NonNull
    public final TextView subtitleText;

    /**
     * Non-null here, and bind requires a Toolbar under R.id.toolbar, so a layout without one
     * cannot be bound.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout roomLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout speakerLayout;

    /**
     * bind casts the given view to RelativeLayout only when building the binding, after all child
     * lookups succeed.
     */
    @NonNull
    public final RelativeLayout rootView;

        /** The same view as bodyScroll. */
    @NonNull
    public final ScrollView scrollView;

    /** The same view as headerLayout. */
    @NonNull
    public final LinearLayout newFairsBanner;

    /** The same view as headlineText. */
    @NonNull
    public final TextView newFairsTitle;

    /** The same view as countText. */
    @NonNull
    public final TextView newFairsCount;

    /** The same view as iconImage. */
    @NonNull
    public final ImageView newFairsArrow;

    /**
     * Parameters run in bind's lookup order, not field order. With seven RecyclerViews, many
     * LinearLayouts and TextViews, and twenty-one divider Views, a swapped pair still compiles, so
     * edit this list and the call in bind together.
     */
    public ScheduleScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView gridList, @NonNull RecyclerView footerList,
            @NonNull LinearLayout eventLayout, @NonNull LinearLayout filterLayout,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull TextView footnoteText, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout actionsLayout, @NonNull View divider4, @NonNull View divider5,
            @NonNull View divider6, @NonNull LinearLayout agendaLayout,
            @NonNull LinearLayout bookmarkLayout, @NonNull LinearLayout sponsorLayout,
            @NonNull View divider7, @NonNull View divider8, @NonNull View divider9,
            @NonNull ImageView badgeImage, @NonNull FrameLayout frameLayout,
            @NonNull ImageView iconImage, @NonNull TextView footerText,
            @NonNull TextView headlineText, @NonNull TextView countText,
            @NonNull TextView levelText, @NonNull LinearLayout exhibitorLayout,
            @NonNull LinearLayout trackLayout, @NonNull View divider10, @NonNull View divider11,
            @NonNull View divider12, @NonNull TextView dayText, @NonNull LinearLayout noteLayout,
            @NonNull LinearLayout networkingLayout, @NonNull View divider13,
            @NonNull View divider14, @NonNull View divider15, @NonNull LinearLayout sessionLayout,
            @NonNull LinearLayout surveyLayout, @NonNull View divider16, @NonNull View divider17,
            @NonNull View divider18, @NonNull ScrollView bodyScroll, @NonNull TextView roomText,
            @NonNull LinearLayout roomLayout, @NonNull LinearLayout speakerLayout,
            @NonNull View divider19, @NonNull View divider20, @NonNull View divider21,
            @NonNull RelativeLayout loadingLayout, @NonNull ImageView logoImage,
            @NonNull TextView subtitleText, @NonNull TextView titleText,
            @NonNull TextView timeText, @NonNull RecyclerView upcomingList,
            @NonNull RelativeLayout overlayLayout, @NonNull ShimmerFrameLayout primaryShimmer,
            @NonNull RecyclerView primaryList, @NonNull SympMessageLayout messageLayout,
            @NonNull RecyclerView pastList, @NonNull RecyclerView suggestionList,
            @NonNull ShimmerFrameLayout secondaryShimmer, @NonNull Toolbar toolbar,
            @NonNull RecyclerView secondaryList) {
        // Primary fields are assigned first in parameter order; the five second names come last
        // and reuse the same parameters.
        this.rootView = rootView;
        this.gridList = gridList;
        this.footerList = footerList;
        this.eventLayout = eventLayout;
        this.filterLayout = filterLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.footnoteText = footnoteText;
        this.headerLayout = headerLayout;
        this.actionsLayout = actionsLayout;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.agendaLayout = agendaLayout;
        this.bookmarkLayout = bookmarkLayout;
        this.sponsorLayout = sponsorLayout;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.badgeImage = badgeImage;
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.headlineText = headlineText;
        this.countText = countText;
        this.levelText = levelText;
        this.exhibitorLayout = exhibitorLayout;
        this.trackLayout = trackLayout;
        this.divider10 = divider10;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.dayText = dayText;
        this.noteLayout = noteLayout;
        this.networkingLayout = networkingLayout;
        this.divider13 = divider13;
        this.divider14 = divider14;
        this.divider15 = divider15;
        this.sessionLayout = sessionLayout;
        this.surveyLayout = surveyLayout;
        this.divider16 = divider16;
        this.divider17 = divider17;
        this.divider18 = divider18;
        this.bodyScroll = bodyScroll;
        this.roomText = roomText;
        this.roomLayout = roomLayout;
        this.speakerLayout = speakerLayout;
        this.divider19 = divider19;
        this.divider20 = divider20;
        this.divider21 = divider21;
        this.loadingLayout = loadingLayout;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.upcomingList = upcomingList;
        this.overlayLayout = overlayLayout;
        this.primaryShimmer = primaryShimmer;
        this.primaryList = primaryList;
        this.messageLayout = messageLayout;
        this.pastList = pastList;
        this.suggestionList = suggestionList;
        this.secondaryShimmer = secondaryShimmer;
        this.toolbar = toolbar;
        this.secondaryList = secondaryList;
            // Each second name is the very object passed for its primary field, so text or
            // visibility set through one is seen through the other; for example,
            // newFairsCount.setText changes what countText shows.
            this.scrollView = bodyScroll;
        this.newFairsBanner = headerLayout;
        this.newFairsTitle = headlineText;
        this.newFairsCount = countText;
        this.newFairsArrow = iconImage;
}

    /**
     * Returns the RelativeLayout root, the view inflate adds to a parent when asked.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // ---- inflate/bind: added for the layout fragment_discover ----

    @NonNull
    public static ScheduleScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's layout_ attributes produce no LayoutParams and the view is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView is called on
     * it.
     */
    @NonNull
    public static ScheduleScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the call returns the inflated root rather than the parent; the parent
        // still supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            // Added before bind runs, so a binding failure leaves the view already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ScheduleScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the absent view for the
        // message.
        int id;
        // break missingId jumps to the code after the block; the only normal exit is the return at
        // its end.
        missingId: {
            // findChildViewById looks only below rootView and yields null for a non-ViewGroup
            // root, so that case is reported as grid_list, the first id checked.
            id = R.id.grid_list;
            RecyclerView gridList = ViewBindings.findChildViewById(rootView, id);
            if (gridList == null) {
                break missingId;
            }

            id = R.id.footer_list;
            RecyclerView footerList = ViewBindings.findChildViewById(rootView, id);
            if (footerList == null) {
                break missingId;
            }

            id = R.id.event_layout;
            LinearLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
            if (eventLayout == null) {
                break missingId;
            }

            id = R.id.filter_layout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.footnote_text;
            TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            // This lookup also supplies newFairsBanner; its absence is reported as header_layout,
            // never by the second name.
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.actions_layout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.divider6;
            View divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            id = R.id.agenda_layout;
            LinearLayout agendaLayout = ViewBindings.findChildViewById(rootView, id);
            if (agendaLayout == null) {
                break missingId;
            }

            id = R.id.bookmark_layout;
            LinearLayout bookmarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkLayout == null) {
                break missingId;
            }

            id = R.id.sponsor_layout;
            LinearLayout sponsorLayout = ViewBindings.findChildViewById(rootView, id);
            if (sponsorLayout == null) {
                break missingId;
            }

            id = R.id.divider7;
            View divider7 = ViewBindings.findChildViewById(rootView, id);
            if (divider7 == null) {
                break missingId;
            }

            id = R.id.divider8;
            View divider8 = ViewBindings.findChildViewById(rootView, id);
            if (divider8 == null) {
                break missingId;
            }

            id = R.id.divider9;
            View divider9 = ViewBindings.findChildViewById(rootView, id);
            if (divider9 == null) {
                break missingId;
            }

            // Example: with every view present except badge_image, the nineteen lookups before it
            // pass, id becomes R.id.badge_image, and the exception message ends with
            // id/badge_image.
            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The ImageView found here is also stored as newFairsArrow by the constructor.
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Backs both headlineText and newFairsTitle.
            id = R.id.headline_text;
            TextView headlineText = ViewBindings.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }

            // Backs both countText and newFairsCount.
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.level_text;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.exhibitor_layout;
            LinearLayout exhibitorLayout = ViewBindings.findChildViewById(rootView, id);
            if (exhibitorLayout == null) {
                break missingId;
            }

            id = R.id.track_layout;
            LinearLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
            if (trackLayout == null) {
                break missingId;
            }

            id = R.id.divider10;
            View divider10 = ViewBindings.findChildViewById(rootView, id);
            if (divider10 == null) {
                break missingId;
            }

            id = R.id.divider11;
            View divider11 = ViewBindings.findChildViewById(rootView, id);
            if (divider11 == null) {
                break missingId;
            }

            id = R.id.divider12;
            View divider12 = ViewBindings.findChildViewById(rootView, id);
            if (divider12 == null) {
                break missingId;
            }

            id = R.id.day_text;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.note_layout;
            LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
            if (noteLayout == null) {
                break missingId;
            }

            id = R.id.networking_layout;
            LinearLayout networkingLayout = ViewBindings.findChildViewById(rootView, id);
            if (networkingLayout == null) {
                break missingId;
            }

            id = R.id.divider13;
            View divider13 = ViewBindings.findChildViewById(rootView, id);
            if (divider13 == null) {
                break missingId;
            }

            id = R.id.divider14;
            View divider14 = ViewBindings.findChildViewById(rootView, id);
            if (divider14 == null) {
                break missingId;
            }

            id = R.id.divider15;
            View divider15 = ViewBindings.findChildViewById(rootView, id);
            if (divider15 == null) {
                break missingId;
            }

            id = R.id.session_layout;
            LinearLayout sessionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sessionLayout == null) {
                break missingId;
            }

            id = R.id.survey_layout;
            LinearLayout surveyLayout = ViewBindings.findChildViewById(rootView, id);
            if (surveyLayout == null) {
                break missingId;
            }

            id = R.id.divider16;
            View divider16 = ViewBindings.findChildViewById(rootView, id);
            if (divider16 == null) {
                break missingId;
            }

            id = R.id.divider17;
            View divider17 = ViewBindings.findChildViewById(rootView, id);
            if (divider17 == null) {
                break missingId;
            }

            id = R.id.divider18;
            View divider18 = ViewBindings.findChildViewById(rootView, id);
            if (divider18 == null) {
                break missingId;
            }

            // The ScrollView stored as bodyScroll and scrollView; a non-ScrollView under this id
            // throws ClassCastException here instead of the missing-view message.
            id = R.id.body_scroll;
            ScrollView bodyScroll = ViewBindings.findChildViewById(rootView, id);
            if (bodyScroll == null) {
                break missingId;
            }

            id = R.id.room_text;
            TextView roomText = ViewBindings.findChildViewById(rootView, id);
            if (roomText == null) {
                break missingId;
            }

            id = R.id.room_layout;
            LinearLayout roomLayout = ViewBindings.findChildViewById(rootView, id);
            if (roomLayout == null) {
                break missingId;
            }

            id = R.id.speaker_layout;
            LinearLayout speakerLayout = ViewBindings.findChildViewById(rootView, id);
            if (speakerLayout == null) {
                break missingId;
            }

            id = R.id.divider19;
            View divider19 = ViewBindings.findChildViewById(rootView, id);
            if (divider19 == null) {
                break missingId;
            }

            id = R.id.divider20;
            View divider20 = ViewBindings.findChildViewById(rootView, id);
            if (divider20 == null) {
                break missingId;
            }

            id = R.id.divider21;
            View divider21 = ViewBindings.findChildViewById(rootView, id);
            if (divider21 == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // subtitle_text, title_text and time_text are three consecutive TextView lookups
            // passed in the same consecutive order to the constructor; swapping any two still
            // compiles.
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The remaining RecyclerViews, upcoming_list, primary_list, past_list, suggestion_list
            // and secondary_list, are checked in that order, interleaved with other views.
            id = R.id.upcoming_list;
            RecyclerView upcomingList = ViewBindings.findChildViewById(rootView, id);
            if (upcomingList == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            // The generic lookup takes the declared ShimmerFrameLayout type, so the view under
            // primary_shimmer must be that class or a subclass.
            id = R.id.primary_shimmer;
            ShimmerFrameLayout primaryShimmer = ViewBindings.findChildViewById(rootView, id);
            if (primaryShimmer == null) {
                break missingId;
            }

            id = R.id.primary_list;
            RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
            if (primaryList == null) {
                break missingId;
            }

            id = R.id.message_layout;
            SympMessageLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.past_list;
            RecyclerView pastList = ViewBindings.findChildViewById(rootView, id);
            if (pastList == null) {
                break missingId;
            }

            id = R.id.suggestion_list;
            RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
            if (suggestionList == null) {
                break missingId;
            }

            id = R.id.secondary_shimmer;
            ShimmerFrameLayout secondaryShimmer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryShimmer == null) {
                break missingId;
            }

            // toolbar is checked second to last; if both it and secondary_list are absent, only
            // toolbar is named.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.secondary_list;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            // Reached only when all lookups succeed; the RelativeLayout cast happens here, so a
            // root of another class throws ClassCastException after the searches.
            return new ScheduleScreenBinding((RelativeLayout) rootView, gridList, footerList, eventLayout, filterLayout, divider1, divider2, divider3, footnoteText, headerLayout, actionsLayout, divider4, divider5, divider6, agendaLayout, bookmarkLayout, sponsorLayout, divider7, divider8, divider9, badgeImage, frameLayout, iconImage, footerText, headlineText, countText, levelText, exhibitorLayout, trackLayout, divider10, divider11, divider12, dayText, noteLayout, networkingLayout, divider13, divider14, divider15, sessionLayout, surveyLayout, divider16, divider17, divider18, bodyScroll, roomText, roomLayout, speakerLayout, divider19, divider20, divider21, loadingLayout, logoImage, subtitleText, titleText, timeText, upcomingList, overlayLayout, primaryShimmer, primaryList, messageLayout, pastList, suggestionList, secondaryShimmer, toolbar, secondaryList);
        }
        // getResourceName gives the package-qualified id name for whichever id the break left in
        // id.
        String missingName = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the name, and only for the first absent id in
        // lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
