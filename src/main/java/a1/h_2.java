package a1;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/** Glide's GlideUrl under its short name. */
public final class h_2 extends GlideUrl {
    public h_2(String url) {
        super(url);
    }

    public h_2(String url, Headers headers) {
        super(url, headers);
    }
}
