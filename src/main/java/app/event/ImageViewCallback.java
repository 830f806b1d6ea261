/*
 * Shows the image view when a drawable finishes loading and hides it with GONE on failure,
 * returning false from onLoadFailed.
 */
package app.event;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoadListener;

public final class ImageViewCallback implements ImageLoadListener<Drawable> {
  public final ImageView imageView;

  public ImageViewCallback(ImageView paramImageView) {
    this.imageView = paramImageView;
  }
  
  @Override
  public final void onResourceReady(Drawable success) {
    Drawable drawable = (Drawable) success;
    imageView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public final boolean onLoadFailed() {
    // GONE also gives up the view's space in the layout.
    imageView.setVisibility(View.GONE);
    return false;
  }
}
