/*
 * Gives typed access to the views of the activity_job_detail_screen layout, so callers use fields
 * instead of repeated id lookups. inflate builds the view tree from that layout, adds the root to
 * a parent if asked, and hands the root to bind. bind looks up each required child by resource id,
 * in the same order as the constructor's parameters, and then passes them all positionally to the
 * constructor. The constructor stores each reference and also looks up three input views that are
 * allowed to be absent. If a required view is missing, bind throws a NullPointerException naming
 * the first missing id, and no binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.torlator.csmandroid.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.torlator.sympcore.ui.FlowLayout;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

/**
 * Binding for one large screen. Every view is held in a public final field and assigned once in
 * the constructor. Holding this object keeps every referenced view reachable, and through each
 * view its Context, so drop it when the view tree goes away.
 */
public final class DetailScreenBinding implements ViewBinding {
  /**
   * rootView, videoContainer and overlayContainer are all RelativeLayout, and only rootView is
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Argument 2 and the first lookup in bind, with R.id.header_container. bind checks views in
   * argument order, so a layout lacking this view fails on this id before any other id is checked.
   */
  @NonNull
  public final LinearLayout headerContainer;

  /**
   * Argument 3. It shares the LinearLayout type with headerContainer just before it, so the two
   * can be passed in reverse order in bind without any compile error.
   */
  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * Argument 4, looked up with R.id.title_label. The declared type is TextView, so bind accepts a
   * view of TextView or any subclass with that id, while a view of an unrelated class with that id
   * throws ClassCastException inside bind.
   */
  @NonNull
  public final TextView titleLabel;

  /**
   * Declared as ColoredTextView rather than TextView, so callers reach its own members without a
   * cast. The same holds for feedbackText, commentText, videoTitle, videoCaption, newsText,
   * eventText and footerText.
   */
  @NonNull
  public final ColoredTextView statusText;

  /**
   * Here the label is declared before its row, as with shareLabel, footerLabel and scrollLabel. In
   * most other groups the row comes first. The argument list keeps whichever order the fields use.
   */
  @NonNull
  public final TextView dateLabel;

  /**
   * Argument 7, between dateLabel at 6 and dateValue at 8. Inserting a new parameter anywhere
   * before it shifts it to 8, and every later argument shifts by one as well.
   */
  @NonNull
  public final LinearLayout dateRow;

  /**
   * Argument 8. dateLabel and dateValue are both TextView, so exchanging them in bind's argument
   * list compiles and silently swaps the two views.
   */
  @NonNull
  public final TextView dateValue;

  /**
   * Argument 9. From here the location group uses row, label, value order, the reverse of the date
   * group just above for its first two views.
   */
  @NonNull
  public final LinearLayout locationRow;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView locationValue;

  /**
   * Argument 12. It stands alone with no label or value after it, and the next argument,
   * websiteRow, is another LinearLayout, so these two could also trade places unnoticed.
   */
  @NonNull
  public final LinearLayout contactRow;

  /**
   * Argument 13, followed by websiteLabel at 14. The website group has no value field, unlike the
   * location group with three views.
   */
  @NonNull
  public final LinearLayout websiteRow;

  @NonNull
  public final TextView websiteLabel;

  /**
   * Argument 15. Like websiteRow, it is paired only with a label, phoneLabel at 16.
   */
  @NonNull
  public final LinearLayout phoneRow;

  /**
   * Argument 16. actionButton at 17 is typed ColoredButton, so passing a plain TextView such as
   * this one into that slot fails to compile, unlike most neighbouring slots.
   */
  @NonNull
  public final TextView phoneLabel;

  /**
   * Typed as ColoredButton, not Button, for the same reason as statusText.
   */
  @NonNull
  public final ColoredButton actionButton;

  /**
   * logoImage, mapImage, photoImage, linkIcon and shareIcon are all ImageView, so any two of them
   * can be swapped in the constructor without a compile error.
   */
  @NonNull
  public final ImageView logoImage;

  /**
   * Argument 19. It is looked up right after logo_image, so a layout missing both logo_image and
   * name_label reports only logo_image.
   */
  @NonNull
  public final TextView nameLabel;

  /**
   * Argument 20, the value TextView that follows nameLabel; both are TextView, so their relative
   * order is checked by nothing but position.
   */
  @NonNull
  public final TextView nameValue;

  /**
   * Arguments 21 to 23 hold the email row, label and value in that order, and bind checks each for
   * null before it moves to the next lookup.
   */
  @NonNull
  public final LinearLayout emailRow;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailValue;

  /**
   * Argument 24, with addressLabel at 25. The address group has no value TextView, and the next
   * two arguments are mapImage at 26 and photoImage at 27.
   */
  @NonNull
  public final LinearLayout addressRow;

  @NonNull
  public final TextView addressLabel;

  /**
   * Argument 26. mapImage and photoImage are adjacent ImageView parameters, so their order in
   * bind's call is the only thing tying each one to its id.
   */
  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ImageView photoImage;

  /**
   * Argument 28, looked up with R.id.photo_caption. It is the only TextView between the two images
   * and the description group.
   */
  @NonNull
  public final TextView photoCaption;

  /**
   * Arguments 29 to 31 are row, label and value. The same three-view pattern repeats for agenda at
   * 32 to 34 and for tags at 39 to 41.
   */
  @NonNull
  public final LinearLayout descriptionRow;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionValue;

  /**
   * Argument 32. agendaRow follows descriptionValue at 31, so a LinearLayout slot directly follows
   * a TextView slot here, and a swap across that boundary fails to compile.
   */
  @NonNull
  public final LinearLayout agendaRow;

  @NonNull
  public final TextView agendaLabel;

  @NonNull
  public final TextView agendaValue;

  /**
   * Arguments 35 and 36. The speaker and sponsor groups (35 to 38) each have only a row and a
   * label.
   */
  @NonNull
  public final LinearLayout speakerRow;

  @NonNull
  public final TextView speakerLabel;

  @NonNull
  public final LinearLayout sponsorRow;

  @NonNull
  public final TextView sponsorLabel;

  /**
   * Argument 39, looked up with R.id.tags_row. tagsFlow at 65 is bound from a different id,
   * tags_flow, and is found much later in bind.
   */
  @NonNull
  public final LinearLayout tagsRow;

  @NonNull
  public final TextView tagsLabel;

  @NonNull
  public final TextView tagsValue;

  /**
   * Arguments 42 and 43, a row and a label with no value view.
   */
  @NonNull
  public final LinearLayout attendeesRow;

  @NonNull
  public final TextView attendeesLabel;

  /**
   * Arguments 44 to 47: one row followed by three TextViews (label, value, count). The three
   * TextViews are adjacent, so any reordering among them still compiles.
   */
  @NonNull
  public final LinearLayout resourcesRow;

  @NonNull
  public final TextView resourcesLabel;

  @NonNull
  public final TextView resourcesValue;

  /**
   * Argument 47, the last view of the resources group. A count TextView also ends the share group,
   * at 56.
   */
  @NonNull
  public final TextView resourcesCount;

  /**
   * Argument 48. The feedback group runs to feedbackText at 52, five views in all.
   */
  @NonNull
  public final LinearLayout feedbackRow;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final TextView feedbackValue;

  /**
   * Argument 51, directly before feedbackText. Passing this TextView into feedbackText's
   * ColoredTextView slot fails to compile, because the platform TextView cannot be a subclass of
   * that type.
   */
  @NonNull
  public final TextView feedbackCount;

  /**
   * Argument 52, looked up with R.id.feedback_text, and the last view before the share group
   * begins at 53.
   */
  @NonNull
  public final ColoredTextView feedbackText;

  /**
   * shareLabel precedes shareRow among both the fields and the arguments, unlike reminderRow and
   * reminderLabel just below.
   */
  @NonNull
  public final TextView shareLabel;

  /**
   * Argument 54, one after shareLabel at 53, matching the lookup order in bind where share_label
   * is found before share_row.
   */
  @NonNull
  public final LinearLayout shareRow;

  /**
   * Arguments 55 and 56 are two TextViews in a row, shareValue and then shareCount, like
   * resourcesValue and resourcesCount.
   */
  @NonNull
  public final TextView shareValue;

  @NonNull
  public final TextView shareCount;

  /**
   * Argument 57. The reminder group goes back to row-first order, with the label at 58 and the
   * value at 59.
   */
  @NonNull
  public final LinearLayout reminderRow;

  @NonNull
  public final TextView reminderLabel;

  @NonNull
  public final TextView reminderValue;

  /**
   * Arguments 60 to 62, row, label and value.
   */
  @NonNull
  public final LinearLayout notesRow;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final TextView notesValue;

  /**
   * Argument 63, paired with mapLabel at 64. mapRow and mapImage at 26 are separate views with
   * separate ids, map_row and map_image.
   */
  @NonNull
  public final LinearLayout mapRow;

  /**
   * Argument 64, the last view before tagsFlow at 65.
   */
  @NonNull
  public final TextView mapLabel;

  /**
   * tagsFlow is a FlowLayout, and it sits apart from tagsRow, tagsLabel and tagsValue in both the
   * field list and the argument list.
   */
  @NonNull
  public final FlowLayout tagsFlow;

  /**
   * footerLabel precedes footerRow. footerRow is a different view from footerRow2 further down,
   * and mixing them up compiles.
   */
  @NonNull
  public final TextView footerLabel;

  /**
   * Argument 67, looked up with R.id.footer_row long before footer_row2 at 160, so a missing
   * footer_row is reported before footer_row2 is ever checked.
   */
  @NonNull
  public final LinearLayout footerRow;

  /**
   * Argument 68. footerValue2 at 161 is a separate TextView bound from footer_value2.
   */
  @NonNull
  public final TextView footerValue;

  /**
   * Arguments 69 to 71, row, label and value.
   */
  @NonNull
  public final LinearLayout listRow;

  @NonNull
  public final TextView listLabel;

  @NonNull
  public final TextView listValue;

  /**
   * Arguments 72 to 74, row, label and value.
   */
  @NonNull
  public final LinearLayout ratingRow;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView ratingValue;

  /**
   * Arguments 75 to 78: row, label, commentText and commentValue. commentText is typed
   * ColoredTextView and commentValue is TextView, so only that pair's slots differ in type.
   */
  @NonNull
  public final LinearLayout commentRow;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final ColoredTextView commentText;

  @NonNull
  public final TextView commentValue;

  /**
   * Argument 79. The link group puts two ImageViews, linkIcon at 80 and shareIcon at 81, between
   * the row and its label, so shareIcon sits here rather than near the share group at 53 to 56.
   */
  @NonNull
  public final LinearLayout linkRow;

  @NonNull
  public final ImageView linkIcon;

  /**
   * Argument 81, looked up with R.id.share_icon. In this class it has no tie to shareRow or
   * shareLabel, which come from share_row and share_label.
   */
  @NonNull
  public final ImageView shareIcon;

  /**
   * Arguments 82 and 83, linkLabel then linkValue, close the link group.
   */
  @NonNull
  public final TextView linkLabel;

  @NonNull
  public final TextView linkValue;

  /**
   * Argument 84, a RelativeLayout slot between linkValue and videoTitle. Unlike rootView, it is
   * found by id lookup in bind.
   */
  @NonNull
  public final RelativeLayout videoContainer;

  /**
   * Argument 85, a ColoredTextView, so only a view of that class or a subclass fits this slot.
   */
  @NonNull
  public final ColoredTextView videoTitle;

  /**
   * Argument 86, immediately before videoPlayer at 87.
   */
  @NonNull
  public final LinearLayout videoRow;

  /**
   * This class calls nothing on the player. Starting, pausing or releasing it is not handled by
   * the binding.
   */
  @NonNull
  public final YouTubePlayerView videoPlayer;

  /**
   * Argument 88, the second ColoredTextView of the video group after videoTitle at 85.
   */
  @NonNull
  public final ColoredTextView videoCaption;

  /**
   * Arguments 89 and 90 give the video meta row and its label. The stats row, label and value
   * follow at 91 to 93.
   */
  @NonNull
  public final LinearLayout videoMetaRow;

  @NonNull
  public final TextView videoMetaLabel;

  @NonNull
  public final LinearLayout videoStatsRow;

  @NonNull
  public final TextView videoStatsLabel;

  @NonNull
  public final TextView videoStatsValue;

  /**
   * Argument 94 starts the poll views, which run to 102.
   */
  @NonNull
  public final LinearLayout pollRow;

  @NonNull
  public final TextView pollLabel;

  @NonNull
  public final TextView pollValue;

  /**
   * Arguments 97 and 98 are two LinearLayouts back to back, pollOptionsRow and then
   * pollResultsRow, so exchanging them compiles.
   */
  @NonNull
  public final LinearLayout pollOptionsRow;

  @NonNull
  public final LinearLayout pollResultsRow;

  /**
   * Argument 99. Its id is poll_result_label, singular, while the row before it uses
   * poll_results_row.
   */
  @NonNull
  public final TextView pollResultLabel;

  /**
   * Arguments 100 to 102, row, label and value.
   */
  @NonNull
  public final LinearLayout pollFooterRow;

  @NonNull
  public final TextView pollFooterLabel;

  @NonNull
  public final TextView pollFooterValue;

  /**
   * Argument 103 starts the news views, which run to 121, the longest group of argument positions.
   */
  @NonNull
  public final LinearLayout newsRow;

  @NonNull
  public final TextView newsLabel;

  @NonNull
  public final LinearLayout newsBodyRow;

  @NonNull
  public final TextView newsBodyLabel;

  /**
   * Argument 107, directly followed by newsText at 108, a ColoredTextView.
   */
  @NonNull
  public final LinearLayout newsMetaRow;

  @NonNull
  public final ColoredTextView newsText;

  /**
   * Arguments 109 and 110, row and label.
   */
  @NonNull
  public final LinearLayout newsExtraRow;

  @NonNull
  public final TextView newsExtraLabel;

  @NonNull
  public final LinearLayout newsLinkRow;

  @NonNull
  public final TextView newsLinkLabel;

  /**
   * Argument 113. Three TextViews follow it: newsDate, newsAuthor and newsSource at 114 to 116.
   * Any two of these can be swapped without a compile error.
   */
  @NonNull
  public final LinearLayout newsImageRow;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final TextView newsAuthor;

  @NonNull
  public final TextView newsSource;

  /**
   * Arguments 117 and 118, row and label.
   */
  @NonNull
  public final LinearLayout newsTagsRow;

  @NonNull
  public final TextView newsTagsLabel;

  /**
   * Arguments 119 to 121 end the news group.
   */
  @NonNull
  public final LinearLayout newsFooterRow;

  @NonNull
  public final TextView newsFooterLabel;

  @NonNull
  public final TextView newsFooterValue;

  /**
   * Argument 122. eventRow, eventLabel, eventDate and eventTime at 122 to 125 open the event
   * group.
   */
  @NonNull
  public final LinearLayout eventRow;

  @NonNull
  public final TextView eventLabel;

  /**
   * Arguments 124 and 125, eventDate and eventTime, are adjacent TextViews.
   */
  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventTime;

  /**
   * Arguments 126 and 127, row and label.
   */
  @NonNull
  public final LinearLayout eventLocationRow;

  @NonNull
  public final TextView eventLocationLabel;

  /**
   * Argument 128, a ColoredTextView between two LinearLayout slots.
   */
  @NonNull
  public final ColoredTextView eventText;

  /**
   * Argument 129, directly followed by eventFooterRow at 130, another LinearLayout.
   */
  @NonNull
  public final LinearLayout eventDetailsRow;

  @NonNull
  public final LinearLayout eventFooterRow;

  @NonNull
  public final TextView eventFooterLabel;

  /**
   * Arguments 132 to 134, row, label and value.
   */
  @NonNull
  public final LinearLayout eventCountRow;

  @NonNull
  public final TextView eventCountLabel;

  @NonNull
  public final TextView eventCountValue;

  /**
   * Argument 135 starts the job views, which run to jobSaveRow at 153.
   */
  @NonNull
  public final LinearLayout jobRow;

  @NonNull
  public final TextView jobLabel;

  /**
   * Arguments 137 and 138 are jobTitle and then jobCompany, both TextView.
   */
  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView jobCompany;

  /**
   * Arguments 139 to 141, row, label and value.
   */
  @NonNull
  public final LinearLayout jobDetailsRow;

  @NonNull
  public final TextView jobDetailsLabel;

  @NonNull
  public final TextView jobDetailsValue;

  /**
   * Arguments 142 to 144, row, label and value.
   */
  @NonNull
  public final LinearLayout jobSalaryRow;

  @NonNull
  public final TextView jobSalaryLabel;

  @NonNull
  public final TextView jobSalaryValue;

  /**
   * Arguments 145 and 146, row and label.
   */
  @NonNull
  public final LinearLayout jobLocationRow;

  @NonNull
  public final TextView jobLocationLabel;

  /**
   * Argument 147. This row has no label field and is followed directly by jobFooterRow at 148.
   */
  @NonNull
  public final LinearLayout jobTypeRow;

  @NonNull
  public final LinearLayout jobFooterRow;

  @NonNull
  public final TextView jobFooterLabel;

  /**
   * Argument 150. jobApplyRow, jobShareRow and jobSaveRow at 150, 151 and 153 are all
   * LinearLayout, with only jobShareLabel between the last two.
   */
  @NonNull
  public final LinearLayout jobApplyRow;

  @NonNull
  public final LinearLayout jobShareRow;

  @NonNull
  public final TextView jobShareLabel;

  /**
   * Argument 153, the last job view and the one just before scrollView at 154.
   */
  @NonNull
  public final LinearLayout jobSaveRow;

  /**
   * scrollView is a NestedScrollView held separately from the root, and getRoot never returns it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Argument 155, the TextView right after scrollView.
   */
  @NonNull
  public final TextView scrollLabel;

  @NonNull
  public final LinearLayout scrollRow;

  /**
   * Arguments 157 to 159 are three TextViews in a row: footerTitle, footerBody and footerNote.
   */
  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerBody;

  @NonNull
  public final TextView footerNote;

  /**
   * footerRow2 and footerLinkRow2 are distinct from footerRow and footerLinkRow. The suffix is the
   * only difference, so check the name when wiring.
   */
  @NonNull
  public final LinearLayout footerRow2;

  /**
   * Argument 161, bound from footer_value2 and separate from footerValue at 68.
   */
  @NonNull
  public final TextView footerValue2;

  @NonNull
  public final TextView footerSubtext;

  @NonNull
  public final ColoredTextView footerText;

  @NonNull
  public final TextView footerCount;

  /**
   * Argument 165. footerLinkRow at 165 and footerLinkRow2 at 167 are two LinearLayout slots with
   * only footerLinkLabel between them.
   */
  @NonNull
  public final LinearLayout footerLinkRow;

  @NonNull
  public final TextView footerLinkLabel;

  @NonNull
  public final LinearLayout footerLinkRow2;

  @NonNull
  public final TextView footerLinkValue;

  /**
   * Arguments 169 to 171, row, label and value.
   */
  @NonNull
  public final LinearLayout footerActionRow;

  @NonNull
  public final TextView footerActionLabel;

  @NonNull
  public final TextView footerActionValue;

  /**
   * Arguments 172 to 174, row, label and value.
   */
  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final TextView bottomValue;

  /**
   * Arguments 175 to 177, row, label and value.
   */
  @NonNull
  public final LinearLayout bottomInfoRow;

  @NonNull
  public final TextView bottomInfoLabel;

  @NonNull
  public final TextView bottomInfoValue;

  /**
   * Arguments 178 and 179, row and label.
   */
  @NonNull
  public final LinearLayout bottomActionRow;

  @NonNull
  public final TextView bottomActionLabel;

  /**
   * Argument 180, a RelativeLayout found by lookup with R.id.overlay_container, while rootView is
   * the view handed to bind.
   */
  @NonNull
  public final RelativeLayout overlayContainer;

  /**
   * Arguments 181 and 182, overlayTitle and overlaySubtitle, are the last TextViews before toolbar
   * and appBarLayout.
   */
  @NonNull
  public final TextView overlayTitle;

  @NonNull
  public final TextView overlaySubtitle;

  /**
   * toolbar and appBarLayout are the last two arguments, after overlaySubtitle.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * AppBarLayout is itself a LinearLayout, so it would also type-check in any LinearLayout slot of
   * the constructor.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /** The screen's three input fields, whose focus ClickRouter (kind 2) clears. */
  public final View firstInputField;
  public final View secondInputField;
  public final View thirdInputField;

  
/**
   * Parameters are positional and follow the field declaration order exactly. Many share a type:
   * dozens of TextView and LinearLayout arguments and three RelativeLayout ones. Swapping two of
   * the same type still compiles and silently binds the wrong view. Adding a view means adding a
   * field, a parameter and an assignment, all at the same position.
   */
  public DetailScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull LinearLayout detailsContainer,
      @NonNull TextView titleLabel, @NonNull ColoredTextView statusText,
      @NonNull TextView dateLabel, @NonNull LinearLayout dateRow, @NonNull TextView dateValue,
      @NonNull LinearLayout locationRow, @NonNull TextView locationLabel,
      @NonNull TextView locationValue, @NonNull LinearLayout contactRow,
      @NonNull LinearLayout websiteRow, @NonNull TextView websiteLabel,
      @NonNull LinearLayout phoneRow, @NonNull TextView phoneLabel,
      @NonNull ColoredButton actionButton, @NonNull ImageView logoImage, @NonNull TextView nameLabel,
      @NonNull TextView nameValue, @NonNull LinearLayout emailRow, @NonNull TextView emailLabel,
      @NonNull TextView emailValue, @NonNull LinearLayout addressRow,
      @NonNull TextView addressLabel, @NonNull ImageView mapImage, @NonNull ImageView photoImage,
      @NonNull TextView photoCaption, @NonNull LinearLayout descriptionRow,
      @NonNull TextView descriptionLabel, @NonNull TextView descriptionValue,
      @NonNull LinearLayout agendaRow, @NonNull TextView agendaLabel, @NonNull TextView agendaValue,
      @NonNull LinearLayout speakerRow, @NonNull TextView speakerLabel,
      @NonNull LinearLayout sponsorRow, @NonNull TextView sponsorLabel,
      @NonNull LinearLayout tagsRow, @NonNull TextView tagsLabel, @NonNull TextView tagsValue,
      @NonNull LinearLayout attendeesRow, @NonNull TextView attendeesLabel,
      @NonNull LinearLayout resourcesRow, @NonNull TextView resourcesLabel,
      @NonNull TextView resourcesValue, @NonNull TextView resourcesCount,
      @NonNull LinearLayout feedbackRow, @NonNull TextView feedbackLabel,
      @NonNull TextView feedbackValue, @NonNull TextView feedbackCount,
      @NonNull ColoredTextView feedbackText, @NonNull TextView shareLabel,
      @NonNull LinearLayout shareRow, @NonNull TextView shareValue, @NonNull TextView shareCount,
      @NonNull LinearLayout reminderRow, @NonNull TextView reminderLabel,
      @NonNull TextView reminderValue, @NonNull LinearLayout notesRow,
      @NonNull TextView notesLabel, @NonNull TextView notesValue, @NonNull LinearLayout mapRow,
      @NonNull TextView mapLabel, @NonNull FlowLayout tagsFlow, @NonNull TextView footerLabel,
      @NonNull LinearLayout footerRow, @NonNull TextView footerValue, @NonNull LinearLayout listRow,
      @NonNull TextView listLabel, @NonNull TextView listValue, @NonNull LinearLayout ratingRow,
      @NonNull TextView ratingLabel, @NonNull TextView ratingValue,
      @NonNull LinearLayout commentRow, @NonNull TextView commentLabel,
      @NonNull ColoredTextView commentText, @NonNull TextView commentValue,
      @NonNull LinearLayout linkRow, @NonNull ImageView linkIcon, @NonNull ImageView shareIcon,
      @NonNull TextView linkLabel, @NonNull TextView linkValue,
      @NonNull RelativeLayout videoContainer, @NonNull ColoredTextView videoTitle,
      @NonNull LinearLayout videoRow, @NonNull YouTubePlayerView videoPlayer,
      @NonNull ColoredTextView videoCaption, @NonNull LinearLayout videoMetaRow,
      @NonNull TextView videoMetaLabel, @NonNull LinearLayout videoStatsRow,
      @NonNull TextView videoStatsLabel, @NonNull TextView videoStatsValue,
      @NonNull LinearLayout pollRow, @NonNull TextView pollLabel, @NonNull TextView pollValue,
      @NonNull LinearLayout pollOptionsRow, @NonNull LinearLayout pollResultsRow,
      @NonNull TextView pollResultLabel, @NonNull LinearLayout pollFooterRow,
      @NonNull TextView pollFooterLabel, @NonNull TextView pollFooterValue,
      @NonNull LinearLayout newsRow, @NonNull TextView newsLabel,
      @NonNull LinearLayout newsBodyRow, @NonNull TextView newsBodyLabel,
      @NonNull LinearLayout newsMetaRow, @NonNull ColoredTextView newsText,
      @NonNull LinearLayout newsExtraRow, @NonNull TextView newsExtraLabel,
      @NonNull LinearLayout newsLinkRow, @NonNull TextView newsLinkLabel,
      @NonNull LinearLayout newsImageRow, @NonNull TextView newsDate,
      @NonNull TextView newsAuthor, @NonNull TextView newsSource,
      @NonNull LinearLayout newsTagsRow, @NonNull TextView newsTagsLabel,
      @NonNull LinearLayout newsFooterRow, @NonNull TextView newsFooterLabel,
      @NonNull TextView newsFooterValue, @NonNull LinearLayout eventRow,
      @NonNull TextView eventLabel, @NonNull TextView eventDate, @NonNull TextView eventTime,
      @NonNull LinearLayout eventLocationRow, @NonNull TextView eventLocationLabel,
      @NonNull ColoredTextView eventText, @NonNull LinearLayout eventDetailsRow,
      @NonNull LinearLayout eventFooterRow, @NonNull TextView eventFooterLabel,
      @NonNull LinearLayout eventCountRow, @NonNull TextView eventCountLabel,
      @NonNull TextView eventCountValue, @NonNull LinearLayout jobRow, @NonNull TextView jobLabel,
      @NonNull TextView jobTitle, @NonNull TextView jobCompany,
      @NonNull LinearLayout jobDetailsRow, @NonNull TextView jobDetailsLabel,
      @NonNull TextView jobDetailsValue, @NonNull LinearLayout jobSalaryRow,
      @NonNull TextView jobSalaryLabel, @NonNull TextView jobSalaryValue,
      @NonNull LinearLayout jobLocationRow, @NonNull TextView jobLocationLabel,
      @NonNull LinearLayout jobTypeRow, @NonNull LinearLayout jobFooterRow,
      @NonNull TextView jobFooterLabel, @NonNull LinearLayout jobApplyRow,
      @NonNull LinearLayout jobShareRow, @NonNull TextView jobShareLabel,
      @NonNull LinearLayout jobSaveRow, @NonNull NestedScrollView scrollView,
      @NonNull TextView scrollLabel, @NonNull LinearLayout scrollRow,
      @NonNull TextView footerTitle, @NonNull TextView footerBody, @NonNull TextView footerNote,
      @NonNull LinearLayout footerRow2, @NonNull TextView footerValue2,
      @NonNull TextView footerSubtext, @NonNull ColoredTextView footerText,
      @NonNull TextView footerCount, @NonNull LinearLayout footerLinkRow,
      @NonNull TextView footerLinkLabel, @NonNull LinearLayout footerLinkRow2,
      @NonNull TextView footerLinkValue, @NonNull LinearLayout footerActionRow,
      @NonNull TextView footerActionLabel, @NonNull TextView footerActionValue,
      @NonNull LinearLayout bottomRow, @NonNull TextView bottomLabel,
      @NonNull TextView bottomValue, @NonNull LinearLayout bottomInfoRow,
      @NonNull TextView bottomInfoLabel, @NonNull TextView bottomInfoValue,
      @NonNull LinearLayout bottomActionRow, @NonNull TextView bottomActionLabel,
      @NonNull RelativeLayout overlayContainer, @NonNull TextView overlayTitle,
      @NonNull TextView overlaySubtitle, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appBarLayout) {
    // Plain stores with no null checks. A null passed here surfaces later as a
    // NullPointerException at the first use of that field.
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.detailsContainer = detailsContainer;
    this.titleLabel = titleLabel;
    this.statusText = statusText;
    this.dateLabel = dateLabel;
    this.dateRow = dateRow;
    this.dateValue = dateValue;
    this.locationRow = locationRow;
    this.locationLabel = locationLabel;
    this.locationValue = locationValue;
    this.contactRow = contactRow;
    this.websiteRow = websiteRow;
    this.websiteLabel = websiteLabel;
    this.phoneRow = phoneRow;
    this.phoneLabel = phoneLabel;
    this.actionButton = actionButton;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.nameValue = nameValue;
    this.emailRow = emailRow;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.addressRow = addressRow;
    this.addressLabel = addressLabel;
    this.mapImage = mapImage;
    this.photoImage = photoImage;
    this.photoCaption = photoCaption;
    this.descriptionRow = descriptionRow;
    this.descriptionLabel = descriptionLabel;
    this.descriptionValue = descriptionValue;
    this.agendaRow = agendaRow;
    this.agendaLabel = agendaLabel;
    this.agendaValue = agendaValue;
    this.speakerRow = speakerRow;
    this.speakerLabel = speakerLabel;
    this.sponsorRow = sponsorRow;
    this.sponsorLabel = sponsorLabel;
    this.tagsRow = tagsRow;
    this.tagsLabel = tagsLabel;
    this.tagsValue = tagsValue;
    this.attendeesRow = attendeesRow;
    this.attendeesLabel = attendeesLabel;
    this.resourcesRow = resourcesRow;
    this.resourcesLabel = resourcesLabel;
    this.resourcesValue = resourcesValue;
    this.resourcesCount = resourcesCount;
    this.feedbackRow = feedbackRow;
    this.feedbackLabel = feedbackLabel;
    this.feedbackValue = feedbackValue;
    this.feedbackCount = feedbackCount;
    this.feedbackText = feedbackText;
    this.shareLabel = shareLabel;
    this.shareRow = shareRow;
    this.shareValue = shareValue;
    this.shareCount = shareCount;
    this.reminderRow = reminderRow;
    this.reminderLabel = reminderLabel;
    this.reminderValue = reminderValue;
    this.notesRow = notesRow;
    this.notesLabel = notesLabel;
    this.notesValue = notesValue;
    this.mapRow = mapRow;
    this.mapLabel = mapLabel;
    this.tagsFlow = tagsFlow;
    this.footerLabel = footerLabel;
    this.footerRow = footerRow;
    this.footerValue = footerValue;
    this.listRow = listRow;
    this.listLabel = listLabel;
    this.listValue = listValue;
    this.ratingRow = ratingRow;
    this.ratingLabel = ratingLabel;
    this.ratingValue = ratingValue;
    this.commentRow = commentRow;
    this.commentLabel = commentLabel;
    this.commentText = commentText;
    this.commentValue = commentValue;
    this.linkRow = linkRow;
    this.linkIcon = linkIcon;
    this.shareIcon = shareIcon;
    this.linkLabel = linkLabel;
    this.linkValue = linkValue;
    this.videoContainer = videoContainer;
    this.videoTitle = videoTitle;
    this.videoRow = videoRow;
    this.videoPlayer = videoPlayer;
    this.videoCaption = videoCaption;
    this.videoMetaRow = videoMetaRow;
    this.videoMetaLabel = videoMetaLabel;
    this.videoStatsRow = videoStatsRow;
    this.videoStatsLabel = videoStatsLabel;
    this.videoStatsValue = videoStatsValue;
    this.pollRow = pollRow;
    this.pollLabel = pollLabel;
    this.pollValue = pollValue;
    this.pollOptionsRow = pollOptionsRow;
    this.pollResultsRow = pollResultsRow;
    this.pollResultLabel = pollResultLabel;
    this.pollFooterRow = pollFooterRow;
    this.pollFooterLabel = pollFooterLabel;
    this.pollFooterValue = pollFooterValue;
    this.newsRow = newsRow;
    this.newsLabel = newsLabel;
    this.newsBodyRow = newsBodyRow;
    this.newsBodyLabel = newsBodyLabel;
    this.newsMetaRow = newsMetaRow;
    this.newsText = newsText;
    this.newsExtraRow = newsExtraRow;
    this.newsExtraLabel = newsExtraLabel;
    this.newsLinkRow = newsLinkRow;
    this.newsLinkLabel = newsLinkLabel;
    this.newsImageRow = newsImageRow;
    this.newsDate = newsDate;
    this.newsAuthor = newsAuthor;
    this.newsSource = newsSource;
    this.newsTagsRow = newsTagsRow;
    this.newsTagsLabel = newsTagsLabel;
    this.newsFooterRow = newsFooterRow;
    this.newsFooterLabel = newsFooterLabel;
    this.newsFooterValue = newsFooterValue;
    this.eventRow = eventRow;
    this.eventLabel = eventLabel;
    this.eventDate = eventDate;
    this.eventTime = eventTime;
    this.eventLocationRow = eventLocationRow;
    this.eventLocationLabel = eventLocationLabel;
    this.eventText = eventText;
    this.eventDetailsRow = eventDetailsRow;
    this.eventFooterRow = eventFooterRow;
    this.eventFooterLabel = eventFooterLabel;
    this.eventCountRow = eventCountRow;
    this.eventCountLabel = eventCountLabel;
    this.eventCountValue = eventCountValue;
    this.jobRow = jobRow;
    this.jobLabel = jobLabel;
    this.jobTitle = jobTitle;
    this.jobCompany = jobCompany;
    this.jobDetailsRow = jobDetailsRow;
    this.jobDetailsLabel = jobDetailsLabel;
    this.jobDetailsValue = jobDetailsValue;
    this.jobSalaryRow = jobSalaryRow;
    this.jobSalaryLabel = jobSalaryLabel;
    this.jobSalaryValue = jobSalaryValue;
    this.jobLocationRow = jobLocationRow;
    this.jobLocationLabel = jobLocationLabel;
    this.jobTypeRow = jobTypeRow;
    this.jobFooterRow = jobFooterRow;
    this.jobFooterLabel = jobFooterLabel;
    this.jobApplyRow = jobApplyRow;
    this.jobShareRow = jobShareRow;
    this.jobShareLabel = jobShareLabel;
    this.jobSaveRow = jobSaveRow;
    this.scrollView = scrollView;
    this.scrollLabel = scrollLabel;
    this.scrollRow = scrollRow;
    this.footerTitle = footerTitle;
    this.footerBody = footerBody;
    this.footerNote = footerNote;
    this.footerRow2 = footerRow2;
    this.footerValue2 = footerValue2;
    this.footerSubtext = footerSubtext;
    this.footerText = footerText;
    this.footerCount = footerCount;
    this.footerLinkRow = footerLinkRow;
    this.footerLinkLabel = footerLinkLabel;
    this.footerLinkRow2 = footerLinkRow2;
    this.footerLinkValue = footerLinkValue;
    this.footerActionRow = footerActionRow;
    this.footerActionLabel = footerActionLabel;
    this.footerActionValue = footerActionValue;
    this.bottomRow = bottomRow;
    this.bottomLabel = bottomLabel;
    this.bottomValue = bottomValue;
    this.bottomInfoRow = bottomInfoRow;
    this.bottomInfoLabel = bottomInfoLabel;
    this.bottomInfoValue = bottomInfoValue;
    this.bottomActionRow = bottomActionRow;
    this.bottomActionLabel = bottomActionLabel;
    this.overlayContainer = overlayContainer;
    this.overlayTitle = overlayTitle;
    this.overlaySubtitle = overlaySubtitle;
    this.toolbar = toolbar;
    // Last store that reads a parameter. The next three fields are read from the view tree
    // instead, using the rootView just stored.
    this.appBarLayout = appBarLayout;
    // View.findViewById checks rootView itself and then its descendants, and returns null when no
    // view has the id. The result is not checked, so these three fields may be null, which is why
    // they carry no @NonNull. The search runs once, here, so a view with the id added later is not
    // picked up.
    this.firstInputField = rootView.findViewById(R.id.first_input_field);
    this.secondInputField = rootView.findViewById(R.id.second_input_field);
    // The generic findViewById result is inferred as View here, so a view of any class with this
    // id is accepted without a cast.
    this.thirdInputField = rootView.findViewById(R.id.third_input_field);
  }

  /**
   * Returns rootView as passed to the constructor. This is the view a ViewBinding consumer
   * attaches, never one of the child fields.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    // ---- inflate/bind: added for the layout activity_job_detail_screen ----

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so inflation runs with no parent: the root element's
        // layout_ attributes are not turned into LayoutParams, and the caller is left to attach
        // the returned root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root itself afterwards. LayoutInflater returns
     * the parent instead of the layout root when it attaches, so this way bind always receives the
     * layout's own root.
     */
    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and false for attachToRoot, LayoutInflater builds LayoutParams
        // for the root from parent without adding it as a child.
        View root = inflater.inflate(R.layout.activity_job_detail_screen, parent, false);
        // When attachToParent is true, parent must be non-null. addView with one argument places
        // the root as the last child and keeps the LayoutParams set during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing, the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed. The view locals inside the block are out of scope there.
        int id;
        // A labeled block, not a loop. break missingId jumps to the error path below, and the only
        // normal way out is the return at its end. It makes 183 lookups, one for each constructor
        // argument after rootView, in argument order.
        missingId: {
            // id is set before each lookup, so it names the current view when the null check
            // breaks out. For example, if header_container is found but details_container is not,
            // id equals R.id.details_container at the second check.
            id = R.id.header_container;
            // findChildViewById is generic and its type comes from the variable, so the compiler
            // inserts a cast to LinearLayout here, and a view of another class with this id throws
            // ClassCastException. It searches beneath rootView, so if rootView is not a ViewGroup
            // this first lookup returns null and breaks.
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            // A null result stops all further lookups, so only the first missing id is reported,
            // even when several are missing.
            if (headerContainer == null) {
                break missingId;
            }

            // Each later lookup repeats the same three steps: set id, look up the view, break on
            // null.
            id = R.id.details_container;
            LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailsContainer == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // Here the inferred cast is to ColoredTextView, so the view with id status_text must
            // be that class or a subclass.
            id = R.id.status_text;
            ColoredTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.date_label;
            TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.date_row;
            LinearLayout dateRow = ViewBindings.findChildViewById(rootView, id);
            if (dateRow == null) {
                break missingId;
            }

            id = R.id.date_value;
            TextView dateValue = ViewBindings.findChildViewById(rootView, id);
            if (dateValue == null) {
                break missingId;
            }

            id = R.id.location_row;
            LinearLayout locationRow = ViewBindings.findChildViewById(rootView, id);
            if (locationRow == null) {
                break missingId;
            }

            id = R.id.location_label;
            TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
            if (locationLabel == null) {
                break missingId;
            }

            id = R.id.location_value;
            TextView locationValue = ViewBindings.findChildViewById(rootView, id);
            if (locationValue == null) {
                break missingId;
            }

            id = R.id.contact_row;
            LinearLayout contactRow = ViewBindings.findChildViewById(rootView, id);
            if (contactRow == null) {
                break missingId;
            }

            id = R.id.website_row;
            LinearLayout websiteRow = ViewBindings.findChildViewById(rootView, id);
            if (websiteRow == null) {
                break missingId;
            }

            id = R.id.website_label;
            TextView websiteLabel = ViewBindings.findChildViewById(rootView, id);
            if (websiteLabel == null) {
                break missingId;
            }

            id = R.id.phone_row;
            LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
            if (phoneRow == null) {
                break missingId;
            }

            id = R.id.phone_label;
            TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) {
                break missingId;
            }

            // The same inferred-cast rule applies, here to ColoredButton.
            id = R.id.action_button;
            ColoredButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // First of five ImageView lookups. The variable's type decides the cast, so logo_image
            // must be an ImageView or a subclass.
            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.name_label;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.name_value;
            TextView nameValue = ViewBindings.findChildViewById(rootView, id);
            if (nameValue == null) {
                break missingId;
            }

            id = R.id.email_row;
            LinearLayout emailRow = ViewBindings.findChildViewById(rootView, id);
            if (emailRow == null) {
                break missingId;
            }

            id = R.id.email_label;
            TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) {
                break missingId;
            }

            id = R.id.email_value;
            TextView emailValue = ViewBindings.findChildViewById(rootView, id);
            if (emailValue == null) {
                break missingId;
            }

            id = R.id.address_row;
            LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
            if (addressRow == null) {
                break missingId;
            }

            id = R.id.address_label;
            TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
            if (addressLabel == null) {
                break missingId;
            }

            // The mapImage and photoImage lookups are adjacent. Each variable keeps its own id,
            // and the pairing of view to field is fixed here and in the argument list.
            id = R.id.map_image;
            ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
            if (mapImage == null) {
                break missingId;
            }

            id = R.id.photo_image;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.photo_caption;
            TextView photoCaption = ViewBindings.findChildViewById(rootView, id);
            if (photoCaption == null) {
                break missingId;
            }

            id = R.id.description_row;
            LinearLayout descriptionRow = ViewBindings.findChildViewById(rootView, id);
            if (descriptionRow == null) {
                break missingId;
            }

            id = R.id.description_label;
            TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            id = R.id.description_value;
            TextView descriptionValue = ViewBindings.findChildViewById(rootView, id);
            if (descriptionValue == null) {
                break missingId;
            }

            id = R.id.agenda_row;
            LinearLayout agendaRow = ViewBindings.findChildViewById(rootView, id);
            if (agendaRow == null) {
                break missingId;
            }

            id = R.id.agenda_label;
            TextView agendaLabel = ViewBindings.findChildViewById(rootView, id);
            if (agendaLabel == null) {
                break missingId;
            }

            id = R.id.agenda_value;
            TextView agendaValue = ViewBindings.findChildViewById(rootView, id);
            if (agendaValue == null) {
                break missingId;
            }

            id = R.id.speaker_row;
            LinearLayout speakerRow = ViewBindings.findChildViewById(rootView, id);
            if (speakerRow == null) {
                break missingId;
            }

            id = R.id.speaker_label;
            TextView speakerLabel = ViewBindings.findChildViewById(rootView, id);
            if (speakerLabel == null) {
                break missingId;
            }

            id = R.id.sponsor_row;
            LinearLayout sponsorRow = ViewBindings.findChildViewById(rootView, id);
            if (sponsorRow == null) {
                break missingId;
            }

            id = R.id.sponsor_label;
            TextView sponsorLabel = ViewBindings.findChildViewById(rootView, id);
            if (sponsorLabel == null) {
                break missingId;
            }

            id = R.id.tags_row;
            LinearLayout tagsRow = ViewBindings.findChildViewById(rootView, id);
            if (tagsRow == null) {
                break missingId;
            }

            id = R.id.tags_label;
            TextView tagsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tagsLabel == null) {
                break missingId;
            }

            id = R.id.tags_value;
            TextView tagsValue = ViewBindings.findChildViewById(rootView, id);
            if (tagsValue == null) {
                break missingId;
            }

            id = R.id.attendees_row;
            LinearLayout attendeesRow = ViewBindings.findChildViewById(rootView, id);
            if (attendeesRow == null) {
                break missingId;
            }

            id = R.id.attendees_label;
            TextView attendeesLabel = ViewBindings.findChildViewById(rootView, id);
            if (attendeesLabel == null) {
                break missingId;
            }

            id = R.id.resources_row;
            LinearLayout resourcesRow = ViewBindings.findChildViewById(rootView, id);
            if (resourcesRow == null) {
                break missingId;
            }

            id = R.id.resources_label;
            TextView resourcesLabel = ViewBindings.findChildViewById(rootView, id);
            if (resourcesLabel == null) {
                break missingId;
            }

            id = R.id.resources_value;
            TextView resourcesValue = ViewBindings.findChildViewById(rootView, id);
            if (resourcesValue == null) {
                break missingId;
            }

            id = R.id.resources_count;
            TextView resourcesCount = ViewBindings.findChildViewById(rootView, id);
            if (resourcesCount == null) {
                break missingId;
            }

            id = R.id.feedback_row;
            LinearLayout feedbackRow = ViewBindings.findChildViewById(rootView, id);
            if (feedbackRow == null) {
                break missingId;
            }

            id = R.id.feedback_label;
            TextView feedbackLabel = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLabel == null) {
                break missingId;
            }

            id = R.id.feedback_value;
            TextView feedbackValue = ViewBindings.findChildViewById(rootView, id);
            if (feedbackValue == null) {
                break missingId;
            }

            id = R.id.feedback_count;
            TextView feedbackCount = ViewBindings.findChildViewById(rootView, id);
            if (feedbackCount == null) {
                break missingId;
            }

            id = R.id.feedback_text;
            ColoredTextView feedbackText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackText == null) {
                break missingId;
            }

            // share_label is looked up before share_row, matching the argument order where
            // shareLabel precedes shareRow.
            id = R.id.share_label;
            TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
            if (shareLabel == null) {
                break missingId;
            }

            id = R.id.share_row;
            LinearLayout shareRow = ViewBindings.findChildViewById(rootView, id);
            if (shareRow == null) {
                break missingId;
            }

            id = R.id.share_value;
            TextView shareValue = ViewBindings.findChildViewById(rootView, id);
            if (shareValue == null) {
                break missingId;
            }

            id = R.id.share_count;
            TextView shareCount = ViewBindings.findChildViewById(rootView, id);
            if (shareCount == null) {
                break missingId;
            }

            id = R.id.reminder_row;
            LinearLayout reminderRow = ViewBindings.findChildViewById(rootView, id);
            if (reminderRow == null) {
                break missingId;
            }

            id = R.id.reminder_label;
            TextView reminderLabel = ViewBindings.findChildViewById(rootView, id);
            if (reminderLabel == null) {
                break missingId;
            }

            id = R.id.reminder_value;
            TextView reminderValue = ViewBindings.findChildViewById(rootView, id);
            if (reminderValue == null) {
                break missingId;
            }

            id = R.id.notes_row;
            LinearLayout notesRow = ViewBindings.findChildViewById(rootView, id);
            if (notesRow == null) {
                break missingId;
            }

            id = R.id.notes_label;
            TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
            if (notesLabel == null) {
                break missingId;
            }

            id = R.id.notes_value;
            TextView notesValue = ViewBindings.findChildViewById(rootView, id);
            if (notesValue == null) {
                break missingId;
            }

            id = R.id.map_row;
            LinearLayout mapRow = ViewBindings.findChildViewById(rootView, id);
            if (mapRow == null) {
                break missingId;
            }

            id = R.id.map_label;
            TextView mapLabel = ViewBindings.findChildViewById(rootView, id);
            if (mapLabel == null) {
                break missingId;
            }

            // The cast target is FlowLayout, the class imported above, so tags_flow must be a
            // FlowLayout or a subclass.
            id = R.id.tags_flow;
            FlowLayout tagsFlow = ViewBindings.findChildViewById(rootView, id);
            if (tagsFlow == null) {
                break missingId;
            }

            id = R.id.footer_label;
            TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = R.id.footer_row;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            id = R.id.footer_value;
            TextView footerValue = ViewBindings.findChildViewById(rootView, id);
            if (footerValue == null) {
                break missingId;
            }

            id = R.id.list_row;
            LinearLayout listRow = ViewBindings.findChildViewById(rootView, id);
            if (listRow == null) {
                break missingId;
            }

            id = R.id.list_label;
            TextView listLabel = ViewBindings.findChildViewById(rootView, id);
            if (listLabel == null) {
                break missingId;
            }

            id = R.id.list_value;
            TextView listValue = ViewBindings.findChildViewById(rootView, id);
            if (listValue == null) {
                break missingId;
            }

            id = R.id.rating_row;
            LinearLayout ratingRow = ViewBindings.findChildViewById(rootView, id);
            if (ratingRow == null) {
                break missingId;
            }

            id = R.id.rating_label;
            TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
            if (ratingLabel == null) {
                break missingId;
            }

            id = R.id.rating_value;
            TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
            if (ratingValue == null) {
                break missingId;
            }

            id = R.id.comment_row;
            LinearLayout commentRow = ViewBindings.findChildViewById(rootView, id);
            if (commentRow == null) {
                break missingId;
            }

            id = R.id.comment_label;
            TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
            if (commentLabel == null) {
                break missingId;
            }

            id = R.id.comment_text;
            ColoredTextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.comment_value;
            TextView commentValue = ViewBindings.findChildViewById(rootView, id);
            if (commentValue == null) {
                break missingId;
            }

            id = R.id.link_row;
            LinearLayout linkRow = ViewBindings.findChildViewById(rootView, id);
            if (linkRow == null) {
                break missingId;
            }

            id = R.id.link_icon;
            ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
            if (linkIcon == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.link_label;
            TextView linkLabel = ViewBindings.findChildViewById(rootView, id);
            if (linkLabel == null) {
                break missingId;
            }

            id = R.id.link_value;
            TextView linkValue = ViewBindings.findChildViewById(rootView, id);
            if (linkValue == null) {
                break missingId;
            }

            // Cast to RelativeLayout. This lookup supplies argument 84.
            id = R.id.video_container;
            RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_title;
            ColoredTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            id = R.id.video_row;
            LinearLayout videoRow = ViewBindings.findChildViewById(rootView, id);
            if (videoRow == null) {
                break missingId;
            }

            // The cast target is YouTubePlayerView from the imported player library, so
            // video_player must be that class or a subclass.
            id = R.id.video_player;
            YouTubePlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.video_caption;
            ColoredTextView videoCaption = ViewBindings.findChildViewById(rootView, id);
            if (videoCaption == null) {
                break missingId;
            }

            id = R.id.video_meta_row;
            LinearLayout videoMetaRow = ViewBindings.findChildViewById(rootView, id);
            if (videoMetaRow == null) {
                break missingId;
            }

            id = R.id.video_meta_label;
            TextView videoMetaLabel = ViewBindings.findChildViewById(rootView, id);
            if (videoMetaLabel == null) {
                break missingId;
            }

            id = R.id.video_stats_row;
            LinearLayout videoStatsRow = ViewBindings.findChildViewById(rootView, id);
            if (videoStatsRow == null) {
                break missingId;
            }

            id = R.id.video_stats_label;
            TextView videoStatsLabel = ViewBindings.findChildViewById(rootView, id);
            if (videoStatsLabel == null) {
                break missingId;
            }

            id = R.id.video_stats_value;
            TextView videoStatsValue = ViewBindings.findChildViewById(rootView, id);
            if (videoStatsValue == null) {
                break missingId;
            }

            id = R.id.poll_row;
            LinearLayout pollRow = ViewBindings.findChildViewById(rootView, id);
            if (pollRow == null) {
                break missingId;
            }

            id = R.id.poll_label;
            TextView pollLabel = ViewBindings.findChildViewById(rootView, id);
            if (pollLabel == null) {
                break missingId;
            }

            id = R.id.poll_value;
            TextView pollValue = ViewBindings.findChildViewById(rootView, id);
            if (pollValue == null) {
                break missingId;
            }

            id = R.id.poll_options_row;
            LinearLayout pollOptionsRow = ViewBindings.findChildViewById(rootView, id);
            if (pollOptionsRow == null) {
                break missingId;
            }

            id = R.id.poll_results_row;
            LinearLayout pollResultsRow = ViewBindings.findChildViewById(rootView, id);
            if (pollResultsRow == null) {
                break missingId;
            }

            id = R.id.poll_result_label;
            TextView pollResultLabel = ViewBindings.findChildViewById(rootView, id);
            if (pollResultLabel == null) {
                break missingId;
            }

            id = R.id.poll_footer_row;
            LinearLayout pollFooterRow = ViewBindings.findChildViewById(rootView, id);
            if (pollFooterRow == null) {
                break missingId;
            }

            id = R.id.poll_footer_label;
            TextView pollFooterLabel = ViewBindings.findChildViewById(rootView, id);
            if (pollFooterLabel == null) {
                break missingId;
            }

            id = R.id.poll_footer_value;
            TextView pollFooterValue = ViewBindings.findChildViewById(rootView, id);
            if (pollFooterValue == null) {
                break missingId;
            }

            id = R.id.news_row;
            LinearLayout newsRow = ViewBindings.findChildViewById(rootView, id);
            if (newsRow == null) {
                break missingId;
            }

            id = R.id.news_label;
            TextView newsLabel = ViewBindings.findChildViewById(rootView, id);
            if (newsLabel == null) {
                break missingId;
            }

            id = R.id.news_body_row;
            LinearLayout newsBodyRow = ViewBindings.findChildViewById(rootView, id);
            if (newsBodyRow == null) {
                break missingId;
            }

            id = R.id.news_body_label;
            TextView newsBodyLabel = ViewBindings.findChildViewById(rootView, id);
            if (newsBodyLabel == null) {
                break missingId;
            }

            id = R.id.news_meta_row;
            LinearLayout newsMetaRow = ViewBindings.findChildViewById(rootView, id);
            if (newsMetaRow == null) {
                break missingId;
            }

            id = R.id.news_text;
            ColoredTextView newsText = ViewBindings.findChildViewById(rootView, id);
            if (newsText == null) {
                break missingId;
            }

            id = R.id.news_extra_row;
            LinearLayout newsExtraRow = ViewBindings.findChildViewById(rootView, id);
            if (newsExtraRow == null) {
                break missingId;
            }

            id = R.id.news_extra_label;
            TextView newsExtraLabel = ViewBindings.findChildViewById(rootView, id);
            if (newsExtraLabel == null) {
                break missingId;
            }

            id = R.id.news_link_row;
            LinearLayout newsLinkRow = ViewBindings.findChildViewById(rootView, id);
            if (newsLinkRow == null) {
                break missingId;
            }

            id = R.id.news_link_label;
            TextView newsLinkLabel = ViewBindings.findChildViewById(rootView, id);
            if (newsLinkLabel == null) {
                break missingId;
            }

            id = R.id.news_image_row;
            LinearLayout newsImageRow = ViewBindings.findChildViewById(rootView, id);
            if (newsImageRow == null) {
                break missingId;
            }

            id = R.id.news_date;
            TextView newsDate = ViewBindings.findChildViewById(rootView, id);
            if (newsDate == null) {
                break missingId;
            }

            id = R.id.news_author;
            TextView newsAuthor = ViewBindings.findChildViewById(rootView, id);
            if (newsAuthor == null) {
                break missingId;
            }

            id = R.id.news_source;
            TextView newsSource = ViewBindings.findChildViewById(rootView, id);
            if (newsSource == null) {
                break missingId;
            }

            id = R.id.news_tags_row;
            LinearLayout newsTagsRow = ViewBindings.findChildViewById(rootView, id);
            if (newsTagsRow == null) {
                break missingId;
            }

            id = R.id.news_tags_label;
            TextView newsTagsLabel = ViewBindings.findChildViewById(rootView, id);
            if (newsTagsLabel == null) {
                break missingId;
            }

            id = R.id.news_footer_row;
            LinearLayout newsFooterRow = ViewBindings.findChildViewById(rootView, id);
            if (newsFooterRow == null) {
                break missingId;
            }

            id = R.id.news_footer_label;
            TextView newsFooterLabel = ViewBindings.findChildViewById(rootView, id);
            if (newsFooterLabel == null) {
                break missingId;
            }

            id = R.id.news_footer_value;
            TextView newsFooterValue = ViewBindings.findChildViewById(rootView, id);
            if (newsFooterValue == null) {
                break missingId;
            }

            id = R.id.event_row;
            LinearLayout eventRow = ViewBindings.findChildViewById(rootView, id);
            if (eventRow == null) {
                break missingId;
            }

            id = R.id.event_label;
            TextView eventLabel = ViewBindings.findChildViewById(rootView, id);
            if (eventLabel == null) {
                break missingId;
            }

            id = R.id.event_date;
            TextView eventDate = ViewBindings.findChildViewById(rootView, id);
            if (eventDate == null) {
                break missingId;
            }

            id = R.id.event_time;
            TextView eventTime = ViewBindings.findChildViewById(rootView, id);
            if (eventTime == null) {
                break missingId;
            }

            id = R.id.event_location_row;
            LinearLayout eventLocationRow = ViewBindings.findChildViewById(rootView, id);
            if (eventLocationRow == null) {
                break missingId;
            }

            id = R.id.event_location_label;
            TextView eventLocationLabel = ViewBindings.findChildViewById(rootView, id);
            if (eventLocationLabel == null) {
                break missingId;
            }

            id = R.id.event_text;
            ColoredTextView eventText = ViewBindings.findChildViewById(rootView, id);
            if (eventText == null) {
                break missingId;
            }

            id = R.id.event_details_row;
            LinearLayout eventDetailsRow = ViewBindings.findChildViewById(rootView, id);
            if (eventDetailsRow == null) {
                break missingId;
            }

            id = R.id.event_footer_row;
            LinearLayout eventFooterRow = ViewBindings.findChildViewById(rootView, id);
            if (eventFooterRow == null) {
                break missingId;
            }

            id = R.id.event_footer_label;
            TextView eventFooterLabel = ViewBindings.findChildViewById(rootView, id);
            if (eventFooterLabel == null) {
                break missingId;
            }

            id = R.id.event_count_row;
            LinearLayout eventCountRow = ViewBindings.findChildViewById(rootView, id);
            if (eventCountRow == null) {
                break missingId;
            }

            id = R.id.event_count_label;
            TextView eventCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (eventCountLabel == null) {
                break missingId;
            }

            id = R.id.event_count_value;
            TextView eventCountValue = ViewBindings.findChildViewById(rootView, id);
            if (eventCountValue == null) {
                break missingId;
            }

            id = R.id.job_row;
            LinearLayout jobRow = ViewBindings.findChildViewById(rootView, id);
            if (jobRow == null) {
                break missingId;
            }

            id = R.id.job_label;
            TextView jobLabel = ViewBindings.findChildViewById(rootView, id);
            if (jobLabel == null) {
                break missingId;
            }

            id = R.id.job_title;
            TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
            if (jobTitle == null) {
                break missingId;
            }

            id = R.id.job_company;
            TextView jobCompany = ViewBindings.findChildViewById(rootView, id);
            if (jobCompany == null) {
                break missingId;
            }

            id = R.id.job_details_row;
            LinearLayout jobDetailsRow = ViewBindings.findChildViewById(rootView, id);
            if (jobDetailsRow == null) {
                break missingId;
            }

            id = R.id.job_details_label;
            TextView jobDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (jobDetailsLabel == null) {
                break missingId;
            }

            id = R.id.job_details_value;
            TextView jobDetailsValue = ViewBindings.findChildViewById(rootView, id);
            if (jobDetailsValue == null) {
                break missingId;
            }

            id = R.id.job_salary_row;
            LinearLayout jobSalaryRow = ViewBindings.findChildViewById(rootView, id);
            if (jobSalaryRow == null) {
                break missingId;
            }

            id = R.id.job_salary_label;
            TextView jobSalaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (jobSalaryLabel == null) {
                break missingId;
            }

            id = R.id.job_salary_value;
            TextView jobSalaryValue = ViewBindings.findChildViewById(rootView, id);
            if (jobSalaryValue == null) {
                break missingId;
            }

            id = R.id.job_location_row;
            LinearLayout jobLocationRow = ViewBindings.findChildViewById(rootView, id);
            if (jobLocationRow == null) {
                break missingId;
            }

            id = R.id.job_location_label;
            TextView jobLocationLabel = ViewBindings.findChildViewById(rootView, id);
            if (jobLocationLabel == null) {
                break missingId;
            }

            id = R.id.job_type_row;
            LinearLayout jobTypeRow = ViewBindings.findChildViewById(rootView, id);
            if (jobTypeRow == null) {
                break missingId;
            }

            id = R.id.job_footer_row;
            LinearLayout jobFooterRow = ViewBindings.findChildViewById(rootView, id);
            if (jobFooterRow == null) {
                break missingId;
            }

            id = R.id.job_footer_label;
            TextView jobFooterLabel = ViewBindings.findChildViewById(rootView, id);
            if (jobFooterLabel == null) {
                break missingId;
            }

            id = R.id.job_apply_row;
            LinearLayout jobApplyRow = ViewBindings.findChildViewById(rootView, id);
            if (jobApplyRow == null) {
                break missingId;
            }

            id = R.id.job_share_row;
            LinearLayout jobShareRow = ViewBindings.findChildViewById(rootView, id);
            if (jobShareRow == null) {
                break missingId;
            }

            id = R.id.job_share_label;
            TextView jobShareLabel = ViewBindings.findChildViewById(rootView, id);
            if (jobShareLabel == null) {
                break missingId;
            }

            id = R.id.job_save_row;
            LinearLayout jobSaveRow = ViewBindings.findChildViewById(rootView, id);
            if (jobSaveRow == null) {
                break missingId;
            }

            // scroll_view must be a NestedScrollView from androidx.core, not the platform
            // ScrollView, or the inferred cast fails.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.scroll_label;
            TextView scrollLabel = ViewBindings.findChildViewById(rootView, id);
            if (scrollLabel == null) {
                break missingId;
            }

            id = R.id.scroll_row;
            LinearLayout scrollRow = ViewBindings.findChildViewById(rootView, id);
            if (scrollRow == null) {
                break missingId;
            }

            id = R.id.footer_title;
            TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
            if (footerTitle == null) {
                break missingId;
            }

            id = R.id.footer_body;
            TextView footerBody = ViewBindings.findChildViewById(rootView, id);
            if (footerBody == null) {
                break missingId;
            }

            id = R.id.footer_note;
            TextView footerNote = ViewBindings.findChildViewById(rootView, id);
            if (footerNote == null) {
                break missingId;
            }

            id = R.id.footer_row2;
            LinearLayout footerRow2 = ViewBindings.findChildViewById(rootView, id);
            if (footerRow2 == null) {
                break missingId;
            }

            id = R.id.footer_value2;
            TextView footerValue2 = ViewBindings.findChildViewById(rootView, id);
            if (footerValue2 == null) {
                break missingId;
            }

            id = R.id.footer_subtext;
            TextView footerSubtext = ViewBindings.findChildViewById(rootView, id);
            if (footerSubtext == null) {
                break missingId;
            }

            id = R.id.footer_text;
            ColoredTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.footer_count;
            TextView footerCount = ViewBindings.findChildViewById(rootView, id);
            if (footerCount == null) {
                break missingId;
            }

            id = R.id.footer_link_row;
            LinearLayout footerLinkRow = ViewBindings.findChildViewById(rootView, id);
            if (footerLinkRow == null) {
                break missingId;
            }

            id = R.id.footer_link_label;
            TextView footerLinkLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLinkLabel == null) {
                break missingId;
            }

            id = R.id.footer_link_row2;
            LinearLayout footerLinkRow2 = ViewBindings.findChildViewById(rootView, id);
            if (footerLinkRow2 == null) {
                break missingId;
            }

            id = R.id.footer_link_value;
            TextView footerLinkValue = ViewBindings.findChildViewById(rootView, id);
            if (footerLinkValue == null) {
                break missingId;
            }

            id = R.id.footer_action_row;
            LinearLayout footerActionRow = ViewBindings.findChildViewById(rootView, id);
            if (footerActionRow == null) {
                break missingId;
            }

            id = R.id.footer_action_label;
            TextView footerActionLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerActionLabel == null) {
                break missingId;
            }

            id = R.id.footer_action_value;
            TextView footerActionValue = ViewBindings.findChildViewById(rootView, id);
            if (footerActionValue == null) {
                break missingId;
            }

            id = R.id.bottom_row;
            LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }

            id = R.id.bottom_label;
            TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomLabel == null) {
                break missingId;
            }

            id = R.id.bottom_value;
            TextView bottomValue = ViewBindings.findChildViewById(rootView, id);
            if (bottomValue == null) {
                break missingId;
            }

            id = R.id.bottom_info_row;
            LinearLayout bottomInfoRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomInfoRow == null) {
                break missingId;
            }

            id = R.id.bottom_info_label;
            TextView bottomInfoLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomInfoLabel == null) {
                break missingId;
            }

            id = R.id.bottom_info_value;
            TextView bottomInfoValue = ViewBindings.findChildViewById(rootView, id);
            if (bottomInfoValue == null) {
                break missingId;
            }

            id = R.id.bottom_action_row;
            LinearLayout bottomActionRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionRow == null) {
                break missingId;
            }

            id = R.id.bottom_action_label;
            TextView bottomActionLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionLabel == null) {
                break missingId;
            }

            id = R.id.overlay_container;
            RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            id = R.id.overlay_title;
            TextView overlayTitle = ViewBindings.findChildViewById(rootView, id);
            if (overlayTitle == null) {
                break missingId;
            }

            id = R.id.overlay_subtitle;
            TextView overlaySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (overlaySubtitle == null) {
                break missingId;
            }

            // Toolbar here is androidx.appcompat.widget.Toolbar, as imported. A platform
            // android.widget.Toolbar with this id would fail the cast.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The last lookup. Once it is non-null, every argument for the constructor is in hand.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only here, after all 183 lookups succeed, so a
            // root of another class throws ClassCastException only once every child was found. The
            // arguments must match the constructor's order: dateRow is the seventh, so a view
            // inserted before it goes at the same position in the fields, the parameters and this
            // call.
            return new DetailScreenBinding((RelativeLayout) rootView, headerContainer, detailsContainer, titleLabel, statusText, dateLabel, dateRow, dateValue, locationRow, locationLabel, locationValue, contactRow, websiteRow, websiteLabel, phoneRow, phoneLabel, actionButton, logoImage, nameLabel, nameValue, emailRow, emailLabel, emailValue, addressRow, addressLabel, mapImage, photoImage, photoCaption, descriptionRow, descriptionLabel, descriptionValue, agendaRow, agendaLabel, agendaValue, speakerRow, speakerLabel, sponsorRow, sponsorLabel, tagsRow, tagsLabel, tagsValue, attendeesRow, attendeesLabel, resourcesRow, resourcesLabel, resourcesValue, resourcesCount, feedbackRow, feedbackLabel, feedbackValue, feedbackCount, feedbackText, shareLabel, shareRow, shareValue, shareCount, reminderRow, reminderLabel, reminderValue, notesRow, notesLabel, notesValue, mapRow, mapLabel, tagsFlow, footerLabel, footerRow, footerValue, listRow, listLabel, listValue, ratingRow, ratingLabel, ratingValue, commentRow, commentLabel, commentText, commentValue, linkRow, linkIcon, shareIcon, linkLabel, linkValue, videoContainer, videoTitle, videoRow, videoPlayer, videoCaption, videoMetaRow, videoMetaLabel, videoStatsRow, videoStatsLabel, videoStatsValue, pollRow, pollLabel, pollValue, pollOptionsRow, pollResultsRow, pollResultLabel, pollFooterRow, pollFooterLabel, pollFooterValue, newsRow, newsLabel, newsBodyRow, newsBodyLabel, newsMetaRow, newsText, newsExtraRow, newsExtraLabel, newsLinkRow, newsLinkLabel, newsImageRow, newsDate, newsAuthor, newsSource, newsTagsRow, newsTagsLabel, newsFooterRow, newsFooterLabel, newsFooterValue, eventRow, eventLabel, eventDate, eventTime, eventLocationRow, eventLocationLabel, eventText, eventDetailsRow, eventFooterRow, eventFooterLabel, eventCountRow, eventCountLabel, eventCountValue, jobRow, jobLabel, jobTitle, jobCompany, jobDetailsRow, jobDetailsLabel, jobDetailsValue, jobSalaryRow, jobSalaryLabel, jobSalaryValue, jobLocationRow, jobLocationLabel, jobTypeRow, jobFooterRow, jobFooterLabel, jobApplyRow, jobShareRow, jobShareLabel, jobSaveRow, scrollView, scrollLabel, scrollRow, footerTitle, footerBody, footerNote, footerRow2, footerValue2, footerSubtext, footerText, footerCount, footerLinkRow, footerLinkLabel, footerLinkRow2, footerLinkValue, footerActionRow, footerActionLabel, footerActionValue, bottomRow, bottomLabel, bottomValue, bottomInfoRow, bottomInfoLabel, bottomInfoValue, bottomActionRow, bottomActionLabel, overlayContainer, overlayTitle, overlaySubtitle, toolbar, appBarLayout);
        }
        // Reached only by a break, with id holding the failed lookup's id. getResourceName returns
        // the full package:type/entry form, so a missing tags_flow gives a message ending in
        // id/tags_flow.
        String missingName = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException with a message, so callers of bind and inflate are not
        // forced to handle it. No binding is constructed on this path, so no partly filled binding
        // exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
