/*
 * Image-load listener with two behaviours chosen by kind. Kind 0 shows the profile fragment's
 * progress bar while loading and hides it once the image arrives. Other kinds make onLoading
 * return true and, on load, limit the GIF to one loop and attach the target as its animation
 * callback.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

import app.binding.VfProfileBinding;
import app.image.ImageLoadListener;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.util.Checks;

/**
 * One class serving two roles, picked by kind. For 0, target is the profile fragment. For any
 * other kind, target is an animation callback and the result is a GIF, played once.
 */
public final class ViewToggleCallback implements ImageLoadListener<Drawable> {
	public final int kind;

	/**
	 * Cast to the fragment or to the animation callback depending on kind; a target of the wrong
	 * type fails the cast.
	 */
	public final Object target;

	public ViewToggleCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onLoaded(Object result) {
		switch (this.kind) {
			case 0: {
				Drawable drawable = (Drawable) result;
				VirtualFairProfileFragment parent = (VirtualFairProfileFragment) this.target;

				VfProfileBinding binding = (VfProfileBinding) parent.binding;
				Checks.checkNotNull(binding);
				binding.progressBar.setVisibility(View.GONE);
				return;
			}
			default: {
				GifDrawable request = (GifDrawable) result;
				// Loop count 1 plays the animation once. Registering the callback lets the target
				// react to its start and end.
				request.setLoopCount(1);
				Animatable2Compat.AnimationCallback observer = (Animatable2Compat.AnimationCallback) this.target;
				request.registerAnimationCallback(observer);
				return;
			}
		}
	}

	@Override
	public final boolean onLoading() {
		switch (this.kind) {
			case 0: {
				VirtualFairProfileFragment parent = (VirtualFairProfileFragment) this.target;

				VfProfileBinding binding = (VfProfileBinding) parent.binding;
				Checks.checkNotNull(binding);
				binding.progressBar.setVisibility(View.VISIBLE);
				// Kind 0 returns false and any other kind returns true; the progress bar is shown
				// before returning.
				return false;
			}
			default:
				return true;
		}
	}
}
