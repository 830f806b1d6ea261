/*
 * Pairs a LinearLayout row with its single ColoredButton; getRoot returns the row, and both
 * references are fixed at construction and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlator.sympcore.ui.widgets.ColoredButton;

public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    public final ColoredButton actionButton;

    @NonNull
    public final LinearLayout rootView;

    public ButtonRowBinding(@NonNull LinearLayout rootView,
            @NonNull ColoredButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
