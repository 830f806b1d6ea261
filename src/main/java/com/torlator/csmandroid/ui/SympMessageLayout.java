/*
 * Compound view that shows an optional image, title, message and up to two action buttons. It is
 * filled either from XML attributes at construction or from an ApiClient message through
 * setMessageObject. Each text setter hides its view when given an empty string. The message is
 * written into two views and only one is shown: the plain message view when a title or any button
 * text is present, otherwise the message-only view. That choice reads the title and button texts
 * at the moment the message is set, so they must be set first for it to hold.
 */
package com.torlator.csmandroid.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlator.csmandroid.R;

import app.handlers.ThemeAttributes;

import app.api.ApiClient;

import app.json.AppSettings;

public final class SympMessageLayout extends LinearLayout {
    public Button btnPrimary;
    public TextView btnSecondary;
    public TextView tvTitle;
    public TextView tvMsg;
    public TextView tvMsgOnly;
    public ImageView ivMsg;

    /**
     * Both arguments must be non-null. The view references are assigned only after the layout is
     * inflated into this view, so the getters fail if they are called before this point.
     */
    public SympMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        inflate(context, R.layout.symp_message_layout, this);

        // The indices read below (0 image, 1 message, 2 primary, 3 secondary, 4 title) are
        // positions in ThemeAttributes.attributes, so reordering that array changes which
        // attribute each read returns.
        TypedArray safeAttrs =
                context.obtainStyledAttributes(attrs, ThemeAttributes.attributes,
                        0, 0);
        Intrinsics.checkNotNullExpressionValue(safeAttrs, "obtainStyledAttributes(...)");

        //  Set view references
        setBtnPrimary((Button) findViewById(R.id.btnPrimary));
        setBtnSecondary((TextView) findViewById(R.id.tvBtnSecondary));
        setTvTitle((TextView) findViewById(R.id.tvTitle));
        setTvMsg((TextView) findViewById(R.id.tvMsg));
        setTvMsgOnly((TextView) findViewById(R.id.tvMsgOnly));
        setIvMsg((ImageView) findViewById(R.id.ivMsg));

        //  Process custom attrs
        int image = safeAttrs.getResourceId(0, -1);
        // -1 is the default for an absent image attribute, so the layout's own image is left in
        // place.
        if (image != -1) {
            setImage(image);
        }

        // The title is applied before the message so setMessageText can see it. The buttons come
        // afterwards, so at that point setMessageText sees whatever button texts the inflated
        // layout holds.
        String titleText = safeAttrs.getString(4);
        if (titleText != null) {
            setTitleText(titleText);
        }

        String messageText = safeAttrs.getString(1);
        if (messageText != null) {
            setMessageText(messageText);
        }

        String primaryText = safeAttrs.getString(2);
        if (primaryText != null) {
            setPrimaryButton(primaryText);
        }

        String secondaryText = safeAttrs.getString(3);
        // Recycling happens after the last read. secondaryText is already a String, so applying it
        // afterwards does not touch the TypedArray.
        safeAttrs.recycle();
        if (secondaryText != null) {
            setSecondaryButton(secondaryText);
        }
    }

    /**
     * Each getter returns its view or throws an uninitialized-property exception if the
     * constructor has not assigned it yet. The trailing return null is never reached.
     */
    public final Button getBtnPrimary() {
        Button value = this.btnPrimary;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnPrimary");
        return null;
    }

    public final TextView getBtnSecondary() {
        TextView value = this.btnSecondary;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnSecondary");
        return null;
    }

    public final ImageView getIvMsg() {
        ImageView value = this.ivMsg;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivMsg");
        return null;
    }

    public final TextView getTvMsg() {
        TextView value = this.tvMsg;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvMsg");
        return null;
    }

    public final TextView getTvMsgOnly() {
        TextView value = this.tvMsgOnly;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvMsgOnly");
        return null;
    }

    public final TextView getTvTitle() {
        TextView value = this.tvTitle;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
        return null;
    }

    /**
     * Setters reject null, so an assigned view reference cannot be cleared through them.
     */
    public final void setBtnPrimary(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.btnPrimary = button;
    }

    public final void setBtnSecondary(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.btnSecondary = textView;
    }

    public final void setIvMsg(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.ivMsg = imageView;
    }

    public final void setTvMsg(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvMsg = textView;
    }

    public final void setTvMsgOnly(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvMsgOnly = textView;
    }

    public final void setTvTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvTitle = textView;
    }

    /**
     * -1 is ignored, matching the attribute default, so a message without an icon keeps whatever
     * image is currently shown.
     */
    public final void setImage(int resId) {
        if (resId != -1) {
            this.getIvMsg().setImageResource(resId);
        }
    }

    /**
     * The title is set before the message, but the buttons are set after it. The message view
     * choice therefore uses this call's title but the button texts left from the previous state.
     */
    public final void setMessageObject(ApiClient obj) {
        Intrinsics.checkNotNullParameter(obj, "messageObj");
        this.setImage(obj.iconRes);
        this.setTitleText(obj.title);
        this.setMessageText(obj.message);
        this.setPrimaryButton(obj.primaryButton);
        this.setSecondaryButton(obj.secondaryButton);
    }

    public final void setMessageText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        // The text goes into both message views, and links in the plain one use
        // AppSettings.primaryColor.
        this.getTvMsg().setText(text);
        this.getTvMsg().setLinkTextColor(AppSettings.primaryColor);
        this.getTvMsgOnly().setText(text);
        CharSequence titleText = this.getTvTitle().getText();
        Intrinsics.checkNotNullExpressionValue(titleText, "getText(...)");

        // Without title and buttons the message goes to the message-only view
        boolean show = false;
        // Example: title "", primary "" and secondary "" give show=true. Any one of them being
        // non-empty leaves show=false.
        if (titleText.length() == 0) {
            CharSequence primaryText = this.getBtnPrimary().getText();
            Intrinsics.checkNotNullExpressionValue(primaryText, "getText(...)");
            if (primaryText.length() == 0) {
                CharSequence secondaryText = this.getBtnSecondary().getText();
                Intrinsics.checkNotNullExpressionValue(secondaryText, "getText(...)");
                show = secondaryText.length() == 0;
            }
        }

        // In message-only mode the plain view is always hidden, and the message-only view shows
        // unless the text is empty, so an empty message hides both.
        if (show) {
            this.getTvMsg().setVisibility(8);
            byte visibility;
            if (text.length() == 0) {
                visibility = 8;
            } else {
                visibility = 0;
            }

            this.getTvMsgOnly().setVisibility(visibility);
        } else {
            // Otherwise the roles swap: the plain view shows non-empty text and the message-only
            // view is always hidden.
            TextView tvMsg = this.getTvMsg();
            byte visibility;
            if (text.length() == 0) {
                visibility = 8;
            } else {
                visibility = 0;
            }

            tvMsg.setVisibility(visibility);
            this.getTvMsgOnly().setVisibility(8);
        }
    }

    /**
     * Replaces any earlier listener on the primary button. Its visibility is controlled separately
     * by setPrimaryButton.
     */
    public final void setPrimaryActionListener(OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.getBtnPrimary().setOnClickListener(onClickListener);
    }

    public final void setPrimaryButton(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.getBtnPrimary().setText(text);

        byte visibility;
        // 8 is View.GONE and 0 is View.VISIBLE, so an empty label removes the button from the
        // layout instead of leaving an empty gap.
        if (text.length() == 0) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        this.getBtnPrimary().setVisibility(visibility);
    }

    public final void setSecondaryActionListener(OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.getBtnSecondary().setOnClickListener(onClickListener);
    }

    /**
     * The same empty-hides rule as the primary button, applied to the secondary text view.
     */
    public final void setSecondaryButton(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.getBtnSecondary().setText(text);

        byte visibility;
        if (text.length() == 0) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        this.getBtnSecondary().setVisibility(visibility);
    }

    /**
     * An empty title hides the title view. It also makes setMessageText lean toward the
     * message-only view.
     */
    public final void setTitleText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.getTvTitle().setText(text);

        byte visibility;
        if (text.length() == 0) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        this.getTvTitle().setVisibility(visibility);
    }
}
