/*
 * Shows the avatar image when its drawable is ready and hides it with GONE when loading fails, so
 * a failed avatar takes no layout space.
 */
package app.more;


import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageLoadListener implements app.image.ImageLoadListener<Drawable> {
    public final MoreFragment fragment;

    public ImageLoadListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Drawable resource) {
        fragment.binding.avatarImage.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onLoadFailed() {
        fragment.binding.avatarImage.setVisibility(View.GONE);
        return false;
    }
}
