package app.binding;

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

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout detailsContainer;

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

  @NonNull
  public final LinearLayout dateRow;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final LinearLayout locationRow;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final LinearLayout contactRow;

  @NonNull
  public final LinearLayout websiteRow;

  @NonNull
  public final TextView websiteLabel;

  @NonNull
  public final LinearLayout phoneRow;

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

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final LinearLayout emailRow;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final LinearLayout addressRow;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView photoCaption;

  @NonNull
  public final LinearLayout descriptionRow;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionValue;

  @NonNull
  public final LinearLayout agendaRow;

  @NonNull
  public final TextView agendaLabel;

  @NonNull
  public final TextView agendaValue;

  @NonNull
  public final LinearLayout speakerRow;

  @NonNull
  public final TextView speakerLabel;

  @NonNull
  public final LinearLayout sponsorRow;

  @NonNull
  public final TextView sponsorLabel;

  @NonNull
  public final LinearLayout tagsRow;

  @NonNull
  public final TextView tagsLabel;

  @NonNull
  public final TextView tagsValue;

  @NonNull
  public final LinearLayout attendeesRow;

  @NonNull
  public final TextView attendeesLabel;

  @NonNull
  public final LinearLayout resourcesRow;

  @NonNull
  public final TextView resourcesLabel;

  @NonNull
  public final TextView resourcesValue;

  @NonNull
  public final TextView resourcesCount;

  @NonNull
  public final LinearLayout feedbackRow;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final TextView feedbackValue;

  @NonNull
  public final TextView feedbackCount;

  @NonNull
  public final ColoredTextView feedbackText;

  /**
   * shareLabel precedes shareRow among both the fields and the arguments, unlike reminderRow and
   * reminderLabel just below.
   */
  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final LinearLayout shareRow;

  @NonNull
  public final TextView shareValue;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final LinearLayout reminderRow;

  @NonNull
  public final TextView reminderLabel;

  @NonNull
  public final TextView reminderValue;

  @NonNull
  public final LinearLayout notesRow;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final TextView notesValue;

  @NonNull
  public final LinearLayout mapRow;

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

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView footerValue;

  @NonNull
  public final LinearLayout listRow;

  @NonNull
  public final TextView listLabel;

  @NonNull
  public final TextView listValue;

  @NonNull
  public final LinearLayout ratingRow;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final LinearLayout commentRow;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final ColoredTextView commentText;

  @NonNull
  public final TextView commentValue;

  @NonNull
  public final LinearLayout linkRow;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView linkLabel;

  @NonNull
  public final TextView linkValue;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ColoredTextView videoTitle;

  @NonNull
  public final LinearLayout videoRow;

  /**
   * This class calls nothing on the player. Starting, pausing or releasing it is not handled by
   * the binding.
   */
  @NonNull
  public final YouTubePlayerView videoPlayer;

  @NonNull
  public final ColoredTextView videoCaption;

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

  @NonNull
  public final LinearLayout pollRow;

  @NonNull
  public final TextView pollLabel;

  @NonNull
  public final TextView pollValue;

  @NonNull
  public final LinearLayout pollOptionsRow;

  @NonNull
  public final LinearLayout pollResultsRow;

  @NonNull
  public final TextView pollResultLabel;

  @NonNull
  public final LinearLayout pollFooterRow;

  @NonNull
  public final TextView pollFooterLabel;

  @NonNull
  public final TextView pollFooterValue;

  @NonNull
  public final LinearLayout newsRow;

  @NonNull
  public final TextView newsLabel;

  @NonNull
  public final LinearLayout newsBodyRow;

  @NonNull
  public final TextView newsBodyLabel;

  @NonNull
  public final LinearLayout newsMetaRow;

  @NonNull
  public final ColoredTextView newsText;

  @NonNull
  public final LinearLayout newsExtraRow;

  @NonNull
  public final TextView newsExtraLabel;

  @NonNull
  public final LinearLayout newsLinkRow;

  @NonNull
  public final TextView newsLinkLabel;

  @NonNull
  public final LinearLayout newsImageRow;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final TextView newsAuthor;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final LinearLayout newsTagsRow;

  @NonNull
  public final TextView newsTagsLabel;

  @NonNull
  public final LinearLayout newsFooterRow;

  @NonNull
  public final TextView newsFooterLabel;

  @NonNull
  public final TextView newsFooterValue;

  @NonNull
  public final LinearLayout eventRow;

  @NonNull
  public final TextView eventLabel;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final LinearLayout eventLocationRow;

  @NonNull
  public final TextView eventLocationLabel;

  @NonNull
  public final ColoredTextView eventText;

  @NonNull
  public final LinearLayout eventDetailsRow;

  @NonNull
  public final LinearLayout eventFooterRow;

  @NonNull
  public final TextView eventFooterLabel;

  @NonNull
  public final LinearLayout eventCountRow;

  @NonNull
  public final TextView eventCountLabel;

  @NonNull
  public final TextView eventCountValue;

  @NonNull
  public final LinearLayout jobRow;

  @NonNull
  public final TextView jobLabel;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView jobCompany;

  @NonNull
  public final LinearLayout jobDetailsRow;

  @NonNull
  public final TextView jobDetailsLabel;

  @NonNull
  public final TextView jobDetailsValue;

  @NonNull
  public final LinearLayout jobSalaryRow;

  @NonNull
  public final TextView jobSalaryLabel;

  @NonNull
  public final TextView jobSalaryValue;

  @NonNull
  public final LinearLayout jobLocationRow;

  @NonNull
  public final TextView jobLocationLabel;

  @NonNull
  public final LinearLayout jobTypeRow;

  @NonNull
  public final LinearLayout jobFooterRow;

  @NonNull
  public final TextView jobFooterLabel;

  @NonNull
  public final LinearLayout jobApplyRow;

  @NonNull
  public final LinearLayout jobShareRow;

  @NonNull
  public final TextView jobShareLabel;

  @NonNull
  public final LinearLayout jobSaveRow;

  /**
   * scrollView is a NestedScrollView held separately from the root, and getRoot never returns it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView scrollLabel;

  @NonNull
  public final LinearLayout scrollRow;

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

  @NonNull
  public final TextView footerValue2;

  @NonNull
  public final TextView footerSubtext;

  @NonNull
  public final ColoredTextView footerText;

  @NonNull
  public final TextView footerCount;

  @NonNull
  public final LinearLayout footerLinkRow;

  @NonNull
  public final TextView footerLinkLabel;

  @NonNull
  public final LinearLayout footerLinkRow2;

  @NonNull
  public final TextView footerLinkValue;

  @NonNull
  public final LinearLayout footerActionRow;

  @NonNull
  public final TextView footerActionLabel;

  @NonNull
  public final TextView footerActionValue;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final TextView bottomValue;

  @NonNull
  public final LinearLayout bottomInfoRow;

  @NonNull
  public final TextView bottomInfoLabel;

  @NonNull
  public final TextView bottomInfoValue;

  @NonNull
  public final LinearLayout bottomActionRow;

  @NonNull
  public final TextView bottomActionLabel;

  @NonNull
  public final RelativeLayout overlayContainer;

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
    this.appBarLayout = appBarLayout;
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
}
