/*
 * Binds a LinearLayout row that holds a ColoredButton and a ColoredTextView, exposing both as
 * final fields and the row as the ViewBinding root; it has the same fields and constructor
 * signature as ActionRowBinding, but the two classes are unrelated types, so one cannot be passed
 * where the other is expected.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

public final class ButtonTextRowBinding implements ViewBinding {

    @NonNull
    public final ColoredButton actionButton;

    @NonNull
    public final ColoredTextView labelText;

    @NonNull
    public final LinearLayout rootView;

    public ButtonTextRowBinding(@NonNull LinearLayout rootView,
            @NonNull ColoredButton actionButton, @NonNull ColoredTextView labelText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
