/*
 * Animator listener that holds the shown flag and the a_2 object passed to its constructor, and
 * records whether the animation was cancelled.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.a_2;
import com.google.android.material.floatingactionbutton.b_2;

public final class FabShowListener extends AnimatorListenerAdapter {
    /**
     * Set only by onAnimationCancel and never cleared here. Android calls onAnimationEnd after
     * onAnimationCancel when an animation is cancelled, so the end handler can still see this
     * flag.
     */
    public boolean cancelled;
    public final boolean shown;
    public final a_2 listener;

    public FabShowListener(b_2 fab, boolean shown, a_2 listener) {
        this.shown = shown;
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        throw null;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        throw null;
    }
}
