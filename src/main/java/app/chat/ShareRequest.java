package app.chat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Content offered to a view for it to receive (a ContentInfoCompat), with the builders that make one. */
public final class ShareRequest {
    public final ContentInfoCompat content;

    public ShareRequest(ContentInfoCompat content) {
        this.content = content;
    }

    public interface ShareRequestBuilder {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ShareRequest build();
    }

    /** Builder taking the clip and the source up front (used from API 31). */
    public static final class ShareRequestBuilderApi31 implements ShareRequestBuilder {
        public final ContentInfoCompat.Builder builder;

        public ShareRequestBuilderApi31(ClipData clipData, int source) {
            this.builder = new ContentInfoCompat.Builder(clipData, source);
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            this.builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            this.builder.setExtras(extras);
        }

        @Override
        public ShareRequest build() {
            return new ShareRequest(this.builder.build());
        }
    }

    /** Builder whose clip and source are set as fields (used below API 31). */
    public static final class ShareRequestBuilderLegacy implements ShareRequestBuilder {
        public ClipData clipData;
        public int flags;
        public Uri linkUri;
        public Bundle extras;

        @Override
        public void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public ShareRequest build() {
            return new ShareRequest(new ContentInfoCompat.Builder(this.clipData, this.flags)
                    .setLinkUri(this.linkUri)
                    .setExtras(this.extras)
                    .build());
        }
    }
}
