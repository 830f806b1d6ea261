package svg;

import android.graphics.Picture;
import android.graphics.RectF;

/**
 * A rendered SVG document: the recorded drawing and the area it covers.
 */
public final class SvgResult {
    public final Picture picture;
    public final RectF bounds;

    public SvgResult(Picture picture, RectF bounds) {
        this.picture = picture;
        this.bounds = bounds;
    }
}
