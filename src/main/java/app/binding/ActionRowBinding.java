/*
 * Groups a row's LinearLayout root with its ColoredButton and ColoredTextView, so callers reach
 * both children through fields instead of repeated id lookups; getRoot returns the row itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

public final class ActionRowBinding implements ViewBinding {

    @NonNull
    public final ColoredButton actionButton;

    @NonNull
    public final ColoredTextView labelText;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Argument order differs from field order: the root comes first, then the button, then the
     * label, and all three are declared non-null.
     */
    public ActionRowBinding(@NonNull LinearLayout rootView,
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
