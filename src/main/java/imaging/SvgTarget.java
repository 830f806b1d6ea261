package imaging;

import android.widget.ImageView;

/**
 * Where a rendered SVG goes: the image view that shows it, and the screen that owns that view.
 */
public final class SvgTarget {
    public final ImageView imageView;
    public final Object owner;

    public SvgTarget(ImageView imageView, Object owner) {
        this.imageView = imageView;
        this.owner = owner;
    }
}
