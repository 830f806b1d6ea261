/*
 * Swaps which icons the owning activity shows when a booth image fails to load; a ready image
 * changes nothing.
 */
package app.selteto.callback;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.torlator.csmandroid.ui.booth_map.SingleSelteToActivity;

import app.image.ImageLoadListener;

public final class BoothImageLoadListener implements ImageLoadListener<Drawable>
{
	@NonNull
	public final SingleSelteToActivity activity;

	public BoothImageLoadListener(@NonNull final SingleSelteToActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResourceReady(final Drawable resource)
	{

	}

	@Override
	public boolean onLoadFailed()
	{
		final SingleSelteToActivity owner = activity;
		// On failure the share icon appears and the favorite icon is hidden with GONE, which also
		// frees its layout space.
		owner.getBinding().shareImage.setVisibility(View.VISIBLE);
		owner.getBinding().favoriteImage.setVisibility(View.GONE);
		return false;
	}
}
