/*
 * Holds final references to the views of one screen, fixed once by the constructor, and exposes
 * the LinearLayout root through the ViewBinding contract; no factory appears here, so whoever
 * builds it chooses every view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.torlator.sympcore.ui.widgets.ColoredButton;

public final class ActionBarFormBinding implements ViewBinding {

    @NonNull
    public final ColoredButton actionButton;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final LinearLayout rootView;

    /**
     * The only optional view, so callers must null-check it before use; rootView and bodyLayout
     * are both LinearLayouts, so the compiler cannot catch them passed in swapped order.
     */
    @Nullable
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    public ActionBarFormBinding(@NonNull LinearLayout rootView,
            @NonNull ColoredButton actionButton, @NonNull LinearLayout bodyLayout,
            @Nullable Toolbar toolbar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bodyLayout = bodyLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
