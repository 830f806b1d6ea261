package app.image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide request listener reduced to the two outcomes the screens handle: the image arrived, or it
 * failed. The listeners name the pair differently (onResourceReady/onLoadFailed,
 * onLoaded/onLoading, onSuccess/onError); each overrides one pair and the names lead into each
 * other. A ready result is never consumed, so Glide sets it on the target as usual; the failure
 * method's result is what Glide gets back (false lets it show its error drawable).
 */
public interface ImageLoadListener<T> extends RequestListener<T> {

    default void onResourceReady(T resource) {
        onLoaded(resource);
    }

    default void onLoaded(Object resource) {
        onSuccess(resource);
    }

    default void onSuccess(Object resource) {
    }

    default boolean onLoadFailed() {
        return onLoading();
    }

    default boolean onLoading() {
        return onError();
    }

    default boolean onError() {
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        return onLoadFailed();
    }

    @Override
    default boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }
}
