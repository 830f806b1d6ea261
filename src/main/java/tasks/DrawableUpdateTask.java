package tasks;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a drawable on an image view, posted to the view's thread.
 */
public final class DrawableUpdateTask implements Runnable {
    public final int kind;
    public final ImageView imageView;
    public final Drawable drawable;

    public DrawableUpdateTask(int kind, ImageView imageView, Drawable drawable) {
        this.kind = kind;
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        imageView.setImageDrawable(drawable);
    }
}
