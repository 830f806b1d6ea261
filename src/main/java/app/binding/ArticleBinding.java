/*
 * Holds public final references to 34 views of one screen, all handed in through the constructor
 * and never reassigned. Nothing here inflates a layout or looks views up, so whoever builds it
 * must already have found every view; the constructor stores what it receives without any null
 * check. getRoot returns the RelativeLayout passed as the first argument, as the ViewBinding
 * contract requires of its single method.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torlator.sympcore.htmltextview.HtmlTextView;
import com.torlator.sympcore.ui.FlowLayout;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

/**
 * Implements ViewBinding only through getRoot; every other member is a field that callers read
 * directly, since all of them are public and final.
 */
public final class ArticleBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final LinearLayout headerRow;
    public final TextView articleTitle;
    public final Button followButton;
    public final LinearLayout metaRow;
    public final LinearLayout tagRow;
    public final FlowLayout tagFlow;
    public final TextView authorName;
    public final ImageView authorAvatar;
    public final ImageView shareIcon;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout bodyRow;
    public final LinearLayout commentRow;
    public final TextView commentCount;
    public final LinearLayout likeRow;
    public final ColoredTextView likeLabel;
    public final LinearLayout dateRow;
    public final TextView dateLabel;
    public final LinearLayout readTimeRow;
    public final TextView readTimeLabel;
    public final LinearLayout summaryRow;
    public final LinearLayout imageRow;
    public final FlowLayout chipFlow;
    public final LinearLayout footerRow;
    public final LinearLayout actionRow;
    public final TextView statusLabel;
    public final TextView subtitleLabel;
    public final TextView categoryLabel;
    public final HtmlTextView htmlBody;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final Toolbar appToolbar;
    public final AppBarLayout appBar;

    /**
     * Parameters follow the field declaration order. Many neighbours share a type, for example
     * articleTitle and authorName are both TextView, so passing two same-typed views in swapped
     * positions compiles and silently binds them to the wrong fields.
     */
    public ArticleBinding(RelativeLayout rootLayout, LinearLayout headerRow, TextView articleTitle,
            Button followButton, LinearLayout metaRow, LinearLayout tagRow, FlowLayout tagFlow,
            TextView authorName, ImageView authorAvatar, ImageView shareIcon,
            CoordinatorLayout coordinatorLayout, LinearLayout bodyRow, LinearLayout commentRow,
            TextView commentCount, LinearLayout likeRow, ColoredTextView likeLabel,
            LinearLayout dateRow, TextView dateLabel, LinearLayout readTimeRow,
            TextView readTimeLabel, LinearLayout summaryRow, LinearLayout imageRow,
            FlowLayout chipFlow, LinearLayout footerRow, LinearLayout actionRow,
            TextView statusLabel, TextView subtitleLabel, TextView categoryLabel,
            HtmlTextView htmlBody, Button primaryButton, Button secondaryButton,
            Button tertiaryButton, Toolbar appToolbar, AppBarLayout appBar) {
        // Reference copies only: a null argument leaves the matching field null for the object's
        // whole life, because the fields are final and nothing else assigns them.
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.articleTitle = articleTitle;
        this.followButton = followButton;
        this.metaRow = metaRow;
        this.tagRow = tagRow;
        this.tagFlow = tagFlow;
        this.authorName = authorName;
        this.authorAvatar = authorAvatar;
        this.shareIcon = shareIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.bodyRow = bodyRow;
        this.commentRow = commentRow;
        this.commentCount = commentCount;
        this.likeRow = likeRow;
        this.likeLabel = likeLabel;
        this.dateRow = dateRow;
        this.dateLabel = dateLabel;
        this.readTimeRow = readTimeRow;
        this.readTimeLabel = readTimeLabel;
        this.summaryRow = summaryRow;
        this.imageRow = imageRow;
        this.chipFlow = chipFlow;
        this.footerRow = footerRow;
        this.actionRow = actionRow;
        this.statusLabel = statusLabel;
        this.subtitleLabel = subtitleLabel;
        this.categoryLabel = categoryLabel;
        this.htmlBody = htmlBody;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.appToolbar = appToolbar;
        this.appBar = appBar;
    }

    /**
     * Returns the rootLayout field unchanged on every call, so the root is always the first
     * constructor argument; a binding built with a null first argument returns null here.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
