/*
 * Animator listener that holds the shown flag and the a_2 object passed to its constructor, with
 * handlers for the start and end of the animation. Both fields are final and public.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.a_2;
import com.google.android.material.floatingactionbutton.b_2;

public final class FabHideListener extends AnimatorListenerAdapter {
    public final boolean shown;
    public final a_2 listener;

    public FabHideListener(b_2 fab, boolean shown, a_2 listener) {
        this.shown = shown;
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        throw null;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        throw null;
    }
}
