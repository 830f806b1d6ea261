/*
 * An edit text that watches its own changes: it rejects edits longer than characterLimit by
 * restoring the last accepted text, reports accepted changes to one TextChangedListener, and swaps
 * its text appearance between the empty and filled state. lastText is shared by afterTextChanged
 * and the setText override, which keeps text written through setText from being reported as an
 * edit. Selection changes are clamped so the cursor stays out of the first prefixSize and last
 * suffixSize characters.
 */
package com.torlator.sympcore.ui.widgets;

import androidx.core.widget.TextViewCompat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public final class SCEditText extends EditText implements TextWatcher {

    /**
     * Number of leading characters the cursor may not enter; 0 disables the check.
     */
    public int prefixSize;
    /**
     * Number of trailing characters the cursor may not enter.
     */
    public int suffixSize;
    /**
     * Last text accepted; used both to restore an over-limit edit and to skip reports when the
     * text did not change.
     */
    public String lastText = "";
    /**
     * Integer.MAX_VALUE means no length check in practice.
     */
    public int characterLimit = Integer.MAX_VALUE;
    public TextChangedListener textChangedListener;

    public interface TextChangedListener {
        void onTextChanged(String text);
    }

    public SCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself so afterTextChanged and onTextChanged see every edit.
        addTextChangedListener(this);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Example: limit 5, lastText "abcde", typing "f" gives length 6, so "abcde" is restored
        // and no listener call is made.
        if (s.length() > characterLimit) {
            // Restoring goes through the setText override, so afterTextChanged runs again on equal
            // text and reports nothing.
            setText(lastText);
            return;
        }
        // Text set through setText already matches lastText, so only user edits within the limit
        // reach the listener.
        if (!TextUtils.equals(lastText, s.toString())) {
            lastText = s.toString();
            TextChangedListener listener = textChangedListener;
            if (listener != null) {
                listener.onTextChanged(lastText);
            }
        }
    }

    // Keeps the cursor between the fixed prefix and suffix
    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        // Example: text length 10 with suffixSize 4 puts the last allowed position at 6; selStart
        // 8 is moved to 6. The setSelection call re-enters this method with a value inside the
        // range.
        if (selStart > getText().length() - suffixSize) {
            // Skips clamping when the suffix covers the whole text, which would give a position of
            // 0 or less.
            if (getText().length() - suffixSize > 0) {
                setSelection(getText().length() - suffixSize);
            }
        } else if (selStart < prefixSize && getText().length() >= prefixSize) {
            // Only moves past the prefix when the text is long enough to hold it, so a short text
            // keeps its cursor.
            setSelection(prefixSize);
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // Switches the text appearance between the empty and the filled state
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            TextViewCompat.setTextAppearance(this, 2131952793);
        } else {
            TextViewCompat.setTextAppearance(this, 2131952789);
        }
    }

    public final void setCharacterLimit(int i) {
        characterLimit = i;
    }

    public final void setOnTextChangedListener(TextChangedListener mListener) {
        textChangedListener = mListener;
    }

    public final void setPrefixSize(int prefixSize) {
        this.prefixSize = prefixSize;
    }

    public final void setSuffixSize(int i) {
        suffixSize = i;
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        if (!TextUtils.isEmpty(text)) {
            // Updated before super.setText because super.setText fires afterTextChanged, which
            // compares against lastText.
            lastText = text.toString();
        } else {
            lastText = "";
        }
        super.setText(text, type);
    }
}
