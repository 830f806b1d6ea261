package M0;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Animatable2Compat's AnimationCallback under its short name: a gets the drawable when its
 * animation ends (the save-icon GIFs are played once through app.ui.ViewToggleCallback).
 */
public abstract class c_2 extends Animatable2Compat.AnimationCallback {
    public abstract void a(Drawable drawable);

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        a(drawable);
    }
}
