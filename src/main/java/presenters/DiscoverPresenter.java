package presenters;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** Glide's ArrayPool: the pool of byte arrays that image decoding borrows buffers from. */
public interface DiscoverPresenter extends ArrayPool {
}
