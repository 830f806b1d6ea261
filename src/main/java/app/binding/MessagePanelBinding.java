/*
 * Binds a LinearLayout root to a SympMessageLayout and a Toolbar, all declared non-null and fixed
 * at construction; getRoot returns the LinearLayout, not either child.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.torlator.csmandroid.ui.SympMessageLayout;

public final class MessagePanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as the app's own SympMessageLayout, so whatever builds this binding must supply that
     * class or a subclass.
     */
    @NonNull
    public final SympMessageLayout messageLayout;

    @NonNull
    public final Toolbar toolbar;

    public MessagePanelBinding(@NonNull LinearLayout rootView,
            @NonNull SympMessageLayout messageLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.messageLayout = messageLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
