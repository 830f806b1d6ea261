package f3;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Material's clear-text end icon of a TextInputLayout under its short name: i is the field the icon
 * clears and q refreshes the icon once the text has changed.
 */
public class e_2 {
    public final TextInputLayout layout;
    public EditText i;

    public e_2(TextInputLayout layout) {
        this.layout = layout;
        this.i = layout.getEditText();
    }

    public void q() {
        layout.refreshEndIconDrawableState();
    }
}
