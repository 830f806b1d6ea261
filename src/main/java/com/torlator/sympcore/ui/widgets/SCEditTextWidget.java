/*
 * A labeled input field built from an inflated layout around an SCEditText, with a character
 * counter, an error line and a clear button. The widget registers itself as the edit text's text
 * and focus listener, repaints label and underline on focus and error, and forwards each event to
 * the listeners stored in its fields. Text changes run through onTextChanged to update the
 * counter; focus changes run through onFocusChange, which also fires the stored click listener on
 * gaining focus.
 */
package com.torlator.sympcore.ui.widgets;

import app.ellezo.employerlist.ActivityClickListener;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import app.ui.actions.ClickActionListener;

import com.torlator.csmandroid.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.json.AppSettings;

public final class SCEditTextWidget extends LinearLayout implements SCEditText.TextChangedListener, View.OnFocusChangeListener {

    public ImageButton btnClear;
    /**
     * -1 means no limit, and the counter is hidden.
     */
    public int characterLimit = -1;
    public OnClickListener clickListener;
    public View errorLayout;
    public SCEditText etValue;
    public OnFocusChangeListener focusChangeListener;
    public ImageView ivErrorIcon;
    /**
     * Stored and returned only; nothing in this class reads it.
     */
    public boolean required;
    public SCEditText.TextChangedListener textChangedListener;
    public TextView tvCharCount;
    public TextView tvErrorMessage;
    public TextView tvLabel;
    public TextView tvSubHint;

    public interface OnClearListener {
    }

    public SCEditTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this widget, so the findViewById calls below must run after
        // it; every getter below returns null until they do.
        View.inflate(context, R.layout.sc_edit_text_widget, this);

        setEtValue((SCEditText) findViewById(R.id.etValue));
        setTvLabel((TextView) findViewById(R.id.tvLabel));
        setTvSubHint((TextView) findViewById(R.id.tvSubHint));
        setTvErrorMessage((TextView) findViewById(R.id.tvErrorMessage));
        setTvCharCount((TextView) findViewById(R.id.tvCharCount));
        setErrorLayout(findViewById(R.id.errorLayout));
        setIvErrorIcon((ImageView) findViewById(R.id.ivErrorIcon));
        setBtnClear((ImageButton) findViewById(R.id.btnClear));

        getBtnClear().setOnClickListener(new ClickActionListener(this, 9));
        // Both calls reach the inner edit text's own listener setters, not this class's overrides,
        // so the widget itself receives its text and focus events.
        getEtValue().setOnTextChangedListener(this);
        getEtValue().setOnFocusChangeListener(this);
        // Replaces the click listener set above
        getBtnClear().setOnClickListener(new ActivityClickListener(this, 7));
    }

    private final void setEditTextTint(int i) {
        // mutate() keeps the tint on this field's background copy instead of on a drawable shared
        // with other views.
        DrawableCompat.setTint(getEtValue().getBackground().mutate(), ContextCompat.getColor(getContext(), i));
    }

    @Override
    public final void onTextChanged(String newText) {
        // 4 is View.INVISIBLE: the clear button hides on every change but keeps its space in the
        // row.
        getBtnClear().setVisibility(4);

        // The widget's limit drives only the counter; the inner edit text keeps its own separate
        // limit, which this class does not set, so longer text is accepted and the counter turns
        // red.
        int i = this.characterLimit;
        if (i != -1) {
            // Example: limit 10 and text "hello" show "5/10" in light gray; an 11th character
            // turns it red_dark.
            getTvCharCount().setText(newText.length() + "/" + i);
            if (i == -1 || getEtValue().length() <= i) {

                getTvCharCount().setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));
            } else {

                getTvCharCount().setTextColor(ContextCompat.getColor(getContext(), R.color.red_dark));
            }
        }
        SCEditText.TextChangedListener listener = textChangedListener;
        if (listener != null) {
            listener.onTextChanged(newText);
        }
    }

    /**
     * Reads the inner edit text directly, so whitespace counts as content.
     */
    public final boolean isEmpty() {
        CharSequence text = getEtValue().getText();
        return text.length() == 0;
    }

    public final void setLabel(String text) {
        // Null or empty text hides the label with View.GONE so it takes no space.
        if (TextUtils.isEmpty(text)) {
            getTvLabel().setVisibility(8);
            return;
        }
        getTvLabel().setText(text);
        getTvLabel().setVisibility(0);
    }

    public final void setBtnClear(ImageButton imageButton) {
        this.btnClear = imageButton;
    }

    public final ImageButton getBtnClear() {
        return this.btnClear;
    }

    public final void setCharacterLimit(int i) {
        this.characterLimit = i;
        // Only toggles the counter's visibility; its text is written by onTextChanged, so it shows
        // the old value until the next edit.
        if (i != -1) {
            getTvCharCount().setVisibility(0);
        } else {
            getTvCharCount().setVisibility(8);
        }
    }

    public final int getCharacterLimit() {
        return this.characterLimit;
    }

    public final void setClearListener(OnClearListener onClearListener) {
    }

    public final OnClearListener getClearListener() {
        return null;
    }

    public final void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final EditText getEditText() {
        return getEtValue();
    }

    /** The error message shown under the field, or null while no error is shown. */
    public final String getError() {
        return getErrorLayout().getVisibility() == 0 ? getTvErrorMessage().getText().toString() : null;
    }

    /**
     * Colors the label and underline red_dark and shows the message; no method here hides
     * errorLayout again, while a later focus change through setFocus repaints the label and
     * underline.
     */
    public final void setError(String errorMessage) {
        getTvErrorMessage().setText(errorMessage);
        getErrorLayout().setVisibility(0);
        getTvLabel().setTextColor(ContextCompat.getColor(getContext(), R.color.red_dark));
        setEditTextTint(R.color.red_dark);
    }

    public final View getErrorLayout() {
        return this.errorLayout;
    }

    public final void setErrorLayout(View view) {
        this.errorLayout = view;
    }

    public final void setEtValue(SCEditText sCEditText) {
        this.etValue = sCEditText;
    }

    public final SCEditText getEtValue() {
        return this.etValue;
    }

    /**
     * Focused state uses AppSettings.primaryColor for label and underline; unfocused state goes
     * back to dark_gray label and light_gray underline.
     */
    public final void setFocus(boolean focused) {
        if (focused) {
            getTvLabel().setTextColor(AppSettings.primaryColor);
            DrawableCompat.setTint(getEtValue().getBackground(), AppSettings.primaryColor);
            return;
        }
        TextView tvLabel = getTvLabel();
        Context context = getContext();
        tvLabel.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
        setEditTextTint(R.color.light_gray);
    }

    public final void setFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    public final OnFocusChangeListener getFocusChangeListener() {
        return this.focusChangeListener;
    }

    public final void setIvErrorIcon(ImageView imageView) {
        this.ivErrorIcon = imageView;
    }

    public final ImageView getIvErrorIcon() {
        return this.ivErrorIcon;
    }

    public final void setOnClearListener(OnClearListener onClearListener) {
        // A non-null listener shows the clear button only when the field already has text; the
        // listener itself is not stored.
        if (onClearListener != null) {
            if (getEtValue().length() > 0) {
                getBtnClear().setVisibility(0);
            }
        } else {
            // Null hides the button with View.GONE.
            getBtnClear().setVisibility(8);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Clicks go to the inner edit text, and the listener is also stored so onFocusChange fires
        // it when the field gains focus.
        getEtValue().setOnClickListener(onClickListener);
        this.clickListener = onClickListener;
        // Removing the key listener stops typing, turning the field into one that only reacts to
        // clicks.
        getEtValue().setKeyListener(null);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Stored instead of registered on a view; onFocusChange forwards to it after the widget
        // has repainted.
        this.focusChangeListener = onFocusChangeListener;
    }

    public final void setOnTextChangedListener(SCEditText.TextChangedListener textChangedListener) {
        // Writes the same field as setTextChangedListener, so whichever is called last wins.
        this.textChangedListener = textChangedListener;
    }

    public final void setRequired(boolean required) {
        this.required = required;
    }

    public final boolean getRequired() {
        return this.required;
    }

    /**
     * Same field as setOnTextChangedListener.
     */
    public final void setTextChangedListener(SCEditText.TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public final SCEditText.TextChangedListener getTextChangedListener() {
        return this.textChangedListener;
    }

    public final void setTvCharCount(TextView textView) {
        this.tvCharCount = textView;
    }

    public final TextView getTvCharCount() {
        return this.tvCharCount;
    }

    public final void setTvErrorMessage(TextView textView) {
        this.tvErrorMessage = textView;
    }

    public final TextView getTvErrorMessage() {
        return this.tvErrorMessage;
    }

    public final void setTvLabel(TextView textView) {
        this.tvLabel = textView;
    }

    public final TextView getTvLabel() {
        return this.tvLabel;
    }

    public final void setTvSubHint(TextView textView) {
        this.tvSubHint = textView;
    }

    public final TextView getTvSubHint() {
        return this.tvSubHint;
    }

    public final String getValue() {
        return getEtValue().getText().toString();
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Repainting comes first, so the label and underline are updated before any listener runs.
        setFocus(hasFocus);
        if (hasFocus) {
            // Gaining focus runs the stored click listener, so the click action also runs when the
            // field is entered by focus rather than by a click; losing focus does not.
            OnClickListener onClickListener = this.clickListener;
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }

        // The outside focus listener is called for both gaining and losing focus, with the inner
        // edit text as the view.
        OnFocusChangeListener onFocusChangeListener = this.focusChangeListener;
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
