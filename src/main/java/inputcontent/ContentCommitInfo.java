package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/** Content that an input method commits (an image from a keyboard, for example), as received by a commit-content listener. */
public final class ContentCommitInfo {
    public final ContentDescriptor descriptor;

    public ContentCommitInfo(InputContentInfoCompat info) {
        this.descriptor = new ContentDescriptor(info);
    }

    /** The committed content's URI, description and optional link, with access to its read permission. */
    public static final class ContentDescriptor {
        public final InputContentInfoCompat info;

        public ContentDescriptor(InputContentInfoCompat info) {
            this.info = info;
        }

        public void requestPermission() {
            this.info.requestPermission();
        }

        /** The platform InputContentInfo (API 25 and above), or null. */
        public Object getInputContentInfo() {
            return this.info.unwrap();
        }

        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }
    }
}
