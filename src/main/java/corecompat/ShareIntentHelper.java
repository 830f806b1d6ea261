package corecompat;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/** Share-intent step that AndroidX's ShareCompat takes internally: the streams also go in as ClipData. */
public final class ShareIntentHelper {
    private ShareIntentHelper() {
    }

    /**
     * Puts every stream uri into the intent's ClipData (with its text, if any) and grants read
     * access to them, so the receiving app can open them.
     */
    public static void addStreamUris(Intent intent, ArrayList<Uri> streams) {
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        String htmlText = intent.getStringExtra(Intent.EXTRA_HTML_TEXT);
        ClipData clipData = new ClipData(null, new String[]{intent.getType()},
                new ClipData.Item(text, htmlText, null, streams.get(0)));
        for (int i = 1; i < streams.size(); i++) {
            clipData.addItem(new ClipData.Item(text, htmlText, null, streams.get(i)));
        }
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
