package com.google.android.material.datepicker;

import android.widget.Button;

import com.google.android.material.internal.CheckableImageButton;
import com.torlator.csmandroid.R;

/**
 * MaterialDatePicker's header under its short name: Z0 is the confirm button, X0 the toggle between
 * calendar and text input, M0 the input mode (0 calendar, 1 text), F0 the date selection, J0 sets
 * the toggle's description for the mode and I0 shows the picker for the mode.
 */
public class r_2 {
    public final Button Z0;
    public final CheckableImageButton X0;
    public int M0;
    public final DateSelector<?> selector;
    public final Runnable showPicker;

    public r_2(Button confirmButton, CheckableImageButton toggle, DateSelector<?> selector, int inputMode, Runnable showPicker) {
        this.Z0 = confirmButton;
        this.X0 = toggle;
        this.selector = selector;
        this.M0 = inputMode;
        this.showPicker = showPicker;
    }

    /** The date selection: q tells whether it is complete. */
    public interface a_2 {
        boolean q();
    }

    public a_2 F0() {
        return selector::isSelectionComplete;
    }

    public void J0(CheckableImageButton toggle) {
        String description = M0 == 1
                ? toggle.getContext().getString(R.string.mtrl_picker_toggle_to_calendar_input_mode)
                : toggle.getContext().getString(R.string.mtrl_picker_toggle_to_text_input_mode);
        X0.setContentDescription(description);
    }

    public void I0() {
        showPicker.run();
    }
}
