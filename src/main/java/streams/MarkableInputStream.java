package streams;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import presenters.DiscoverPresenter;

import java.io.InputStream;

/** Glide's RecyclableBufferedInputStream: a buffered stream that supports mark and reset. */
public final class MarkableInputStream extends RecyclableBufferedInputStream {
    public MarkableInputStream(InputStream in, DiscoverPresenter arrayPool) {
        super(in, arrayPool);
    }
}
