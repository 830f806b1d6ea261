package app.task;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

/**
 * Work posted to a view's queue. Kind 1 answers a Glide size request for an image shown inline in
 * a text view: the image is asked for at its own size and scaled when it is set.
 */
public final class ViewTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object owner;

    public ViewTask(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void run() {
        ((SizeReadyCallback) this.target).onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }
}
