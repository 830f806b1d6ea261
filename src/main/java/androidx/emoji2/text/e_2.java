package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import emoji.EmojiMetadata;

/** emoji2's FontRequestEmojiCompatConfig under its short name. */
public final class e_2 {
    private e_2() {
    }

    /** EmojiCompat.MetadataRepoLoaderCallback under its short name: a is onFailed, b is onLoaded. */
    public abstract static class a_2 {
        public abstract void a(Throwable throwable);

        public abstract void b(EmojiMetadata metadata);
    }

    /**
     * The loader that fetches the emoji font of a FontRequest (FontRequestMetadataLoader): a is the
     * context, d the lock, h the callback waiting for the result; d() fetches the font's info and
     * b() lets go of the callback.
     */
    public static final class b_2 {
        public final Context a;
        public final FontRequest request;
        public final Object d = new Object();
        public a_2 h;

        public b_2(Context context, FontRequest request, a_2 callback) {
            this.a = context.getApplicationContext();
            this.request = request;
            this.h = callback;
        }

        public FontsContractCompat.FontInfo d() {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = FontsContractCompat.fetchFonts(a, null, request);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new RuntimeException("provider not found", e);
            }
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
