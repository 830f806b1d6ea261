/*
 * Shows the target ImageView once its drawable is ready, and sets it to GONE when loading fails so
 * a failed image takes no layout space.
 */
package com.torlator.csmandroid.ui.virtual_fair_detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoadListener;

public final class ImageVisibilityCallback implements ImageLoadListener<Drawable> {
    public final ImageView imageView;

    public ImageVisibilityCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Drawable resource) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onLoadFailed() {
        imageView.setVisibility(View.GONE);
        return false;
    }
}
