package app.binding;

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
 * References every view of the schedule screen, including two shimmer placeholders and several
 * RecyclerViews, each declared non-null. The fields are final, so each new view needs a field, a
 * constructor parameter and an assignment, kept at matching positions.
 */
public final class ScheduleScreenBinding implements ViewBinding {

    @NonNull
    public final ScrollView bodyScroll;

    @NonNull
    public final LinearLayout eventLayout;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Dividers are declared in text order (divider1, divider10, divider11 … divider2, divider20),
     * not numeric order. The constructor takes them in numeric runs of three, interleaved with
     * other views, so match them by name, not by position in this list.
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

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final LinearLayout agendaLayout;

    @NonNull
    public final LinearLayout bookmarkLayout;

    @NonNull
    public final RecyclerView gridList;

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

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final SympMessageLayout messageLayout;

    @NonNull
    public final RecyclerView upcomingList;

    @NonNull
    public final LinearLayout noteLayout;

    @NonNull
    public final LinearLayout networkingLayout;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final TextView dayText;

    /**
     * primaryShimmer and secondaryShimmer share a type, as do primaryList and secondaryList. Keep
     * each pair in its own slot, because a swap compiles.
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

    @NonNull
    public final ShimmerFrameLayout secondaryShimmer;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final LinearLayout surveyLayout;

    @NonNull
    public final TextView subtitleText;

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

    @NonNull
    public final RelativeLayout rootView;

    /**
     * All 21 dividers are plain View, and many other parameters are TextView, LinearLayout or
     * RecyclerView. An argument shifted by one therefore still compiles and binds the wrong view;
     * passing divider4 in the divider5 slot raises no error. Only bodyScroll, frameLayout and
     * messageLayout have a type no other parameter shares.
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
        // These are plain stores in parameter order. No null check runs here, so @NonNull is only
        // a caller contract.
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
    }

    /**
     * Returns the RelativeLayout root given to the constructor, the same instance on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
