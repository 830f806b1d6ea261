package imaging;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options shared by the screens that show people.
 */
public final class ImageOptions {
    private ImageOptions() {
    }

    /** A profile picture: cropped to a circle. */
    public static RequestOptions profileOptions() {
        return RequestOptions.circleCropTransform();
    }
}
