/*
 * Keeps final references to the views of a ConstraintLayout-rooted panel and returns that layout
 * from getRoot; unlike ActionBarFormBinding, its Toolbar is declared non-null and its button is a
 * plain android Button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintPanelBinding implements ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order is not field order, and three of the parameters are LinearLayouts, so
     * swapping contentLayout, leftLayout and rightLayout at a call site still compiles but binds
     * the wrong views.
     */
    public ConstraintPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button actionButton, @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText, @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
