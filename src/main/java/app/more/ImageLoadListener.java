package app.more;

import app.image.ImageRequestListener;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Shows the profile image when loading succeeds and hides it when loading fails.
 */
public final class ImageLoadListener implements ImageRequestListener<Drawable> {
    public final MoreFragment fragment;

    public ImageLoadListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(Object resource) {
        // The fragment binding must still exist when the image load finishes.
        MoreFragment.getBinding(fragment).profileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onFailed() {
        MoreFragment.getBinding(fragment).profileImage.setVisibility(View.GONE);
        return false;
    }
}
