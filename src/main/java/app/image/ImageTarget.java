package app.image;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Told when an icon animation that was played once (see app.ui.ViewToggleCallback) has finished; the
 * subclass then puts the row's lasting icon in place of the animation's last frame.
 */
public abstract class ImageTarget extends Animatable2Compat.AnimationCallback {

    public abstract void onResourceReady(Drawable resource);

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        onResourceReady(drawable);
    }
}
